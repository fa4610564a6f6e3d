/*
 * Opens the page for one tag in CommonActivity, passing the tag as the fragment's "tag" argument.
 */
package com.fenvazo.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class TagReAppFragment extends Fragment {
    public static void launch(Activity activity, String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        CommonActivity.startFragment(activity, TagReAppFragment.class.getName(), args);
    }
}
