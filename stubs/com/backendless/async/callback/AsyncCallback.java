// Stands in for the hosted data service's answer callback (Backendless AsyncCallback).
package com.backendless.async.callback;

import com.backendless.exceptions.BackendlessFault;

public interface AsyncCallback<T> {
    void handleResponse(T response);

    void handleFault(BackendlessFault fault);
}
