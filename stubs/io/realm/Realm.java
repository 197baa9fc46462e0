package io.realm;

// Stands in for Realm, the database; the members are in its short name ad.
public class Realm extends ad {
}
