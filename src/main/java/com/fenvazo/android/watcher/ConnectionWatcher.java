// SKELETON (detail helper fills it)
package com.fenvazo.android.watcher;

import android.content.Context;

public class ConnectionWatcher extends ReceiverWatcher {
    public ConnectionWatcher(Context context) {
    }
}
