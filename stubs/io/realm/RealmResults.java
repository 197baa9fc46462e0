package io.realm;

// Stands in for Realm's query results; the members are in its short name ao.
public class RealmResults<E> extends ao<E> {
    RealmResults(Class<E> cls) {
        super(cls);
    }
}
