package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays its children out left to right in rows as wide as itself.
 */
public class FlowFrameLayout extends FrameLayout {
    private final int gap = (int) (8 * getResources().getDisplayMetrics().density);
    private boolean centerHorizontal;

    public FlowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterHorizontal(boolean center) {
        centerHorizontal = center;
    }

    public void setupChild(View child) {
        addView(child, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, flow(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        flow(right - left, true);
    }

    /**
     * Returns the height of the rows, placing the children in them if asked to.
     */
    private int flow(int width, boolean place) {
        int top = 0;
        for (int start = 0, end; start < getChildCount(); start = end) {
            int rowWidth = 0;
            int rowHeight = 0;
            for (end = start; end < getChildCount() && (end == start || rowWidth + getChildAt(end).getMeasuredWidth() <= width); end++) {
                rowWidth += getChildAt(end).getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, getChildAt(end).getMeasuredHeight() + gap);
            }
            for (int i = start, x = centerHorizontal ? (width - rowWidth + gap) / 2 : 0; place && i < end; i++) {
                View child = getChildAt(i);
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + gap;
            }
            top += rowHeight;
        }
        return top;
    }
}
