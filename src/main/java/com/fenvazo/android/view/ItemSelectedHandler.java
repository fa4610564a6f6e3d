/*
 * Keeps a YiPageIndicator in step with an adapter view's selection by passing each selected
 * position to setCurrent. When nothing is selected, the indicator is left as it was.
 */
package com.fenvazo.android.view;

import android.view.View;
import android.widget.AdapterView;

/** Moves the page indicator to the gallery's selected item. */
public class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    private final YiPageIndicator indicator;

    public ItemSelectedHandler(YiPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        indicator.setCurrent(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
