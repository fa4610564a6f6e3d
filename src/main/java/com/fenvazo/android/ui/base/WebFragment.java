/*
 * Fragment that shows a web page in a WebView with a progress bar. onContentReady, called from
 * onViewCreated, binds the two views by their @BindId ids and configures the WebView.
 * onActivityCreated comes later, picks the URL and loads it. The URL comes from the fragment
 * arguments and falls back to the host activity's intent.
 */
package com.fenvazo.android.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.util.AppLogger;
import com.fenvazo.android.R;

import z.hol.inject.ViewInject;
import z.hol.inject.annotation.BindId;

public class WebFragment extends BaseFragment {
    @BindId(android.R.id.progress)
    private ProgressBar progressBar;

    @BindId(R.id.web)
    private WebView webView;

    private String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_web;
    }

    @Override
    protected void onContentReady() {
        ViewInject.inject(getContentView(), this);
        initWebView();
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            AppLogger.log("newProgress:%d", newProgress);
            progressBar.setProgress(newProgress);
            // The bar is hidden 400 ms after progress reaches 100.
            if (newProgress >= 100) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 400);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments. An empty "url" there falls back to the
        // "url" extra of the activity's intent.
        url = arguments.getString("url");
        if (TextUtils.isEmpty(url)) {
            url = getActivity().getIntent().getStringExtra("url");
        }
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new ProgressChromeClient());

        WebSettings settings = webView.getSettings();
        // enable javascript
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        // SINGLE_COLUMN lays the page content out in one column that fits the view width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
}
