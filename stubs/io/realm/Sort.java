package io.realm;

// Stands in for Realm's sort order (av is its short name).
public class Sort {
    public static final Sort ASCENDING = new Sort();
    public static final Sort DESCENDING = new Sort();

    Sort() {
    }
}
