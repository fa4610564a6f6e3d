/*
 * The detail screen's two server lookups, both by subId; DataSources implements them.
 */
package com.fenvazo.android.data.api;

import com.fenvazo.android.model.AppInfo;

public interface DetailDataSource {
    AppInfo getAppDetail(long subId, String source, String ext, String ext2);

    boolean isCollected(long subId);
}
