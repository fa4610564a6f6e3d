// SKELETON (main helper fills it)
package com.fenvazo.android.helper;

import android.widget.AdapterView;

public class ThrottledClickListener {
    public static AdapterView.OnItemClickListener wrap(AdapterView.OnItemClickListener listener) {
        return listener;
    }
}
