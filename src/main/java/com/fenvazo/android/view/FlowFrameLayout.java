// SKELETON (detail helper fills it)
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlowFrameLayout extends FrameLayout {
    public FlowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterHorizontal(boolean center) {
    }

    public void setupChild(View child) {
        addView(child);
    }
}
