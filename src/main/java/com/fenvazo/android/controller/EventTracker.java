/*
 * Another counter on the parent's "app_events" file. Each track method adds one to a fixed key, so
 * its counts mix with AppController's counts only where the key names match.
 */
package com.fenvazo.android.controller;

import android.content.Context;

public class EventTracker extends AppSettingsController {
    private EventTracker(Context context) {
        super(context);
    }

    public static EventTracker getInstance(Context context) {
        return new EventTracker(context);
    }

    public void trackUninstall() {
        count("uninstall");
    }

    public void trackFavourite() {
        count("favourite");
    }

    public void trackCheckUpdate() {
        count("check_update");
    }

    public void trackScratchCard() {
        count("scratch_card");
    }
}
