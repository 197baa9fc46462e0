package io.realm;

// Realm's generated accessor interface for Property, as its annotation processor would write it.
public interface com_brilatra_ace_model_PropertyRealmProxyInterface {
    String realmGet$key();
    void realmSet$valueString(String value);
    String realmGet$valueString();
}
