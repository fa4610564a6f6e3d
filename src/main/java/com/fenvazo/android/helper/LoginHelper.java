package com.fenvazo.android.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.util.AppPrefs;

import org.json.JSONObject;

/** The user's login state, daily sign-in and logout. */
public class LoginHelper {
    private static OnUserUpdateListener listener;

    public static boolean isLoggedIn(Context context) {
        return TokenHelper.isLoggedIn(context);
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /** Signs in on the server; stores the coins it answers and the time, and tells the listener. */
    public static void dailySignIn(Context context, int days) {
        final AppPrefs prefs = AppPrefs.getInstance(context);
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return DataSources.request(appContext, "/signin");
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                if (json != null) {
                    prefs.setCoins(json.optInt("coins"));
                    prefs.setLastCheckTime(System.currentTimeMillis());
                    if (listener != null) {
                        listener.updateCoins();
                    }
                }
            }
        }.execute();
    }

    /** Clears the token and the user's data. */
    public static void logout(Context context) {
        TokenHelper.prefs(context).edit().clear().apply();
        AppPrefs.getInstance(context).setCoins(0);
    }

    public static void setListener(OnUserUpdateListener userListener) {
        listener = userListener;
    }

    public static void removeListener() {
        listener = null;
    }
}
