// Stand-in for the image picker's options: dialog title, buttons and the size of the returned picture.
package com.g.a.c;

public class a_2 {
    public String title, cameraText = "Camera", galleryText = "Gallery";
    public int titleColor, maxSize, cameraIcon, galleryIcon, iconGravity;
    public int orientation;
    public boolean cancelable = true;

    public void b(String title) {
        this.title = title;
    }

    public void b(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Longest side of the returned picture in pixels. */
    public void d(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Where the icons sit beside the button texts (Gravity.TOP, BOTTOM, LEFT or RIGHT). */
    public void i(int iconGravity) {
        this.iconGravity = iconGravity;
    }

    /** How the buttons are arranged (LinearLayout.HORIZONTAL or VERTICAL). */
    public void f(int orientation) {
        this.orientation = orientation;
    }

    public void b(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void c(String cameraText) {
        this.cameraText = cameraText;
    }

    public void d(String galleryText) {
        this.galleryText = galleryText;
    }

    public void g(int cameraIcon) {
        this.cameraIcon = cameraIcon;
    }

    public void h(int galleryIcon) {
        this.galleryIcon = galleryIcon;
    }
}
