/*
 * Draws the download icon with a small count badge in its top right corner. setCount shows the
 * number only when it is above zero, and the other setters style the badge from resource ids.
 */
package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvazo.android.R;

public class TipImageButton extends FrameLayout {
    private final TextView tip;

    public TipImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_download);
        addView(icon);
        tip = new TextView(context);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setTipBackground(int drawableRes) {
        tip.setBackgroundResource(drawableRes);
    }

    public void setTipTextColor(int colorRes) {
        // colorRes is a color resource id, resolved here, not a color value.
        tip.setTextColor(getResources().getColor(colorRes));
    }

    public void setCount(int count) {
        tip.setText(String.valueOf(count));
        // The text is still set for 0 or below, but the badge is then hidden.
        tip.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
