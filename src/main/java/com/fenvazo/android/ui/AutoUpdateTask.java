// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class AutoUpdateTask extends AsyncTask<Void, Void, Integer> {
    public AutoUpdateTask(MainSlideActivity activity) {
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return 0;
    }
}
