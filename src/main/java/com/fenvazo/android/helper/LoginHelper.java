/*
 * Static sign-in helpers. Login state comes from the token that TokenHelper reads. Daily sign-in
 * asks the server, then stores the returned coins and the current time in AppPrefs. Logout clears
 * the token file and sets coins to zero. One listener at a time, held in a static field, hears
 * about coin changes until removeListener is called.
 */
package com.fenvazo.android.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.util.AppPrefs;

import org.json.JSONObject;

public class LoginHelper {
    private static OnUserUpdateListener listener;

    public static boolean isLoggedIn(Context context) {
        return TokenHelper.isLoggedIn(context);
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static void dailySignIn(final Context context, int days) {
        final AppPrefs prefs = AppPrefs.getInstance(context);
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return DataSources.request(context, "/signin");
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                // A failed request changes nothing and notifies no listener.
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

    public static void logout(Context context) {
        // Clearing the whole "user" file removes the token, so isLoggedIn returns false
        // afterwards.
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
