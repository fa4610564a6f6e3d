package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

/**
 * The special subjects page, opened by class name; its content is not part of this program.
 */
public class SpecialSubjectFragment extends Fragment {
}
