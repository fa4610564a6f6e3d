/*
 * Fetches the signed-in user's profile from "/user" in the background, then fills the slide menu
 * header with the nickname and avatar and stores the coin count. A null result hands control to
 * the fragment's onLoadError instead.
 */
package com.fenvazo.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.util.AppPrefs;

import org.json.JSONObject;

public class LoginCheckTask extends AsyncTask<Void, Void, JSONObject> {
    private final SlideMenuFragment fragment;
    private final Context context;

    public LoginCheckTask(SlideMenuFragment fragment) {
        this.fragment = fragment;
        // The application context is taken now, while the fragment is attached, because
        // getActivity() can return null by the time the background work ends.
        context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return DataSources.request(context, "/user");
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            fragment.onLoadError();
            return;
        }
        fragment.nicknameView.setText(json.optString("nickname"));
        String avatar = json.optString("avatar");
        fragment.imageLoader.load(TextUtils.isEmpty(avatar) ? null : avatar).into(fragment.headerImage);
        // The count is saved before updateCoins is called. A missing "coins" key stores 0.
        AppPrefs.getInstance(context).setCoins(json.optInt("coins"));
        fragment.updateCoins();
    }
}
