// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangeHeaderReceiver extends BroadcastReceiver {
    public ChangeHeaderReceiver(SlideMenuFragment fragment) {
    }

    public void registerAction(String action) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
