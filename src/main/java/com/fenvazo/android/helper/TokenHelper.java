package com.fenvazo.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's token, stored by the sign-in service under "token" in the "user" preferences.
 */
public class TokenHelper {
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context) != null;
    }
}
