// Stands in for the networking library's request error (ANError).
package com.androidnetworking.error;

/**
 * This stub has no error code, unlike the library's ANError, which also offers getErrorCode.
 */
public class ANError extends Exception {
    private final String detail;
    private final String body;

    public ANError(String detail, String body, String message) {
        super(message);
        this.detail = detail;
        this.body = body;
    }

    // error detail: connectionError, responseFromServerError or parseError
    public String getErrorDetail() {
        return detail;
    }

    // the server's answer body, when there was one
    public String getErrorBody() {
        return body;
    }
}
