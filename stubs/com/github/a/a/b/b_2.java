// Stands in for the app updater's found update (Update): latest version and store page.
package com.github.a.a.b;

import java.net.URL;

public class b_2 {
    private final String version;
    private final URL url;

    public b_2(String version, URL url) {
        this.version = version;
        this.url = url;
    }

    public String a() {
        return version;
    }

    public URL d() {
        return url;
    }
}
