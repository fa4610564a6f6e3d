/*
 * Starts the slide menu's update check on every broadcast it gets. The intent is not read, so
 * registration alone decides what triggers it.
 */
package com.fenvazo.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshUpdateReceiver extends BroadcastReceiver {
    private final SlideMenuFragment fragment;

    public RefreshUpdateReceiver(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.startUpdateCheck();
    }
}
