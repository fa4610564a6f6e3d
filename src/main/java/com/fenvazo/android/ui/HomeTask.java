/*
 * Base class for the home page loads. A subclass names a path and params, doInBackground sends
 * them through DataSources.request, and the subclass handles onPostExecute.
 */
package com.fenvazo.android.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvazo.android.data.api.DataSources;

import org.json.JSONObject;

/** One GET of the home page's data: null on failure or offline. */
abstract class HomeTask extends AsyncTask<Object, Void, JSONObject> {
    final AppMainFragment fragment;
    final Context context;
    private final String path;
    private final Object[] params;

    HomeTask(AppMainFragment fragment, String path, Object... params) {
        this.fragment = fragment;
        // The activity is read at construction, so the fragment must be attached when the task is
        // created.
        context = fragment.getActivity();
        this.path = path;
        this.params = params;
    }

    @Override
    protected JSONObject doInBackground(Object... unused) {
        // When com.d.a.h.c returns zero, no request is sent at all.
        return com.d.a.h.c(context) == 0 ? null : DataSources.request(context, path, params);
    }
}
