/*
 * A slide menu row. icon and text are resource ids, and only badgeCount can change after
 * construction.
 */
package com.fenvazo.android.ui;

public class MenuItem2 {
    public final int icon;
    public final int text;
    public final int itemId;
    public int badgeCount;

    public MenuItem2(int icon, int text, int itemId) {
        this.icon = icon;
        this.text = text;
        this.itemId = itemId;
    }
}
