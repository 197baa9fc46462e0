// Stands in for the app updater's error (AppUpdaterError).
package com.github.javiersantos.appupdater.enums;

/**
 * The library's AppUpdaterError is an enum of failure kinds; here it is an exception wrapping the
 * cause.
 */
public class AppUpdaterError extends Exception {
    public AppUpdaterError(Throwable cause) {
        super(cause);
    }
}
