// SKELETON (home helper fills it)
package com.fenvazo.android.view.list;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class ListController {
    public ListController(Activity activity) {
    }

    public void setListView(ListView listView) {
    }

    public void setContainer(RelativeLayout container) {
    }

    public void setListener(ListLoadListener listener) {
    }

    public void init() {
    }

    public void updateFooter() {
    }

    public void stopLoading() {
    }

    public boolean isLoading() {
        return false;
    }

    public ListState getState() {
        return null;
    }

    public void release() {
    }
}
