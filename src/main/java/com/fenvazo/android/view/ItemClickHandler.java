// SKELETON (home helper fills it)
package com.fenvazo.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenvazo.android.model.SelectedAppHolder;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    public void handleClick(Activity activity, SelectedAppHolder holder) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
