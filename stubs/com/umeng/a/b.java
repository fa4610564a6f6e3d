// Plain stand-in for the analytics SDK's page pause (a) and resume (b): nothing is sent.
package com.umeng.a;

import android.content.Context;

public class b {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
