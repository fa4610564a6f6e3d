// Stand-in for the maker's logging helper: hands each line on to android.util.Log.
package com.common.util;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "fenvazo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String format, Object... args) {
        log(String.format(format, args));
    }
}
