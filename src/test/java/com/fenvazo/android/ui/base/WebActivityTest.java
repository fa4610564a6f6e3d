/*
 * Robolectric tests of WebActivity. They cover how each loadWeb overload becomes a started
 * activity, scheme fixing, and the sign-in token sent as a header and cookie only for the page's
 * host. They also cover the share menu, back and home navigation, the error reload view,
 * JavaScript alerts and the doInAndroid bridge. Each test calls loadWeb, then start builds
 * WebActivity from the next started intent and caches its WebView and shadow; with no web view the
 * shadow stays null.
 */
package com.fenvazo.android.ui.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.ui.CommonActivity;
import com.fenvazo.android.ui.PersonalBindingPhoneFragment;
import com.fenvazo.android.ui.PersonalMyPrizeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import storeserver.StoreServer;

import static com.fenvazo.android.TestSupport.context;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WebActivity activity;
    private WebView view;
    private ShadowWebView web;

    private void start() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        view = activity.findViewById(R.id.web);
        web = view == null ? null : shadowOf(view);
    }

    @Test
    public void loadsWithTitleSchemeAndToken() {
        TestSupport.login();
        // Signed in, the token goes out both as a Token header and as a cookie for the page url; a
        // link on the same host keeps the header, while a link to another host sends none.
        WebActivity.loadWeb(context(), "example.org/news", true, "News", true);
        start();
        assertEquals("News", activity.getTitle().toString());
        assertEquals("http://example.org/news", web.getLastLoadedUrl());
        assertEquals("token-alice", web.getLastAdditionalHttpHeaders().get("Token"));
        assertTrue(CookieManager.getInstance().getCookie("http://example.org/news").contains("token-alice"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/more");
        assertEquals("token-alice", web.getLastAdditionalHttpHeaders().get("Token"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.org/");
        assertTrue(web.getLastAdditionalHttpHeaders() == null || web.getLastAdditionalHttpHeaders().isEmpty());
        WebActivity.loadWeb(context(), "https://example.org/s", true);
        start();
        assertEquals("https://example.org/s", web.getLastLoadedUrl());
        // An empty url makes the activity finish instead of loading.
        WebActivity.loadWeb(context(), "", true);
        start();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuSharesAndGoesBack() {
        Bundle extras = new Bundle();
        extras.putString("url", "http://example.org/a");
        extras.putString("news_title", "Big news");
        WebActivity.loadWeb(Robolectric.buildActivity(android.app.Activity.class).get(), extras);
        start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Big news"));
        // Two received titles make a history: back with canGoBack goes back once and restores
        // title A, home goes back a second time without finishing, and home with no history left
        // finishes.
        web.getWebChromeClient().onReceivedTitle(view, "A");
        web.getWebChromeClient().onReceivedTitle(view, "B");
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("A", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // Called with the application context, the Bundle overload adds FLAG_ACTIVITY_NEW_TASK to
        // the intent.
        WebActivity.loadWeb(context(), extras);
        assertNotEquals(0, shadowOf(activity.getApplication()).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void loadErrorShowsTheReloadView() {
        TestSupport.login();
        WebActivity.loadWeb(context(), "http://example.org/x", true, null, true);
        start();
        WebViewClient client = web.getWebViewClient();
        // Error -2 hides the web content and shows the reload view's parent; tapping reload swaps
        // them back and loads the same url again with the token header.
        client.onReceivedError(view, -2, "offline", "http://example.org/x");
        View reload = activity.findViewById(R.id.empty_reload);
        View content = activity.findViewById(R.id.web_content);
        assertTrue(content.getVisibility() == View.GONE && ((View) reload.getParent()).getVisibility() == View.VISIBLE);
        reload.performClick();
        assertTrue(content.getVisibility() == View.VISIBLE && ((View) reload.getParent()).getVisibility() == View.GONE);
        assertEquals("http://example.org/x", web.getLastLoadedUrl());
        assertEquals("token-alice", web.getLastAdditionalHttpHeaders().get("Token"));
        // The page finishing after that reload clears the WebView history.
        client.onPageFinished(view, "http://example.org/x");
        assertTrue(web.wasClearHistoryCalled());
    }

    @Test
    public void javascriptAlertShowsTitleAndMessage() {
        WebActivity.loadWeb(context(), "http://example.org/", true);
        start();
        // The JsResult callback does nothing; only the result's confirmed state is read later.
        JsResult result = new JsResult(r -> { });
        // The alert text is split at the first '#' into the dialog title and message; the positive
        // button confirms the result, and a text ending in '#' is passed as well.
        assertTrue(web.getWebChromeClient().onJsAlert(view, "http://example.org/", "Hi#There", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getTitle().toString());
        assertEquals("There", shadowOf(dialog).getMessage().toString());
        assertEquals(context().getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(result.getResult());
        web.getWebChromeClient().onJsAlert(view, "http://example.org/", "Hi#", result);
    }

    @Test
    public void bridgeOpensAppDetailAndPersonalPages() throws Exception {
        // The bridge call opens the detail for 102, which is fetched from the server; the server
        // is then stopped because the remaining calls only start activities.
        StoreServer server = TestSupport.startServer();
        WebActivity.loadWeb(context(), "http://example.org/", true);
        start();
        ((WebActivity) web.getJavascriptInterface("doInAndroid")).showApp(102);
        final CommonActivity detail = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "极速记账".contentEquals(((TextView) detail.findViewById(R.id.app_name)).getText()));
        server.stop();
        activity.showApp(101, "com.example.weather");
        assertEquals(101, ((z.hol.model.SimpleFile) shadowOf(activity).getNextStartedActivity()
                .getBundleExtra("args").getSerializable("appinfo")).getSubId());
        activity.openUserPrize();
        assertEquals(PersonalMyPrizeFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        activity.openBindPhone();
        assertEquals(PersonalBindingPhoneFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        // After these launches the web activity is finishing.
        assertTrue(activity.isFinishing());
    }
}
