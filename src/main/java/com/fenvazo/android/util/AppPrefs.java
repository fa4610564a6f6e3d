/*
 * Reads and writes the app's own values in the private "app_prefs" preferences file. Each
 * getInstance call makes a new wrapper on the application context, but Android shares one
 * preferences object per file name, so all wrappers see the same values. Setters use apply, which
 * changes memory at once and writes to disk in the background.
 */
package com.fenvazo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored settings and states.
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context.getApplicationContext());
    }

    /**
     * Reads 0 until a check time is stored.
     */
    public long getLastCheckTime() {
        return prefs.getLong("last_check_time", 0);
    }

    public void setLastCheckTime(long time) {
        prefs.edit().putLong("last_check_time", time).apply();
    }

    /**
     * Reads true until clearFirstRun has been called.
     */
    public boolean isFirstRun() {
        return prefs.getBoolean("first_run", true);
    }

    public void clearFirstRun() {
        prefs.edit().putBoolean("first_run", false).apply();
    }

    /** Stores when the installed packages last changed. */
    public void updateStatus() {
        // Stores the current time in milliseconds, not a passed value.
        prefs.edit().putLong("status_time", System.currentTimeMillis()).apply();
    }

    public boolean isAutoUpdateFixed() {
        return prefs.getBoolean("auto_update_fixed", false);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_update", enabled).apply();
    }

    /** Stores when auto update was last turned on. */
    public void onAutoUpdateEnabled() {
        prefs.edit().putLong("auto_update_time", System.currentTimeMillis()).apply();
    }

    public void setUpgradeSeen(boolean seen) {
        prefs.edit().putBoolean("upgrade_seen", seen).apply();
    }

    public void setDownloadSeen(boolean seen) {
        prefs.edit().putBoolean("download_seen", seen).apply();
    }

    /**
     * LoginCheckTask stores the fetched count here. Reads 0 until set.
     */
    public int getCoins() {
        return prefs.getInt("coins", 0);
    }

    public void setCoins(int coins) {
        prefs.edit().putInt("coins", coins).apply();
    }
}
