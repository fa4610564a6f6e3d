package com.fenvazo.android.ui.tools;

import android.support.v4.app.Fragment;

/**
 * The uninstall page, opened by class name; its content is not part of this program.
 */
public class AppUninstallFragment extends Fragment {
}
