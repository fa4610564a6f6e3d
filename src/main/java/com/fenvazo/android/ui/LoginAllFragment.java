package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The sign-in service's login page: a plain page in this program.
 */
public class LoginAllFragment extends Fragment {
}
