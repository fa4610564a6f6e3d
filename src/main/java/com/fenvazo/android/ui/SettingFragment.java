package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The settings page, opened by class name; its content is not part of this program.
 */
public class SettingFragment extends Fragment {
}
