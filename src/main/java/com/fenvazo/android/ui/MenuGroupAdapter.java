// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.content.Context;

import java.util.List;

public class MenuGroupAdapter {
    public MenuGroupAdapter(Context context, List<MenuItem2> items) {
    }
}
