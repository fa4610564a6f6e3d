// SKELETON (home helper fills it)
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YiPageIndicator extends View {
    public YiPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
