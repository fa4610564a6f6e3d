// Stand-in for the image loader under its older obfuscated name: the same loader as com.d.a.v.
package com.c.a;

import android.content.Context;

import com.d.a.v;
import com.squareup.picasso.Picasso;

public class af extends v {
    private af(Picasso picasso) {
        super(picasso, null);
    }

    public static af a(Context context) {
        return new af(Picasso.with(context));
    }
}
