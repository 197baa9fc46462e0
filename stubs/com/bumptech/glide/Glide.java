// Stand-in for the image loading library's entry point (Glide): gives the request manager for a context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // A new manager on every call, tied to no lifecycle; Glide reuses one per context.
        return new RequestManager(context);
    }
}
