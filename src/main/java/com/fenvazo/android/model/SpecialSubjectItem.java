// SKELETON (home helper fills it)
package com.fenvazo.android.model;

public class SpecialSubjectItem {
    public long getId() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getDescription() {
        return null;
    }
}
