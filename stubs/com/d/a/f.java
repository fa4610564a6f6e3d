// Stand-in for the obfuscated log helper: a log line.
package com.d.a;

import android.util.Log;

public class f {
    public static void a(String msg) {
        Log.d("f", msg);
    }
}
