package io.realm;

// Stands in for Realm's RealmConfiguration; the in-memory store needs no settings.
public class RealmConfiguration {
    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
