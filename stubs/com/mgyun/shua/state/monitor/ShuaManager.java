// Replacement for the maker's status monitor: reports apps being installed or removed.
package com.mgyun.shua.state.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ShuaManager extends BroadcastReceiver {
    private final Context context;
    private ShuaListener listener;

    public ShuaManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(ShuaListener listener) {
        this.listener = listener;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onStatusChanged(intent.getAction());
        }
    }
}
