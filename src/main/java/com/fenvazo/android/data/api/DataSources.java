/*
 * request is the single network path. It joins AppConfig.baseUrl with a path, adds the params as
 * query pairs, sends the stored token when there is one and parses the whole body as one JSON
 * object. getAppDetail and isCollected wrap it, turning a null answer into null or false. It
 * blocks on the network, so it must run off the main thread.
 */
package com.fenvazo.android.data.api;

import android.content.Context;
import android.net.Uri;

import com.fenvazo.android.data.config.AppConfig;
import com.fenvazo.android.helper.TokenHelper;
import com.fenvazo.android.model.AppInfo;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The store's HTTP API: GET requests that answer JSON, with the user's token as a header.
 */
public class DataSources implements DetailDataSource {
    private final Context context;

    private DataSources(Context context) {
        // Keeping the application context means an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public static DetailDataSource get(Context context) {
        return new DataSources(context);
    }

    /**
     * GETs the path with the given name/value pairs; null when the request or the answer fails.
     */
    public static JSONObject request(Context context, String path, Object... params) {
        Uri.Builder builder = Uri.parse(AppConfig.baseUrl + path).buildUpon();
        // Params are read as name, value pairs, and a trailing name without a value is dropped;
        // for example, ("id", 7, "x") yields only id=7.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            String token = TokenHelper.getToken(context);
            if (token != null) {
                conn.setRequestProperty("Token", token);
            }
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // The "\\A" delimiter makes next() return the whole body as a single token.
                return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // A bad URL, an I/O failure, an empty body and invalid JSON all end here as null.
            return null;
        }
    }

    @Override
    public AppInfo getAppDetail(long subId, String source, String ext, String ext2) {
        JSONObject json = request(context, "/detail", "id", subId, "source", source, "ext", ext, "ext2", ext2);
        return json == null ? null : AppInfo.fromJson(json);
    }

    @Override
    public boolean isCollected(long subId) {
        JSONObject json = request(context, "/collected", "id", subId);
        return json != null && json.optBoolean("collected");
    }
}
