// SKELETON (main helper fills it)
package com.a.a.a.a;

import android.content.Context;
import android.content.DialogInterface;

public class b {
    public b(Context context) {
    }

    public b b(int message) {
        return this;
    }

    public b a(int text, DialogInterface.OnClickListener listener) {
        return this;
    }

    public b b(int text, DialogInterface.OnClickListener listener) {
        return this;
    }

    public b a(boolean cancelable) {
        return this;
    }

    public a_2 b() {
        return new a_2();
    }
}
