/*
 * Hosts one page picked by tab index inside a plain frame, swapping it in through the child
 * fragment manager. Only indexes 0, 3 and 5 have a page, and any other index is ignored and leaves
 * the current tab as it was. A tab set before the view exists is remembered and shown when
 * onViewCreated runs.
 */
package com.fenvazo.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows the page of the current tab: 0 home, 3 games, 5 downloads. */
public class MainTabFragment extends Fragment {
    /**
     * The index is the tab number, and null slots are tabs with no page here.
     */
    private static final Class<?>[] PAGES = {AppMainFragment.class, null, null, GameOnlineAppFragment.class,
            null, DownloadMangerFragment.class};
    private int tab;

    public void setCurrentTab(int index) {
        if (index < PAGES.length && PAGES[index] != null) {
            tab = index;
            if (getView() != null) {
                getChildFragmentManager().beginTransaction().replace(android.R.id.tabcontent,
                        Fragment.instantiate(getActivity(), PAGES[tab].getName())).commit();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(getActivity());
        view.setId(android.R.id.tabcontent);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCurrentTab(tab);
    }
}
