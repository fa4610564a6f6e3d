// SKELETON (home helper fills it)
package com.fenvazo.android.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class SpecialSubjectDetailFragment extends Fragment {
    public static void start(Activity activity, long id, String title, String imageUrl, String description) {
    }
}
