package com.fenvazo.android.model;

/** Whether a part of a page is loading now. */
public class LoadState {
    public boolean loading;

    public void reset() {
        loading = false;
    }
}
