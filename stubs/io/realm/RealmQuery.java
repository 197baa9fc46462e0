package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

// Stands in for Realm's RealmQuery: conditions on model fields read by name through reflection.
public class RealmQuery<E> {
    private final Class<E> cls;
    // One entry per open group: its terms, joined by or; conditions in a term are joined by and.
    private final ArrayDeque<List<Predicate<Object>>> groups = new ArrayDeque<>();
    private final ArrayDeque<Boolean> groupOr = new ArrayDeque<>();
    private boolean or;

    RealmQuery(Class<E> cls) {
        this.cls = cls;
        groups.push(new ArrayList<>());
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        List<Predicate<Object>> terms = groups.peek();
        if (terms.isEmpty() || or) {
            terms.add(p);
        } else {
            terms.set(terms.size() - 1, terms.get(terms.size() - 1).and(p));
        }
        or = false;
        return this;
    }

    private RealmQuery<E> add(String name, Predicate<Object> p) {
        Field f = field(cls, name);
        return add(o -> p.test(get(f, o)));
    }

    public RealmQuery<E> equalTo(String name, String value) {
        return add(name, v -> Objects.equals(v, value));
    }

    // between, inclusive at both ends, for numbers and dates
    public RealmQuery<E> between(String name, Object low, Object high) {
        return add(name, v -> v != null && compare(v, low) >= 0 && compare(v, high) <= 0);
    }

    public RealmQuery<E> contains(String name, String value, Case casing) {
        String part = value.toLowerCase();
        return add(name, v -> v != null && v.toString().toLowerCase().contains(part));
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new ArrayList<>());
        groupOr.push(or);
        or = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> group = any(groups.pop());
        or = groupOr.pop();
        return add(group);
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    public RealmResults<E> findAll() {
        Predicate<Object> match = any(groups.getLast());
        // A snapshot taken once here; Realm's findAll results are live and reflect later writes.
        RealmResults<E> results = new RealmResults<>(cls);
        for (Object o : Realm.store.getOrDefault(cls, Collections.emptyList())) {
            if (match.test(o)) {
                results.add(cls.cast(o));
            }
        }
        return results;
    }

    // distinct: the first object for each value of the field
    public RealmResults<E> distinct(String name) {
        Field f = field(cls, name);
        Set<Object> seen = new HashSet<>();
        RealmResults<E> results = findAll();
        results.removeIf(o -> !seen.add(get(f, o)));
        return results;
    }

    private static Predicate<Object> any(List<Predicate<Object>> terms) {
        return o -> terms.isEmpty() || terms.stream().anyMatch(t -> t.test(o));
    }

    static Field field(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Numbers compare by value, other values by their natural order; null comes first.
    @SuppressWarnings("unchecked")
    static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return Boolean.compare(x != null, y != null);
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return ((Comparable<Object>) x).compareTo(y);
    }
}
