/*
 * Uses the same attach pattern as GameDetailPacksFragment: a new instance carrying the string
 * replaces the container's content.
 */
package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

public class GameDetailInfosFragment extends Fragment {
    public static void attach(int containerId, Fragment parent, String value) {
        GameDetailPacksFragment.add(parent, containerId, new GameDetailInfosFragment(), value);
    }
}
