package com.fenvazo.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** One group of the side menu: a divider row (null), then the group's items. */
public class MenuGroupAdapter {
    final List<MenuItem2> rows = new ArrayList<>();

    public MenuGroupAdapter(Context context, List<MenuItem2> items) {
        rows.add(null);
        rows.addAll(items);
    }
}
