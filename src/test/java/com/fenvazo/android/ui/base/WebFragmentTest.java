package com.fenvazo.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvazo.android.R;
import com.fenvazo.android.ui.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fenvazo.android.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    private CommonActivity open(Bundle args, String intentUrl) {
        android.content.Intent intent = CommonActivity.buildIntent(context(), WebFragment.class.getName(), args, false);
        intent.putExtra("url", intentUrl);
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlArgumentWithAScheme() {
        Bundle args = new Bundle();
        args.putString("url", "example.org/page");
        CommonActivity activity = open(args, null);
        WebView web = activity.findViewById(R.id.web);
        assertEquals("http://example.org/page", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadsTheIntentUrlAndHidesProgressAfterTheEnd() {
        CommonActivity activity = open(null, "http://example.org/intent");
        WebView web = activity.findViewById(R.id.web);
        assertEquals("http://example.org/intent", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = activity.findViewById(android.R.id.progress);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
