package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

// Stands in for Realm's RealmResults (ao is its short name): a List of the objects a query matched.
public class ao<E> extends ArrayList<E> {
    private final Class<E> cls;

    ao(Class<E> cls) {
        this.cls = cls;
    }

    public E a(int i) {
        return get(i);
    }

    public void a() {
        ad.checkInTransaction();
        for (E o : this) {
            ad.store.get(cls).remove(o);
        }
        clear();
    }

    public void deleteAllFromRealm() {
        a();
    }

    public RealmResults<E> a(String name) {
        return a(name, Sort.ASCENDING);
    }

    public RealmResults<E> a(String name, Sort order) {
        Field f = RealmQuery.field(cls, name);
        Comparator<E> byField = (x, y) -> RealmQuery.compare(RealmQuery.get(f, x), RealmQuery.get(f, y));
        RealmResults<E> sorted = new RealmResults<>(cls);
        sorted.addAll(this);
        sorted.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }
}
