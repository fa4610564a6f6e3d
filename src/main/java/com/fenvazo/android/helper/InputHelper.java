/*
 * Holds only a callback type, which is fired with no arguments.
 */
package com.fenvazo.android.helper;

public class InputHelper {
    public interface OnEnterListener {
        void onEnter();
    }
}
