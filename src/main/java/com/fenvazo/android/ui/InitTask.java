package com.fenvazo.android.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SelectedAppHolder;

import org.json.JSONObject;

/** Fills the prompt bar with the promoted app's message and icon. */
public class InitTask extends AsyncTask<Void, Void, JSONObject> {
    private final AppMainFragment fragment;
    private final Context context;

    public InitTask(AppMainFragment fragment) {
        this.fragment = fragment;
        context = fragment.getActivity();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return DataSources.request(context, "/prompt");
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json != null) {
            AppInfo app = AppInfo.fromJson(json.optJSONObject("app"));
            fragment.selectedInfo = new SelectedAppHolder(json.optString("message"), app.getData5(), app);
            fragment.messageText.setText(fragment.selectedInfo.message);
            fragment.imageLoader.a(app.getData5()).a(fragment.iconImage);
        }
    }
}
