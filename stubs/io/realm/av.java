package io.realm;

// Stands in for Realm's sort order under its short name; the constants are in Sort.
public class av extends Sort {
}
