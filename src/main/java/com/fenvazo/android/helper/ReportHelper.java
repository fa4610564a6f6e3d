/*
 * Reports one app id to "/report" in the background. It then shows the server's "msg" as a short
 * toast, or the network error text when the request fails.
 */
package com.fenvazo.android.helper;

import android.app.Activity;
import android.widget.Toast;

import com.fenvazo.android.R;
import com.fenvazo.android.data.api.DataSources;

import org.json.JSONObject;

public class ReportHelper {
    private final Activity activity;
    private final long subId;

    public ReportHelper(Activity activity, long subId) {
        this.activity = activity;
        this.subId = subId;
    }

    public void report() {
        new BaseLoadTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return DataSources.request(activity, "/report", "id", subId);
            }

            @Override
            protected void onPostExecute(Object answer) {
                // On success the answer is the JSONObject from DataSources.request, so the cast
                // holds; a missing "msg" shows an empty toast.
                Toast.makeText(activity, answer == null
                        ? activity.getString(R.string.msg_network_error) : ((JSONObject) answer).optString("msg"), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
