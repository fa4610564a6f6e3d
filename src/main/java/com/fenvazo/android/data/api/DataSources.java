package com.fenvazo.android.data.api;

import android.content.Context;
import android.net.Uri;

import com.fenvazo.android.data.config.AppConfig;
import com.fenvazo.android.helper.TokenHelper;
import com.fenvazo.android.model.AppInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The store's HTTP API: GET requests that answer JSON, with the user's token as a header.
 */
public class DataSources implements DetailDataSource {
    private final Context context;

    private DataSources(Context context) {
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
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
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
