// Stands in for the networking library's request priority (Priority).
package com.a.b;

public enum e_2 {
    HIGH
}
