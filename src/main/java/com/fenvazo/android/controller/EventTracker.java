// SKELETON (main helper fills it)
package com.fenvazo.android.controller;

import android.content.Context;

public class EventTracker {
    public static EventTracker getInstance(Context context) {
        return new EventTracker();
    }

    public void trackUninstall() {
    }

    public void trackFavourite() {
    }

    public void trackCheckUpdate() {
    }

    public void trackScratchCard() {
    }
}
