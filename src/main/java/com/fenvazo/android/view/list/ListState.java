package com.fenvazo.android.view.list;

/** The paging state of a list: more may follow, a page is loading, or the server has no more. */
public enum ListState {
    IDLE, LOADING, NOMOREDATA
}
