// SKELETON (home helper fills it)
package com.fenvazo.android.view.list;

public enum ListState {
    NOMOREDATA
}
