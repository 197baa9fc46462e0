// Stands in for the app updater's found update (Update): latest version and store page.
package com.github.javiersantos.appupdater.objects;

import java.net.URL;

public class Update {
    private final String version;
    private final URL url;

    public Update(String version, URL url) {
        this.version = version;
        this.url = url;
    }

    public String getLatestVersion() {
        return version;
    }

    public URL getUrlToDownload() {
        return url;
    }
}
