// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshUpdateReceiver extends BroadcastReceiver {
    public RefreshUpdateReceiver(SlideMenuFragment fragment) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
