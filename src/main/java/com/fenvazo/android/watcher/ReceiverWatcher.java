/*
 * Wraps a BroadcastReceiver around one intent action and hands each matching broadcast to a single
 * settable Listener. Callers set the listener, call start to register with the Context given at
 * construction, and call stop to unregister; stop needs an earlier start on that same context.
 */
package com.fenvazo.android.watcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReceiverWatcher extends BroadcastReceiver {
    public interface Listener {
        void onReceive(Context context, Intent intent);
    }

    private final Context context;
    private final String action;
    private Listener listener;

    public ReceiverWatcher(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        context.registerReceiver(this, new IntentFilter(action));
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener must be set before start, since each broadcast is passed straight to it
        // with no check.
        listener.onReceive(context, intent);
    }
}
