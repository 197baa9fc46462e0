// Stand-in for Realm's Realm: the in-memory object store; ad holds the members.
package io.realm;

// Stands in for Realm, the database; the members are in its short name ad.
public class Realm extends ad {
}
