// SKELETON (main helper fills it)
package com.mgyun.shua.state.monitor;

import android.content.Context;

public class ShuaManager {
    public ShuaManager(Context context) {
    }

    public void setListener(ShuaListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
