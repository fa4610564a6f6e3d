package com.fenvazo.android.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SpecialSubjectItem;

import java.util.ArrayList;
import java.util.List;

/** Rows of the home list: apps (view type 0) and special subjects (view type 1). */
public class AppAdapter extends BaseAdapter {
    private final List<Object> rows = new ArrayList<>();

    public void addAll(List<Object> items) {
        rows.addAll(items);
        notifyDataSetChanged();
    }

    public void release() {
        rows.clear();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof AppInfo ? 0 : 1;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_row, parent, false);
        }
        String text, image;
        if (getItemViewType(position) == 0) {
            AppInfo app = (AppInfo) rows.get(position);
            text = app.getName() + "\n" + app.getBriefDescription();
            image = app.getData5();
        } else {
            SpecialSubjectItem subject = (SpecialSubjectItem) rows.get(position);
            text = subject.getTitle() + "\n" + subject.getDescription();
            image = subject.getImageUrl();
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(text);
        com.d.a.v.a(parent.getContext()).a(image).a((ImageView) convertView.findViewById(R.id.icon));
        return convertView;
    }
}
