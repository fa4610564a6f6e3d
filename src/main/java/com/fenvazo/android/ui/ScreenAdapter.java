/*
 * Supplies screenshot images to an adapter view, one per URL, each loaded through Picasso into an
 * ImageView of a fixed pixel size. A null size array falls back to 240 by 400.
 */
package com.fenvazo.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ScreenAdapter extends BaseAdapter {
    private final String[] urls;
    private final int[] itemSize;

    public ScreenAdapter(Context context, String[] urls, int[] itemSize) {
        this.urls = urls;
        // itemSize holds width then height, in pixels.
        this.itemSize = itemSize != null ? itemSize : new int[]{240, 400};
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, so the fixed size applies to each item.
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(itemSize[0], itemSize[1]));
        // Picasso rejects an empty path but accepts null and shows no image, so empty URLs become
        // null.
        Picasso.with(parent.getContext()).load(TextUtils.isEmpty(urls[position]) ? null : urls[position]).into(view);
        return view;
    }
}
