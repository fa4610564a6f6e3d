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
        new Thread(() -> {
            JSONObject answer = DataSources.request(activity, "/report", "id", subId);
            activity.runOnUiThread(() -> Toast.makeText(activity, answer == null
                    ? activity.getString(R.string.msg_network_error) : answer.optString("msg"), Toast.LENGTH_SHORT).show());
        }).start();
    }
}
