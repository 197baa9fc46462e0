// Stands in for the networking library's JSONObject answer listener.
package com.a.f;

import org.json.JSONObject;

public interface g {
    void a(JSONObject response);

    void a(com.a.d.a_2 error);
}
