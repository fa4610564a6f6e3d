package com.fenvazo.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.CollectRequest;

import org.json.JSONObject;

public class CollectManager {
    public interface CollectListener {
        void onCollectSuccess(CollectRequest request);

        void onCancelCollectSuccess(CollectRequest request);

        void onCollectFailed(String msg);
    }

    private final Context context;
    private CollectListener listener;

    private CollectManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CollectManager get(Context context) {
        return new CollectManager(context);
    }

    public void setCollectListener(CollectListener listener) {
        this.listener = listener;
    }

    public void collect(CollectRequest request) {
        send(request, false);
    }

    public void cancelCollect(CollectRequest request) {
        send(request, true);
    }

    private void send(CollectRequest request, boolean cancel) {
        new Thread(() -> {
            JSONObject answer = DataSources.request(context, "/collect", "id", request.getSubId(), "cancel", cancel);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (answer == null || !answer.optBoolean("ok")) {
                    listener.onCollectFailed(answer == null ? null : answer.optString("msg"));
                } else if (cancel) {
                    listener.onCancelCollectSuccess(request);
                } else {
                    listener.onCollectSuccess(request);
                }
            });
        }).start();
    }
}
