/*
 * Fragment whose page sits inside a loading-state container. onCreateView inflates the container
 * layout, places the subclass layout in it as the data view, and adds the empty and error views.
 * The show and hide methods switch the container state and make the data view invisible while
 * loading, empty or error is shown. Reload requests from the error or empty view go to the
 * subclass's reload.
 */
package com.fenvazo.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvazo.android.R;

import z.hol.loadingstate.LoadingStateLayout;
import z.hol.loadingstate.view.SimpleViewWithLoadingState;

public abstract class LoadingFragment extends BaseFragment implements LoadingStateLayout.ReloadingListener {

    protected SimpleViewWithLoadingState loadingLayout;

    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int resId = getLayoutResId();
        if (resId > 0) {
            // The subclass id only gates inflation. The wrapper layout is inflated here, and the
            // subclass layout goes inside it below.
            contentView = inflater.inflate(R.layout.layout_emty_view, container, false);
        }
        // Setup runs only when the wrapper root has id R.id.loading. Every state method below
        // relies on the loadingLayout set here.
        if (contentView != null && contentView.getId() == R.id.loading) {
            loadingLayout = (SimpleViewWithLoadingState) contentView;
            View f = inflater.inflate(getLayoutResId(), loadingLayout, false);
            loadingLayout.setDataView(f);
            addEmptyView(inflater);
            addErrorView(inflater);
            loadingLayout.setReloadingListener(this);
        }
        return contentView;
    }

    @Override
    public View getContentView() {
        // Returns the inner subclass layout rather than the wrapper held in contentView.
        // BaseFragment.findView still searches the wrapper.
        return loadingLayout.getDataView();
    }

    protected abstract void reload();

    /**
     * If an error occurs while loading, press this interface. The body is called and can be re-loaded.
     */

    @Override
    public void onErrorReloading() {
        reload();
    }

    /**
     * If the data is empty while loading, press this interface. The body is called and can be re-loaded.
     */
    @Override
    public void onEmptyReloading() {
        reload();
    }

    private void addEmptyView(LayoutInflater inflater) {
        emptyView = (TextView) inflater.inflate(R.layout.inc_list_empty, null);
        loadingLayout.setEmptyView(emptyView);
    }

    private void addErrorView(LayoutInflater inflater) {
        View errorView = inflater.inflate(R.layout.inc_list_error, null);
        loadingLayout.setErrorView(errorView);
    }

    protected void setEmptyMessage(int resId) {
        // Valid only after onCreateView, which creates emptyView.
        emptyView.setText(resId);
    }

    public void onLoadError() {
        showError();
    }

    /**
     * True while this page is the one shown: not hidden and visible to the user.
     */
    protected boolean isCurrentPage() {
        return !isHidden() && getUserVisibleHint();
    }

    protected void showLoading() {
        loadingLayout.startLoading();
        // INVISIBLE keeps the data view's layout space while the state view is shown.
        loadingLayout.getDataView().setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        loadingLayout.stopLoading();
        loadingLayout.getDataView().setVisibility(View.VISIBLE);
    }

    protected void showError() {
        loadingLayout.error();
        loadingLayout.getDataView().setVisibility(View.INVISIBLE);
    }

    protected void showEmpty() {
        loadingLayout.empty();
        loadingLayout.getDataView().setVisibility(View.INVISIBLE);
    }

    protected void hideEmpty() {
        loadingLayout.hideEmpty();
        loadingLayout.getDataView().setVisibility(View.VISIBLE);
    }
}
