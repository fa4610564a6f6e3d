// SKELETON (home helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class BannerTask extends AsyncTask<Void, Void, Object> {
    public BannerTask(AppMainFragment fragment) {
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
