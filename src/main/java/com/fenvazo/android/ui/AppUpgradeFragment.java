package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The upgrades page, opened by class name; its content is not part of this program.
 */
public class AppUpgradeFragment extends Fragment {
}
