// Stand-in for the image loading library's request builder (RequestBuilder): loads one source into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    // The latest request per view, so a slow download does not overwrite a rebound view.
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final Integer resId;
    private final String source;
    private RequestOptions options = new RequestOptions();
    private float multiplier = 1f;

    RequestBuilder(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.source = null;
    }

    RequestBuilder(Context context, String source) {
        this.context = context;
        this.resId = null;
        this.source = source;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** A thumbnail at this fraction of the size; here the image itself is decoded at that fraction. */
    public RequestBuilder thumbnail(float sizeMultiplier) {
        multiplier = sizeMultiplier;
        return this;
    }

    /**
     * There is no memory or disk cache, so every into() opens or downloads the source again,
     * unlike Glide, which caches results.
     */
    public void into(final ImageView view) {
        if (options.scaleType != null) view.setScaleType(options.scaleType);
        CURRENT.put(view, this);
        if (resId != null) {
            view.setImageResource(resId);
            return;
        }
        if (options.placeholder != 0) view.setImageResource(options.placeholder);
        else view.setImageDrawable(null);
        // A view not yet laid out has width and height 0, so the image is decoded at its own size;
        // Glide waits for the view's size instead.
        final int w = options.width > 0 ? options.width : view.getWidth();
        final int h = options.height > 0 ? options.height : view.getHeight();
        if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    final byte[] data = download(source);
                    bitmap = decode(() -> new ByteArrayInputStream(data), w, h);
                } catch (Exception e) {
                    // unreachable or not a picture: the error image is shown
                }
                final Bitmap result = bitmap;
                MAIN.post(() -> show(view, result));
            }).start();
        } else {
            // Files and content URIs are decoded here on the calling thread, whereas Glide always
            // loads them in the background.
            Bitmap bitmap = null;
            try {
                bitmap = decode(this::open, w, h);
            } catch (Exception e) {
                // missing or unreadable source: the error image is shown
            }
            show(view, bitmap);
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (CURRENT.get(view) != this) return;
        if (bitmap != null) view.setImageBitmap(bitmap);
        else if (options.error != 0) view.setImageResource(options.error);
    }

    private InputStream open() throws IOException {
        Uri uri = Uri.parse(source);
        if (uri.getScheme() == null) return new FileInputStream(source);
        return context.getContentResolver().openInputStream(uri);
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private interface Opener {
        InputStream open() throws IOException;
    }

    // Reads the bounds first, then decodes with the largest power-of-two sampling that keeps the
    // image at least the target size (the image's own size when none is given) times the multiplier.
    private Bitmap decode(Opener opener, int w, int h) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = opener.open()) {
            BitmapFactory.decodeStream(in, null, o);
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        float tw = (w > 0 ? w : o.outWidth) * multiplier, th = (h > 0 ? h : o.outHeight) * multiplier;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= tw && o.outHeight / (o.inSampleSize * 2) >= th) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        try (InputStream in = opener.open()) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }
}
