// Replacement for the loading-state library: a frame over a data view that shows a progress bar, an
// empty view or an error view (children tagged "empty" or "error" in a layout). A tap on either reloads.
package z.hol.loadingstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingStateLayout extends FrameLayout {
    public interface ReloadingListener {
        void onErrorReloading();

        void onEmptyReloading();
    }

    private View dataView, emptyView, errorView;
    private final ProgressBar progress;
    private ReloadingListener listener;

    public LoadingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if ("empty".equals(child.getTag())) {
                removeView(child);
                setEmptyView(child);
            } else if ("error".equals(child.getTag())) {
                removeView(child);
                setErrorView(child);
            }
        }
    }

    public void setDataView(View view) {
        if (dataView != null) {
            removeView(dataView);
        }
        dataView = view;
        addView(view, 0);
    }

    public View getDataView() {
        return dataView;
    }

    public void setEmptyView(View view) {
        emptyView = addStateView(emptyView, view, false);
    }

    public void setErrorView(View view) {
        errorView = addStateView(errorView, view, true);
    }

    private View addStateView(View old, View view, final boolean error) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (error) {
                        listener.onErrorReloading();
                    } else {
                        listener.onEmptyReloading();
                    }
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setReloadingListener(ReloadingListener listener) {
        this.listener = listener;
    }

    private void show(View shown) {
        progress.setVisibility(shown == progress ? VISIBLE : GONE);
        for (View view : new View[]{emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    public void startLoading() {
        show(progress);
    }

    public void stopLoading() {
        show(null);
    }

    public void empty() {
        show(emptyView);
    }

    public void error() {
        show(errorView);
    }

    public void hideEmpty() {
        show(null);
    }
}
