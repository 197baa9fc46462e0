package io.realm.internal;

// Stands in for Realm's generated-proxy interface; the in-memory store makes no proxies.
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
