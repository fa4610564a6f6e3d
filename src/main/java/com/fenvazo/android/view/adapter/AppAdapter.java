/*
 * Backs the home list with a mix of AppInfo and SpecialSubjectItem rows. Each row is drawn as one
 * text line from the platform's simple list item layout, showing the app's name or the subject's
 * title.
 */
package com.fenvazo.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SpecialSubjectItem;

/** Home list rows: apps (view type 0) and special subjects (1). */
public class AppAdapter extends ArrayAdapter<Object> {
    public AppAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void release() {
        clear();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an AppInfo is type 1. The list keeps a recycle pool per type, so
        // each value must stay below getViewTypeCount.
        return getItem(position) instanceof AppInfo ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Object row = getItem(position);
        // Non-app rows are cast to SpecialSubjectItem, so only these two types may be added.
        view.setText(row instanceof AppInfo ? ((AppInfo) row).getName() : ((SpecialSubjectItem) row).getTitle());
        return view;
    }
}
