// Stand-in for the obfuscated image loader: each call hands on to Picasso 2.5.2.
// v.a(context) is the loader; v.a(url) a request on it.
package com.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class v {
    protected final Picasso picasso;
    private final RequestCreator request;

    protected v(Picasso picasso, RequestCreator request) {
        this.picasso = picasso;
        this.request = request;
    }

    public static v a(Context context) {
        return new v(Picasso.with(context), null);
    }

    /** A request for the url; a blank url loads nothing but the placeholder. */
    public v a(String url) {
        return new v(picasso, picasso.load(TextUtils.isEmpty(url) ? null : url));
    }

    public v a(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    public v a(int widthDimen, int heightDimen) {
        request.resizeDimen(widthDimen, heightDimen);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }

    public v b(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** Loads the bitmap on the calling thread, which must not be the main one. */
    public Bitmap c() throws IOException {
        return request.get();
    }

    public void d() {
        request.fetch();
    }
}
