// SKELETON (home helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class ListTask extends AsyncTask<Void, Void, Object> {
    public ListTask(AppMainFragment fragment) {
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
