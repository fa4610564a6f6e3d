package com.fenvazo.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvazo.android.data.config.AppConfig;
import com.fenvazo.android.helper.TokenHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the server stand-in, the network, the signed-in user, waiting. */
public class TestSupport {
    protected StoreServer server;

    @Before
    public void startServerAndNetwork() throws Exception {
        server = startServer();
        network(1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static StoreServer startServer() throws Exception {
        StoreServer server = StoreServer.start(0);
        AppConfig.setBaseUrl(server.url());
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the active network: a ConnectivityManager.TYPE_* value, or -1 for none. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Stores the token of the data file's user, as the sign-in service would. */
    public static void login() {
        TokenHelper.prefs(context()).edit().putString("token", "token-alice").commit();
    }

    /** Runs the main looper until the condition holds, failing after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
