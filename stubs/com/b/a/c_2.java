// Stand-in for the image loading library's entry point: makes requests for a source.
package com.b.a;

import android.content.Context;

import java.io.File;

public class c_2 {
    final Context context;

    c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static c_2 b(Context context) {
        return a(context);
    }

    /** A drawable resource id. */
    public Request a(int resId) {
        return new Request(context, resId);
    }

    /** An http(s) URL, a content:// or file:// URI, or a file path. */
    public Request a(String source) {
        return new Request(context, source);
    }

    public Request a(File file) {
        return new Request(context, file.getPath());
    }
}
