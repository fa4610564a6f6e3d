/*
 * Drives paged loading of a ListView: it adds a non-selectable footer text, listens to scrolling,
 * and asks the listener for more once the last row is in view. Callers own the page and state
 * fields and call updateFooter after changing the state. setListView and setListener must be
 * called before init, and release detaches the scroll listener.
 */
package com.fenvazo.android.view.list;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvazo.android.R;

/** Pages a list: a footer shows the state; reaching the end asks the listener for more. */
public class ListController implements AbsListView.OnScrollListener {
    public int page;
    public ListState state = ListState.IDLE;
    private final TextView footer;
    private ListView listView;
    private ListLoadListener listener;

    public ListController(Activity activity) {
        footer = new TextView(activity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setContainer(RelativeLayout container) {
    }

    public void setListener(ListLoadListener listener) {
        this.listener = listener;
    }

    public void init() {
        // On older platforms addFooterView is allowed only before setAdapter, so init must run
        // before an adapter is set.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(this);
    }

    public void updateFooter() {
        footer.setText(state == ListState.LOADING ? R.string.list_loading
                : state == ListState.NOMOREDATA ? R.string.list_no_more : R.string.list_more);
    }

    public void stopLoading() {
        state = ListState.IDLE;
    }

    public boolean isLoading() {
        return state == ListState.LOADING;
    }

    public ListState getState() {
        return state;
    }

    public void release() {
        listView.setOnScrollListener(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts in totalItemCount, so the listener is called once the footer is in
        // view. It is called on every scroll callback while the list sits at its end, even during
        // a load, so the listener has to check the state. Example: 20 rows plus the footer give a
        // total of 21, reached with first 15 and 6 visible.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            listener.loadMore();
        }
    }
}
