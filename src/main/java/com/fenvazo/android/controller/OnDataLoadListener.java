/*
 * Receives the two non-success outcomes of a load: a failed request, or an answer with no data.
 */
package com.fenvazo.android.controller;

public interface OnDataLoadListener {
    void onLoadError();

    void onLoadEmpty();
}
