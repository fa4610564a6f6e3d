package com.fenvazo.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A special subject's page: its title and description. */
public class SpecialSubjectDetailFragment extends Fragment {
    public static void start(Activity activity, long id, String title, String imageUrl, String description) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("title", title);
        args.putString("image", imageUrl);
        args.putString("description", description);
        CommonActivity.startFragment(activity, SpecialSubjectDetailFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(getArguments().getString("title") + "\n" + getArguments().getString("description"));
        return text;
    }
}
