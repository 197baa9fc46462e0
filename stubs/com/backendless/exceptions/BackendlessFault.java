// Stands in for the hosted data service's failure (Backendless BackendlessFault).
package com.backendless.exceptions;

public class BackendlessFault {
    private final String message;

    public BackendlessFault(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
