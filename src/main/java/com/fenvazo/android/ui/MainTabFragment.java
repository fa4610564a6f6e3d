// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.support.v4.app.Fragment;

public class MainTabFragment extends Fragment {
    public void setCurrentTab(int index) {
    }
}
