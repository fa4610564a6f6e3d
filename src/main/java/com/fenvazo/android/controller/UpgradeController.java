// SKELETON (main helper fills it)
package com.fenvazo.android.controller;

import android.content.Context;

public class UpgradeController {
    public static UpgradeController getInstance(Context context) {
        return new UpgradeController();
    }

    public void onUpgradePageShown() {
    }
}
