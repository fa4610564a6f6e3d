// SKELETON (detail helper fills it)
package com.fenvazo.android.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TagReAppFragment extends Fragment {
    public static void launch(Activity activity, String tag) {
    }
}
