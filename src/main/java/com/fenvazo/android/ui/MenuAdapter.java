/*
 * Adapts a flat list of menu rows. A null row draws as a thin translucent divider, and any other
 * row draws as an icon with its label and an optional badge count. addGroup appends a group's
 * rows, null leader included.
 */
package com.fenvazo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvazo.android.R;

public class MenuAdapter extends ArrayAdapter<MenuItem2> {
    public MenuAdapter(Context context) {
        super(context, 0);
    }

    public void addGroup(MenuGroupAdapter group) {
        addAll(group.rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem2 item = getItem(position);
        // Null entries come from MenuGroupAdapter, one before each group. convertView is not read,
        // so every call builds a new view.
        if (item == null) {
            View divider = new View(getContext());
            divider.setMinimumHeight(2);
            divider.setBackgroundColor(0x33FFFFFF);
            return divider;
        }
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_menu, parent, false);
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        String label = getContext().getString(item.text);
        // Example: label "Updates" with badgeCount 3 shows "Updates  3", while a count of 0 or
        // less shows the label alone.
        view.setText(item.badgeCount > 0 ? label + "  " + item.badgeCount : label);
        return view;
    }
}
