// Stand-in for Realm's Case sensitivity of string conditions.
package io.realm;

// Stands in for Realm's string-matching case option (the app matches without case only).
public enum Case {
    INSENSITIVE
}
