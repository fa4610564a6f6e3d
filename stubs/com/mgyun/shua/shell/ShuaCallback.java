// Replacement for the shua service's callback interface.
package com.mgyun.shua.shell;

public interface ShuaCallback {
    void onTaskUpdated();

    void setAutoUpdate(boolean state);
}
