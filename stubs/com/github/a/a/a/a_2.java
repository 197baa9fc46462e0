// Stands in for the app updater's error (AppUpdaterError).
package com.github.a.a.a;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
