// Plain stand-in for the root-shell flashing service: it keeps its callback and running state only.
package com.mgyun.shua.shell;

import z.hol.shellandroid.ShellAndroid;

public class ShuaService {
    public final ShellAndroid shell;
    public ShuaCallback callback;
    public boolean started;

    public ShuaService(ShellAndroid shell) {
        this.shell = shell;
    }

    public void setCallback(ShuaCallback callback) {
        this.callback = callback;
    }

    public void start() {
        started = true;
    }
}
