/*
 * Listens on the local broadcast bus for one chosen action. When it arrives, the menu fragment
 * starts a login check if its checkLogin returns true. registerAction uses the fragment's
 * activity, so the fragment must be attached when it is called.
 */
package com.fenvazo.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ChangeHeaderReceiver extends BroadcastReceiver {
    private final SlideMenuFragment fragment;

    public ChangeHeaderReceiver(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void registerAction(String action) {
        LocalBroadcastManager.getInstance(fragment.getActivity()).registerReceiver(this, new IntentFilter(action));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.checkLogin()) {
            fragment.startLoginCheck();
        }
    }
}
