// Stands in for the styled dialog library's header style.
package com.github.a.b.a;

public enum b_2 {
    HEADER_WITH_TITLE
}
