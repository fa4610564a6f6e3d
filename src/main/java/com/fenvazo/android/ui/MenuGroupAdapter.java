/*
 * Holds one group of menu rows led by a null entry, which MenuAdapter draws as a divider above the
 * group.
 */
package com.fenvazo.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupAdapter {
    final List<MenuItem2> rows = new ArrayList<>();

    public MenuGroupAdapter(Context context, List<MenuItem2> items) {
        rows.add(null);
        rows.addAll(items);
    }
}
