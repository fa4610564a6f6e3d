package com.fenvazo.android.ui.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.ui.CommonActivity;
import com.fenvazo.android.ui.PersonalBindingPhoneFragment;
import com.fenvazo.android.ui.PersonalMyPrizeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import storeserver.StoreServer;

import static com.fenvazo.android.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StoreServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private WebActivity start() {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web));
    }

    @Test
    public void loadsWithTitleSchemeAndToken() {
        TestSupport.login();
        WebActivity.loadWeb(context(), "example.org/news", true, "News", true);
        WebActivity activity = start();
        assertEquals("News", activity.getTitle().toString());
        ShadowWebView web = web(activity);
        assertEquals("http://example.org/news", web.getLastLoadedUrl());
        assertEquals("token-alice", web.getLastAdditionalHttpHeaders().get("Token"));
        assertTrue(CookieManager.getInstance().getCookie("http://example.org/news").contains("token-alice"));
        WebView view = activity.findViewById(R.id.web);
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/more");
        assertEquals("token-alice", web.getLastAdditionalHttpHeaders().get("Token"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.org/");
        assertTrue(web.getLastAdditionalHttpHeaders() == null || web.getLastAdditionalHttpHeaders().isEmpty());

        WebActivity.loadWeb(context(), "", true);
        assertTrue(start().isFinishing());
    }

    @Test
    public void menuSharesAndGoesBack() {
        Bundle extras = new Bundle();
        extras.putString("url", "http://example.org/a");
        extras.putString("news_title", "Big news");
        WebActivity.loadWeb(Robolectric.buildActivity(android.app.Activity.class).get(), extras);
        WebActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Big news"));

        WebView view = activity.findViewById(R.id.web);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "A");
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "B");
        shadowOf(view).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertEquals("A", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(2, shadowOf(view).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(view).setCanGoBack(false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsTheReloadView() {
        TestSupport.login();
        WebActivity.loadWeb(context(), "http://example.org/x", true, null, true);
        WebActivity activity = start();
        WebView view = activity.findViewById(R.id.web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onReceivedError(view, -2, "offline", "http://example.org/x");
        View reload = activity.findViewById(R.id.empty_reload);
        assertEquals(View.GONE, activity.findViewById(R.id.web_content).getVisibility());
        assertEquals(View.VISIBLE, ((View) reload.getParent()).getVisibility());
        reload.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_content).getVisibility());
        assertEquals(View.GONE, ((View) reload.getParent()).getVisibility());
        assertEquals("http://example.org/x", shadowOf(view).getLastLoadedUrl());
        assertEquals("token-alice", shadowOf(view).getLastAdditionalHttpHeaders().get("Token"));
        client.onPageFinished(view, "http://example.org/x");
        assertTrue(shadowOf(view).wasClearHistoryCalled());
    }

    @Test
    public void javascriptAlertShowsTitleAndMessage() {
        WebActivity.loadWeb(context(), "http://example.org/", true);
        WebActivity activity = start();
        WebView view = activity.findViewById(R.id.web);
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, "http://example.org/", "Hi#There", null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hi", shadowOf(dialog).getTitle().toString());
        assertEquals("There", shadowOf(dialog).getMessage().toString());
        assertEquals(context().getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void bridgeOpensAppDetailAndPersonalPages() throws Exception {
        server = TestSupport.startServer();
        WebActivity.loadWeb(context(), "http://example.org/", true);
        WebActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        ((com.fenvazo.android.helper.WebApp) shadowOf(view(activity)).getJavascriptInterface("doInAndroid")).showApp(102);
        final CommonActivity detail = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "极速记账".contentEquals(((TextView) detail.findViewById(R.id.app_name)).getText()));

        activity.showApp(101, "com.example.weather");
        assertEquals(CommonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.openUserPrize();
        assertEquals(PersonalMyPrizeFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        activity.openBindPhone();
        assertEquals(PersonalBindingPhoneFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static WebView view(WebActivity activity) {
        return activity.findViewById(R.id.web);
    }
}
