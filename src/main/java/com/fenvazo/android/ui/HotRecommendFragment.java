/*
 * Attaches a new instance to the parent's container through GameDetailPacksFragment.add, with the
 * app stored as "value".
 */
package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

import com.fenvazo.android.model.AppInfo;

public class HotRecommendFragment extends Fragment {
    public static void attach(Fragment parent, int containerId, AppInfo app) {
        GameDetailPacksFragment.add(parent, containerId, new HotRecommendFragment(), app);
    }
}
