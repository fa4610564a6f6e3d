/*
 * A TextView subclass for layout XML that adds no behaviour of its own.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DownloadActionButton extends TextView {
    public DownloadActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
