// Stands in for the hosted data service's user-id storage; nobody signs in here, so it holds none.
package com.backendless.persistence.local;

public class UserIdStorageFactory {
    private static final UserIdStorageFactory INSTANCE = new UserIdStorageFactory();

    public static UserIdStorageFactory instance() {
        return INSTANCE;
    }

    public UserIdStorageFactory getStorage() {
        return this;
    }

    public String get() {
        // Always null here; the service gives the signed-in user's id.
        return null;
    }
}
