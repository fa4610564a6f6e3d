// SKELETON (home helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class InitTask extends AsyncTask<Void, Void, Object> {
    public InitTask(AppMainFragment fragment) {
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
