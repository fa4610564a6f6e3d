/*
 * Passes the list position of a tapped menu row to the slide menu fragment, which decides what
 * that row does.
 */
package com.fenvazo.android.ui;

import android.view.View;
import android.widget.AdapterView;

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
