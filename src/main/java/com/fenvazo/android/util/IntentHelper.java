// SKELETON (download helper fills it)
package com.fenvazo.android.util;

import android.content.Context;

public class IntentHelper {
    public static void launchApp(String pkg, Context context) {
    }
}
