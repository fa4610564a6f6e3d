/*
 * fromJson builds an app from a server JSON object, filling both the fields inherited from
 * SimpleFile and this class's own fields, and the getters pass them to the UI. A missing key
 * becomes 0, an empty string or null, depending on which opt call reads it. A missing array
 * becomes null.
 */
package com.fenvazo.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import z.hol.model.SimpleFile;

/**
 * An app of the store, as a list entry or as the full detail from the server.
 */
public class AppInfo extends SimpleFile {
    private float rating;
    private String downloadTip;
    private long size;
    private String introduction;
    private String briefDescription;
    private String[] screenshots;
    private String[] thumbnails;
    /**
     * Not read from JSON; only setScreenSize fills it.
     */
    private int[] screenSize;
    private String[] tags;
    private String packageName;
    private int versionCode;
    private String gameInfos;
    /**
     * Set only by markViewed and never reset.
     */
    private boolean viewed;

    public static AppInfo fromJson(JSONObject json) {
        AppInfo info = new AppInfo();
        info.subId = json.optLong("id");
        info.type = json.optInt("type");
        info.name = json.optString("name");
        info.data3 = json.optString("source");
        // The two-argument opt calls leave an absent key as null, whereas name and source fall
        // back to an empty string.
        info.data5 = json.optString("icon", null);
        info.url = json.optString("url", null);
        info.rating = (float) json.optDouble("rating", 0);
        info.downloadTip = json.optString("downloadTip");
        info.size = json.optLong("size");
        info.introduction = json.optString("introduction");
        info.briefDescription = json.optString("brief");
        info.screenshots = strings(json.optJSONArray("screenshots"));
        info.thumbnails = strings(json.optJSONArray("thumbnails"));
        info.tags = strings(json.optJSONArray("tags"));
        info.packageName = json.optString("package");
        info.versionCode = json.optInt("versionCode");
        info.gameInfos = json.optString("gameInfos", null);
        return info;
    }

    /**
     * Copies a JSON array element by element with optString. A null array gives null, which
     * hasTags treats the same as an empty one.
     */
    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public float getRating() {
        return rating;
    }

    public String getDownloadTip() {
        return downloadTip;
    }

    public String getFormattedSize() {
        // Converts bytes to mebibytes with one decimal in the default locale; for example, 3670016
        // bytes gives "3.5MB".
        return String.format("%.1fMB", size / 1048576f);
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String[] getScreenshots() {
        return screenshots;
    }

    public String[] getThumbnails() {
        return thumbnails;
    }

    public int[] getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(int[] screenSize) {
        this.screenSize = screenSize;
    }

    public boolean hasTags() {
        return tags != null && tags.length > 0;
    }

    public String[] getTags() {
        return tags;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getGameInfos() {
        return gameInfos;
    }

    public void markViewed() {
        viewed = true;
    }
}
