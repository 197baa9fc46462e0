// Stands in for the networking library's request error (ANError).
package com.a.d;

public class a_2 extends Exception {
    private final String detail;
    private final String body;

    public a_2(String detail, String body, String message) {
        super(message);
        this.detail = detail;
        this.body = body;
    }

    // error detail: connectionError, responseFromServerError or parseError
    public String b() {
        return detail;
    }

    // the server's answer body, when there was one
    public String e() {
        return body;
    }
}
