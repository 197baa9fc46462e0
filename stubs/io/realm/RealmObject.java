package io.realm;

// Stands in for Realm's RealmObject, the base of the stored models.
public abstract class RealmObject {
}
