// SKELETON (detail helper fills it)
package com.fenvazo.android.watcher;

import android.content.Context;
import android.content.Intent;

public class ReceiverWatcher {
    public interface Listener {
        void onReceive(Context context, Intent intent);
    }

    public void setListener(Listener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
