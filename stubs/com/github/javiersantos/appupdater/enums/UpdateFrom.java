// Stands in for the app updater's store choice (UpdateFrom), with each store's page address.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    /**
     * Only Google Play is here; the library's enum also has other sources, such as GitHub and XML.
     */
    GOOGLE_PLAY("https://play.google.com/store/apps/details?id=");

    public final String page;

    UpdateFrom(String page) {
        this.page = page;
    }
}
