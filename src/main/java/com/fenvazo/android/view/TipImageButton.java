// SKELETON (detail helper fills it)
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipImageButton extends FrameLayout {
    public TipImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipBackground(int drawableRes) {
    }

    public void setTipTextColor(int colorRes) {
    }

    public void setCount(int count) {
    }
}
