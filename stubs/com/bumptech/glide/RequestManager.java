// Stand-in for the image loading library's request manager (RequestManager): makes requests for a source.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A drawable resource id. */
    public RequestBuilder load(Integer resourceId) {
        // A null id throws here while unboxing; Glide treats a null model as a failed load and
        // shows its fallback or error image.
        return new RequestBuilder(context, resourceId);
    }

    /** An http(s) URL, a content:// or file:// URI, or a file path. */
    public RequestBuilder load(String string) {
        return new RequestBuilder(context, string);
    }

    public RequestBuilder load(File file) {
        return new RequestBuilder(context, file.getPath());
    }
}
