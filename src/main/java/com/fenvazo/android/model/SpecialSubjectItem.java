package com.fenvazo.android.model;

import org.json.JSONObject;

/** A special subject of the home list: a themed set of apps. */
public class SpecialSubjectItem {
    private final long id;
    private final String title;
    private final String imageUrl;
    private final String description;

    public SpecialSubjectItem(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        imageUrl = json.optString("image");
        description = json.optString("description");
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}
