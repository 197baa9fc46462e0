// Stands in for the hosted data service's user-token storage; nobody signs in here, so it holds none.
package com.backendless.persistence.local;

public class UserTokenStorageFactory {
    private static final UserTokenStorageFactory INSTANCE = new UserTokenStorageFactory();

    public static UserTokenStorageFactory instance() {
        return INSTANCE;
    }

    public UserTokenStorageFactory getStorage() {
        return this;
    }

    public String get() {
        // Always null here; the service gives the stored user token.
        return null;
    }
}
