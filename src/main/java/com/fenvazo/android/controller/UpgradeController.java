/*
 * Marks in AppPrefs that the upgrade page has been seen. Each getInstance call makes a new
 * controller that keeps the Context it was given.
 */
package com.fenvazo.android.controller;

import android.content.Context;

import com.fenvazo.android.util.AppPrefs;

public class UpgradeController {
    private final Context context;

    private UpgradeController(Context context) {
        this.context = context;
    }

    public static UpgradeController getInstance(Context context) {
        return new UpgradeController(context);
    }

    public void onUpgradePageShown() {
        AppPrefs.getInstance(context).setUpgradeSeen(true);
    }
}
