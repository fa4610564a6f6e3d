/*
 * Lays children out in wrapped rows, left to right, with an 8 dp gap. It does this by setting each
 * child's left and top margins during measure, then letting FrameLayout measure and place the
 * children with them. setCenterHorizontal centres each row.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlowFrameLayout extends FrameLayout {
    /**
     * 8 dp in pixels, added after each child and below each row.
     */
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
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int top = 0;
        // The margins place each child; FrameLayout applies them.
        for (int start = 0, end; start < getChildCount(); start = end) {
            int rowWidth = 0;
            int rowHeight = 0;
            // A row always takes its first child, even one wider than the layout, so the loop
            // always advances. Example: width 300, children 100 wide, gap 8: rowWidth goes 108,
            // then 216, then 216+100 exceeds 300, so two children fit per row.
            for (end = start; end < getChildCount() && (end == start || rowWidth + getChildAt(end).getMeasuredWidth() <= width); end++) {
                rowWidth += getChildAt(end).getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, getChildAt(end).getMeasuredHeight() + gap);
            }
            // rowWidth includes a trailing gap, which is added back here. In the example, (300 -
            // 216 + 8) / 2 = 46, so the first child starts at x 46.
            for (int i = start, x = centerHorizontal ? (width - rowWidth + gap) / 2 : 0; i < end; x += getChildAt(i++).getMeasuredWidth() + gap) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.leftMargin = x;
                params.topMargin = top;
            }
            top += rowHeight;
        }
        // super measures the children again with their new margins and sets this layout's own
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
