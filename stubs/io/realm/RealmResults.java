// Stand-in for Realm's RealmResults: a query's matches, sortable and deletable.
package io.realm;

// Stands in for Realm's query results; the members are in its short name ao.
public class RealmResults<E> extends ao<E> {
    RealmResults(Class<E> cls) {
        super(cls);
    }
}
