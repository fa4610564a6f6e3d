package com.fenvazo.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * A game's gift packs. It and the detail page's other parts hold only their argument here.
 */
public class GameDetailPacksFragment extends Fragment {
    public static void attach(int containerId, Fragment parent, String value) {
        add(parent, containerId, new GameDetailPacksFragment(), value);
    }

    /** Puts the part, with the value as its "value" argument, into the parent's container. */
    static void add(Fragment parent, int containerId, Fragment part, Serializable value) {
        Bundle args = new Bundle();
        args.putSerializable("value", value);
        part.setArguments(args);
        parent.getChildFragmentManager().beginTransaction().replace(containerId, part).commit();
    }
}
