package com.fenvazo.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * A game's gift packs; like the detail page's other parts, here it holds only its argument.
 */
public class GameDetailPacksFragment extends Fragment {
    public static void attach(int containerId, Fragment parent, String value) {
        add(parent, containerId, new GameDetailPacksFragment(), value);
    }

    static void add(Fragment parent, int containerId, Fragment part, Serializable value) {
        Bundle args = new Bundle();
        args.putSerializable("value", value);
        part.setArguments(args);
        parent.getChildFragmentManager().beginTransaction().replace(containerId, part).commit();
    }
}
