// Stand-in for the image picker's result: the picture, or the error that stopped it.
package com.g.a.b;

import android.graphics.Bitmap;

public class a_2 {
    private final Bitmap bitmap;
    private final Exception error;
    private final String path;

    public a_2(Bitmap bitmap, Exception error, String path) {
        this.bitmap = bitmap;
        this.error = error;
        this.path = path;
    }

    public Bitmap a() {
        return bitmap;
    }

    public Exception b() {
        return error;
    }

    /** File path or content URI of the picture. */
    public String c() {
        return path;
    }
}
