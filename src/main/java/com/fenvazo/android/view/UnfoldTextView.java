/*
 * Wraps one TextView in a frame. setText writes to it, and getInternalTextView hands it to callers
 * for styling or listeners.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnfoldTextView extends FrameLayout {
    private final TextView text;

    public UnfoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public TextView getInternalTextView() {
        return text;
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }
}
