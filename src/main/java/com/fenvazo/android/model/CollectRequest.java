package com.fenvazo.android.model;

/**
 * A request to collect, or stop collecting, one app.
 */
public class CollectRequest {
    private long subId;

    public long getSubId() {
        return subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }
}
