// SKELETON (detail helper fills it)
package com.fenvazo.android.util;

import android.content.Context;

import com.fenvazo.android.model.CollectRequest;

public class CollectManager {
    public interface CollectListener {
        void onCollectSuccess(CollectRequest request);

        void onCancelCollectSuccess(CollectRequest request);

        void onCollectFailed(String msg);
    }

    public static CollectManager get(Context context) {
        return new CollectManager();
    }

    public void setCollectListener(CollectListener listener) {
    }

    public void collect(CollectRequest request) {
    }

    public void cancelCollect(CollectRequest request) {
    }
}
