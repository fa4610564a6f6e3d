/*
 * Sends a collect or cancel-collect request for an item to "/collect" on a background task, then
 * reports the result on the main thread to the one listener. The listener field is read only when
 * a request finishes, so it must be set by then. Setting a new listener also redirects requests
 * that are still running.
 */
package com.fenvazo.android.util;

import android.content.Context;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.helper.BaseLoadTask;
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

    /**
     * Each call returns a new manager with no listener set.
     */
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

    private void send(final CollectRequest request, final boolean cancel) {
        new BaseLoadTask() {
            @Override
            protected Object doInBackground(Object... params) {
                // The item's sub id and the cancel flag go as request parameters, and cancel true
                // undoes an earlier collect.
                return DataSources.request(context, "/collect", "id", request.getSubId(), "cancel", cancel);
            }

            @Override
            protected void onPostExecute(Object result) {
                JSONObject answer = (JSONObject) result;
                // A null answer, or one whose "ok" is not true, is a failure. The message is null
                // when no answer came, otherwise it is the answer's "msg", or an empty string if
                // that key is absent.
                if (answer == null || !answer.optBoolean("ok")) {
                    listener.onCollectFailed(answer == null ? null : answer.optString("msg"));
                } else if (cancel) {
                    listener.onCancelCollectSuccess(request);
                } else {
                    listener.onCollectSuccess(request);
                }
            }
        }.execute();
    }
}
