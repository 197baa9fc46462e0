// Stand-in for the image picker's result listener, implemented by the host activity.
package com.g.a.h;

public interface c_2 {
    void a(com.g.a.b.a_2 result);
}
