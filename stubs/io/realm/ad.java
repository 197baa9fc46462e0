package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stands in for Realm (ad is its short name; its native core cannot run here): an in-memory object store per process.
public class ad {
    static final Map<Class<?>, List<Object>> store = new HashMap<>();
    // The store as it was when the open transaction began; null outside a transaction.
    private static Map<Class<?>, List<Object>> saved;
    private static final Realm instance = new Realm();

    public static void init(Context context) {
    }

    public static void c(RealmConfiguration configuration) {
    }

    public static Realm l() {
        return instance;
    }

    public static Realm getDefaultInstance() {
        return l();
    }

    public <E> RealmQuery<E> b(Class<E> cls) {
        return new RealmQuery<>(cls);
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return b(cls);
    }

    public boolean a() {
        return saved != null;
    }

    public void b() {
        saved = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : store.entrySet()) {
            saved.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void beginTransaction() {
        b();
    }

    public void c() {
        saved = null;
    }

    public void commitTransaction() {
        c();
    }

    // Cancels the transaction: objects created in it are dropped, objects deleted in it come back.
    public void d() {
        store.clear();
        store.putAll(saved);
        saved = null;
    }

    public <E> E a(Class<E> cls) {
        checkInTransaction();
        try {
            E object = cls.getDeclaredConstructor().newInstance();
            store.computeIfAbsent(cls, k -> new ArrayList<>()).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public <E> E createObject(Class<E> cls) {
        return a(cls);
    }

    static void checkInTransaction() {
        if (saved == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
