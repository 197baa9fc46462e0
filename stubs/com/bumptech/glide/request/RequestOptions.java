// Stand-in for the image loading library's request options (RequestOptions): scale type, size, placeholder, error image.
package com.bumptech.glide.request;

import android.widget.ImageView;

public class RequestOptions {
    public ImageView.ScaleType scaleType;
    public int width, height, placeholder, error;

    // static factory of fresh options; which real factory this short name stands for is not known
    public static RequestOptions a() {
        return new RequestOptions();
    }

    /** Fit the image inside the view. */
    public RequestOptions fitCenter() {
        // These methods only set the view's scale type; Glide's fitCenter, centerCrop and
        // centerInside transform the decoded bitmap instead.
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    /** Crop the image to fill the view. */
    public RequestOptions centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /** Centre the image, shrunk only when larger than the view. */
    public RequestOptions centerInside() {
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    /** Decode the image at about this size. */
    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions placeholder(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    public RequestOptions error(int errorRes) {
        error = errorRes;
        return this;
    }
}
