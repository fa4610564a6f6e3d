// SKELETON (home helper fills it)
package com.fenvazo.android.view;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public ItemSelectedHandler(YiPageIndicator indicator) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
