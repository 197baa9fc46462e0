// Stand-in for the image loading library's request options: scale type, size, placeholder, error image.
package com.b.a.g;

import android.widget.ImageView;

public class e_2 {
    public ImageView.ScaleType scaleType;
    public int width, height, placeholder, error;

    public static e_2 a() {
        return new e_2();
    }

    /** Fit the image inside the view. */
    public e_2 f() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    /** Crop the image to fill the view. */
    public e_2 h() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /** Centre the image, shrunk only when larger than the view. */
    public e_2 j() {
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    /** Decode the image at about this size. */
    public e_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e_2 a(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    public e_2 b(int errorRes) {
        error = errorRes;
        return this;
    }
}
