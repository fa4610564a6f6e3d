package com.fenvazo.android.view.list;

/** Paging states of a list. */
public enum ListState {
    IDLE, LOADING, NOMOREDATA
}
