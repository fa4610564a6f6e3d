/*
 * Sends every installed package with its version code to "/updates", then passes the server's
 * "count" to showMainTab. A failed request leaves the tab unchanged.
 */
package com.fenvazo.android.ui;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.fenvazo.android.data.api.DataSources;

import org.json.JSONObject;

public class AutoUpdateTask extends AsyncTask<Void, Void, JSONObject> {
    private final MainSlideActivity activity;

    public AutoUpdateTask(MainSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        StringBuilder apps = new StringBuilder();
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            // Builds "name:code" entries joined by commas, for example a:3,b:12; a comma is added
            // only before the second and later entries.
            apps.append(apps.length() > 0 ? "," : "").append(info.packageName).append(':').append(info.versionCode);
        }
        return DataSources.request(activity, "/updates", "apps", apps);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json != null) {
            activity.showMainTab(json.optInt("count"));
        }
    }
}
