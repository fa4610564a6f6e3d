package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The background service page, opened by class name; its content is not part of this program.
 */
public class DaemonFragment extends Fragment {
}
