/*
 * Called on the main thread after daily sign-in has stored a new coin count.
 */
package com.fenvazo.android.helper;

public interface OnUserUpdateListener {
    void updateCoins();
}
