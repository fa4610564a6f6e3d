package com.fenvazo.android.model;

import org.json.JSONObject;

/** A special subject (a themed set of apps) of the home list. */
public class SpecialSubjectItem {
    private final JSONObject json;

    public SpecialSubjectItem(JSONObject json) {
        this.json = json;
    }

    public long getId() {
        return json.optLong("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getImageUrl() {
        return json.optString("image");
    }

    public String getDescription() {
        return json.optString("description");
    }
}
