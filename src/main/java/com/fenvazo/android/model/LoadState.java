// SKELETON (home helper fills it)
package com.fenvazo.android.model;

public class LoadState {
    public boolean loading;

    public void reset() {
        loading = false;
    }
}
