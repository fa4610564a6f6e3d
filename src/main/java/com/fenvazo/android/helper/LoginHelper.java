// SKELETON (main helper fills it)
package com.fenvazo.android.helper;

import android.content.Context;

public class LoginHelper {
    public static boolean isLoggedIn(Context context) {
        return TokenHelper.isLoggedIn(context);
    }

    public static boolean isLogin(Context context) {
        return TokenHelper.isLoggedIn(context);
    }

    public static void dailySignIn(Context context, int days) {
    }

    public static void logout(Context context) {
    }

    public static void setListener(OnUserUpdateListener listener) {
    }

    public static void removeListener() {
    }
}
