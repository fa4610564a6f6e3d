/*
 * Callback with one method that takes the id of a removed item.
 */
package com.fenvazo.android.controller;

public interface AppEventListener {
    void onItemRemoved(long id);
}
