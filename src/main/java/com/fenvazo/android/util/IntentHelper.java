/*
 * Starts the launcher activity of an installed package. Nothing happens if the package is not
 * installed or has no launcher entry.
 */
package com.fenvazo.android.util;

import android.content.Context;
import android.content.Intent;

public class IntentHelper {
    public static void launchApp(String pkg, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
