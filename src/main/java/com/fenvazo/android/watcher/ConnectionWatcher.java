/*
 * A ReceiverWatcher bound to the system connectivity-change broadcast, so its listener hears each
 * network change while it is started.
 */
package com.fenvazo.android.watcher;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionWatcher extends ReceiverWatcher {
    public ConnectionWatcher(Context context) {
        super(context, ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
