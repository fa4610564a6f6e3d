// Replacement for the status monitor's listener: told when an app is installed or removed.
package com.mgyun.shua.state.monitor;

public interface ShuaListener {
    void onStatusChanged(String filter);
}
