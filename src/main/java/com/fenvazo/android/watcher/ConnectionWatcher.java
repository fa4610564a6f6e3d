package com.fenvazo.android.watcher;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class ConnectionWatcher extends ReceiverWatcher {
    public ConnectionWatcher(Context context) {
        super(context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
