// Stands in for the app updater's store choice (UpdateFrom), with each store's page address.
package com.github.a.a.a;

public enum c_2 {
    GOOGLE_PLAY("https://play.google.com/store/apps/details?id=");

    public final String page;

    c_2(String page) {
        this.page = page;
    }
}
