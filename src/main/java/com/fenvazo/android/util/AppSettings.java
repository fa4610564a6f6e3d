/*
 * Reads and writes the user's silent install settings in the app's default preferences. Each get
 * call builds a new wrapper on the application context, and missing keys read as false.
 */
package com.fenvazo.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings, in the default preferences.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static AppSettings get(Context context) {
        return new AppSettings(context);
    }

    public boolean isSilentInstallEnabled() {
        return prefs.getBoolean("silent_install", false);
    }

    /**
     * Reads false until setSilentInstallTipShown(true) has been stored.
     */
    public boolean isSilentInstallTipShown() {
        return prefs.getBoolean("silent_install_tip_shown", false);
    }

    public void setSilentInstallTipShown(boolean shown) {
        prefs.edit().putBoolean("silent_install_tip_shown", shown).apply();
    }
}
