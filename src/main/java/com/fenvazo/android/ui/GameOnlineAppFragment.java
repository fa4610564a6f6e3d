package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The online games page, opened by class name; its content is not part of this program.
 */
public class GameOnlineAppFragment extends Fragment {
}
