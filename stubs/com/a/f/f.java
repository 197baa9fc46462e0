// Stands in for the networking library's JSONArray answer listener.
package com.a.f;

import org.json.JSONArray;

public interface f {
    void a(JSONArray response);

    void a(com.a.d.a_2 error);
}
