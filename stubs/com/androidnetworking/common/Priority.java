// Stands in for the networking library's request priority (Priority).
package com.androidnetworking.common;

/**
 * Only HIGH exists here, unlike the library's Priority, which also has other levels.
 */
public enum Priority {
    HIGH
}
