/*
 * Activity that shows one URL in a WebView, started through the loadWeb helpers, which pack the
 * url, title and token flag into the intent. onCreate normalises the URL and posts the first load,
 * optionally with a token header and cookie, and later same-host navigations reuse the token
 * header. Titles reported by pages are stacked so Back can step through the web history and
 * restore each title. Load errors replace the page with a blank data page and a reload view, and
 * page scripts can call the @JavascriptInterface methods to open app details, the prize page or
 * phone binding.
 */
package com.fenvazo.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.base.ui.widget.dialog.CustomAlertDialog;
import com.common.util.AppLogger;
import com.fenvazo.android.R;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.helper.ClickGuard;
import com.fenvazo.android.helper.TokenHelper;
import com.fenvazo.android.helper.WebApp;
import com.fenvazo.android.ui.AppDetailFragment;
import com.fenvazo.android.ui.CommonActivity;
import com.fenvazo.android.ui.PersonalBindingPhoneFragment;
import com.fenvazo.android.ui.PersonalMyPrizeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class WebActivity extends BaseActivity implements WebApp {

    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Holds the intent title, or "" when none is given. It becomes the first entry of titleHistory
     * and the title of the error page.
     */
    String title = "";
    boolean shareEnabled;
    /**
     * Grows by one for each title reported in onReceivedTitle and shrinks by one for each in-web
     * Back press, so its last entry matches the page shown.
     */
    private List<String> titleHistory = new ArrayList<>();
    private String url;
    /**
     * Stays null until loadUrlWithToken runs with the token extra. WebClient adds the header only
     * when it is set.
     */
    private String token;

    public static void loadWeb(Context context, String url,
                               boolean newTask) {
        loadWeb(context, url, newTask, null);
    }

    public static void loadWeb(Context context, String url,
                               boolean newTask, String title) {
        loadWeb(context, url, newTask, title, false);
    }

    /**
     * Writes the "url" extra, an optional "title", and the boolean "token" only when true. newTask
     * adds FLAG_ACTIVITY_NEW_TASK for callers without an activity context.
     */
    public static void loadWeb(Context context, String url, boolean newTask, String title, boolean needToken) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (needToken) {
            intent.putExtra("token", true);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void loadWeb(Context context, Bundle extras) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(extras);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it
        // is added automatically here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayUseLogoEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Defaults to true. None of the parameter-based loadWeb overloads set "share", so only a
        // caller's Bundle can turn the share menu off.
        shareEnabled = intent.getBooleanExtra("share", true);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            title = "";
        }
        titleHistory.add(title);
        if (TextUtils.isEmpty(url)) {
            finish();
            AppLogger.d("url is blank " + url);
        } else {
            if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            initLayout();
            // The first load runs from the view's message queue after onCreate returns, rather
            // than inline.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadUrlWithToken();
                }
            });
        }
    }

    private void loadUrlWithToken() {
        boolean needToken = getIntent().getBooleanExtra("token", false);
        // getToken has to run first so that token is filled before it goes into the header and the
        // cookie.
        if (needToken) {
            getToken();
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Token", token);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The same token is sent twice: as a "Token" request header and as a cookie set for
            // the start URL.
            String cookie = "Token = " + token + ";";
            cookieManager.setCookie(url, cookie);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shareEnabled) {
            getMenuInflater().inflate(R.menu.action_share_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up behaves like Back inside the page: it steps through web history first, then closes
        // the activity.
        if (itemId == android.R.id.home) {
            // back in web
            if (canGoBackInWeb()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else if (item.getItemId() == 1) {
            AppLogger.log("URL:%s", url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (item.getItemId() == R.id.action_share) {
            Intent intent = getIntent();
            // The shared text is the intent's "news_title" extra followed by a fixed suffix.
            String news_title = intent.getStringExtra("news_title");
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, news_title + "_资讯频道@应用酷");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, getTitle()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBackInWeb()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            // Drops the current page's title and shows the title of the page before it.
            titleHistory.remove(titleHistory.size() - 1); // remove the last one
            setTitle(titleHistory.get(titleHistory.size() - 1)); // update the last
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean canGoBackInWeb() {
        // When the current page is a data: URL, such as the blank page onReceivedError loads, Back
        // closes the activity instead of stepping through web history.
        return webView != null && webView.canGoBack() && !webView.getUrl().startsWith("data:");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_web);
        progressBar = (ProgressBar) findViewById(android.R.id.progress);
        webView = (WebView) findViewById(R.id.web);
        setupWebView();
    }

    private void setupWebView() {
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        // Page scripts reach this activity's @JavascriptInterface methods under the global name
        // doInAndroid.
        webView.addJavascriptInterface(this, "doInAndroid");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings settings = webView.getSettings();
        // enable javascript
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null when onCreate finished early because the URL was empty.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    public void getToken() {
        token = TokenHelper.getToken(this);
    }

    private boolean isSameHost(String target) {
        String host = Uri.parse(url).getHost();
        return host != null && target != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    public class WebClient extends WebViewClient {
        /**
         * Set by the reload button so that the next finished page clears the history, which
         * removes the error data page from the back stack.
         */
        boolean clearHistoryPending;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The token header goes only to links on the start URL's host, and other links load
            // without it. Returning true means this client handles every navigation itself.
            if (token != null && isSameHost(url)) {
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("Token", token);
                view.loadUrl(url, extraMap);
            } else {
                view.loadUrl(url);
            }
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            AppLogger.d("web load error:" + errorCode + " url:" + failingUrl);
            // Replaces the failed page with an empty HTML document whose title is the activity
            // title.
            view.loadData("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title>" + title + "</title></head></html>", "text/html; charset=UTF-8", "UTF-8");
            // Once inflated, the stub is gone from the hierarchy, so later errors skip this step
            // and reuse the view already inflated.
            ViewStub stubEmpty = (ViewStub) findViewById(R.id.stub_empty);
            if (stubEmpty != null) {
                stubEmpty.inflate();
            }
            findViewById(R.id.web_content).setVisibility(View.GONE);
            View v = findViewById(R.id.empty_reload);
            ((View) v.getParent()).setVisibility(View.VISIBLE);
            v.setOnClickListener(ClickGuard.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.web_content).setVisibility(View.VISIBLE);
                    ((View) v.getParent()).setVisibility(View.GONE);
                    clearHistoryPending = true;
                    // Reloads the start URL, not the URL that failed.
                    loadUrlWithToken();
                }
            }));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (clearHistoryPending) {
                view.clearHistory();
                clearHistoryPending = false;
            }
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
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

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            AppLogger.log(title);
            titleHistory.add(title);
            setTitle(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            String title = null;
            // Messages of the form "title#body" produce a titled dialog: "Notice#Saved" gives the
            // title "Notice" and the message "Saved". For "a#b#c", only "a" and "b" are used.
            if (message.contains("#")) {
                title = message.split("#", -1)[0];
                message = message.split("#", -1)[1];
            }
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(WebActivity.this);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Confirming on dismiss lets the page's alert() call return, however
                            // the dialog is closed.
                            result.confirm();
                        }
                    })
                    .create().show();
            return true;
        }
    }

    @JavascriptInterface
    public void showApp(long appId) {
        AppInfo appInfo = new AppInfo();
        appInfo.setSubId(appId);
        appInfo.setData3("appcool");
        AppDetailFragment.launch(this, appInfo);
    }

    @JavascriptInterface
    public void showApp(long appId, String packageName) {
        AppInfo appInfo = new AppInfo();
        appInfo.setSubId(appId);
        appInfo.setName(packageName);
        appInfo.setData3("appcool");
        AppDetailFragment.launch(this, appInfo);
    }

    @JavascriptInterface
    public void openUserPrize() {
        CommonActivity.startFragment(this, PersonalMyPrizeFragment.class.getName(), null);
    }

    @JavascriptInterface
    public void openBindPhone() {
        // This page is closed and the phone-binding screen is opened in its place.
        finish();
        CommonActivity.startFragment(this, PersonalBindingPhoneFragment.class.getName(), null);
    }
}
