/*
 * Requests "/prompt". With an answer, it builds the promoted app from "app", stores a holder with
 * the message and icon in the fragment and shows both.
 */
package com.fenvazo.android.ui;

import android.text.TextUtils;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SelectedAppHolder;

import org.json.JSONObject;

/** Fills the prompt bar with the promoted app's message and icon. */
public class InitTask extends HomeTask {
    public InitTask(AppMainFragment fragment) {
        super(fragment, "/prompt");
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json != null) {
            AppInfo app = AppInfo.fromJson(json.optJSONObject("app"));
            fragment.selectedInfo = new SelectedAppHolder(json.optString("message"), app.getData5(), app);
            fragment.messageText.setText(fragment.selectedInfo.message);
            // getData5 holds the "icon" value set by AppInfo.fromJson, and an empty one is passed
            // to the loader as null.
            fragment.imageLoader.load(TextUtils.isEmpty(app.getData5()) ? null : app.getData5()).into(fragment.iconImage);
        }
    }
}
