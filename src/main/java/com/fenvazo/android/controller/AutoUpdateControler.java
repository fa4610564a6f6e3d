/*
 * Checks the server for a newer client and offers to open its download link. check sends the
 * installed version name to "/client" on a background thread. Back on the main thread, a failed
 * request goes to the listener as an error and an answer without "url" goes to it as empty.
 * Otherwise a dialog names the new version, and its OK button opens the url in a viewing activity.
 * The listener is used without a null check, so setListener must be called before check.
 */
package com.fenvazo.android.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.fenvazo.android.R;
import com.fenvazo.android.data.api.DataSources;

import org.json.JSONObject;

import z.hol.utils.Utils;

public class AutoUpdateControler {
    private final Activity activity;
    private OnDataLoadListener listener;

    public AutoUpdateControler(Activity activity, boolean manual) {
        this.activity = activity;
    }

    public void setListener(OnDataLoadListener listener) {
        this.listener = listener;
    }

    public void check() {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                // DataSources.request returns null for any non-200 answer or any error, which
                // onPostExecute reports as a load error.
                return DataSources.request(activity, "/client", "version", Utils.getVersionName(activity));
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                if (json == null) {
                    listener.onLoadError();
                } else if (!json.has("url")) {
                    listener.onLoadEmpty();
                } else {
                    // The intent is built once here, so the OK click only has to start it; the
                    // "url" text is parsed exactly as sent.
                    final Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url")));
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.msg_new_client, json.optString("versionName")))
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(download);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
            }
        }.execute();
    }
}
