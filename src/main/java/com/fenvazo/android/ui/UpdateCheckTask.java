// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class UpdateCheckTask extends AsyncTask<Void, Void, Object> {
    public UpdateCheckTask(SlideMenuFragment fragment) {
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
