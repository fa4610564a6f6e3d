/*
 * add is the shared way to show detail parts. It gives the part a fresh argument bundle holding
 * the value under "value", then replaces the container's content through the parent's child
 * fragment manager.
 */
package com.fenvazo.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class GameDetailPacksFragment extends Fragment {
    public static void attach(int containerId, Fragment parent, String value) {
        add(parent, containerId, new GameDetailPacksFragment(), value);
    }

    static void add(Fragment parent, int containerId, Fragment part, Serializable value) {
        part.setArguments(new Bundle());
        part.getArguments().putSerializable("value", value);
        parent.getChildFragmentManager().beginTransaction().replace(containerId, part).commit();
    }
}
