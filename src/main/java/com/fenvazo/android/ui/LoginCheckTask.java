// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.os.AsyncTask;

public class LoginCheckTask extends AsyncTask<Void, Void, Object> {
    public LoginCheckTask(SlideMenuFragment fragment) {
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
