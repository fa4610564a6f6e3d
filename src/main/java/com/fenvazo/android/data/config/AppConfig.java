package com.fenvazo.android.data.config;

/**
 * Where the store's server is: the system property "store.url", this machine by default.
 */
public final class AppConfig {
    public static String baseUrl;
    public static String scratchCardUrl;

    static {
        setBaseUrl(System.getProperty("store.url", "http://localhost:8090"));
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        scratchCardUrl = url + "/scratch";
    }
}
