package com.fenvazo.android.helper;

/**
 * What web pages may call through the "doInAndroid" JavaScript bridge.
 */
public interface WebApp {
    void showApp(long appId);

    void showApp(long appId, String packageName);

    void openUserPrize();

    void openBindPhone();
}
