package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

// Stands in for Realm's RealmResults: a List of the objects a query matched.
public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> cls;

    RealmResults(Class<E> cls) {
        this.cls = cls;
    }

    /**
     * Returns nothing here; Realm's deleteAllFromRealm returns a boolean telling whether anything
     * was deleted.
     */
    public void deleteAllFromRealm() {
        Realm.checkInTransaction();
        for (E o : this) {
            Realm.store.get(cls).remove(o);
        }
        clear();
    }

    public RealmResults<E> sort(String name) {
        return sort(name, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String name, Sort order) {
        Field f = RealmQuery.field(cls, name);
        Comparator<E> byField = (x, y) -> RealmQuery.compare(RealmQuery.get(f, x), RealmQuery.get(f, y));
        RealmResults<E> sorted = new RealmResults<>(cls);
        sorted.addAll(this);
        sorted.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }
}
