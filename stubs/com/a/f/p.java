// Stands in for the networking library's String answer listener.
package com.a.f;

public interface p {
    void a(String response);

    void a(com.a.d.a_2 error);
}
