// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.view.View;
import android.widget.AdapterView;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public MenuItemClickListener(SlideMenuFragment fragment) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
