/*
 * Shows every item of an adapter at once in one horizontally scrolling row, built when setAdapter
 * runs, and reports taps as AdapterView item clicks. It keeps no selection and recycles no views,
 * so the row changes only when setAdapter is called again.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's scroller itself keeps the scroll parent off sideways drags. */
    public void setScrollParent(View parent) {
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        this.adapter = adapter;
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter build each item fresh, with the row passed as
            // its parent.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The copied index lets each item's listener report its own position and id.
                    performItemClick(view, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.addView(row);
        // addViewInLayout is used because AdapterView's addView throws
        // UnsupportedOperationException.
        addViewInLayout(scroller, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super sets this view's own size from the specs. The scroller is then measured so that
        // onLayout can place it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            // The single child fills the whole view, in local coordinates.
            getChildAt(0).layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
