package com.fenvazo.android.ui;

import android.view.View;
import android.widget.AdapterView;

/** Hands a tap on a menu row to the side menu. */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final SlideMenuFragment fragment;

    public MenuItemClickListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onMenuItemClick(position);
    }
}
