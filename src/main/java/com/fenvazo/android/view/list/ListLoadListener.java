/*
 * One-method callback through which a caller asks its implementer to load more.
 */
package com.fenvazo.android.view.list;

public interface ListLoadListener {
    void loadMore();
}
