package com.fenvazo.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fenvazo.android.model.SelectedAppHolder;
import com.fenvazo.android.ui.AppDetailFragment;

/** Opens the detail page of a promoted app: a tapped banner, or the prompt bar's app. */
public class ItemClickHandler implements AdapterView.OnItemClickListener {
    public void handleClick(Activity activity, SelectedAppHolder holder) {
        if (holder != null) {
            AppDetailFragment.launch(activity, holder.app);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleClick((Activity) parent.getContext(), (SelectedAppHolder) parent.getItemAtPosition(position));
    }
}
