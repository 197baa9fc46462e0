package io.realm;

// Stands in for Realm's string-matching case option (the app matches without case only).
public enum Case {
    INSENSITIVE
}
