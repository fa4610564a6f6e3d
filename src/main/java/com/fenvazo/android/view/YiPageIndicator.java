/*
 * Renders page dots as text: setCount stores the total and marks the first page, and setCurrent
 * redraws every dot with only the current one filled.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A row of dots, one per page, the current page's filled. */
public class YiPageIndicator extends TextView {
    private int count;

    public YiPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        setCurrent(0);
    }

    public void setCurrent(int current) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Example: count 4 with current 1 gives ○●○○. A current outside 0 to count-1 leaves
            // every dot hollow.
            dots.append(i == current ? '●' : '○');
        }
        setText(dots);
    }
}
