package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The detail page's download button; DownloadHelper.updateButton sets its text from the download state. */
public class DownloadActionButton extends TextView {
    public DownloadActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
