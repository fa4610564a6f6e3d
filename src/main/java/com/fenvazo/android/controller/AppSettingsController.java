/*
 * Subclasses call count with an event name, and that name keys an int counter in the private
 * "app_events" preferences file.
 */
package com.fenvazo.android.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's events in its own preferences.
 */
public class AppSettingsController {
    protected final SharedPreferences prefs;

    protected AppSettingsController(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_events", Context.MODE_PRIVATE);
    }

    protected void count(String event) {
        // A missing key reads as 0, so the first call stores 1; apply writes the change in the
        // background.
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }

    public void recordLaunchSource(String source) {
        count("launch_" + source);
    }
}
