package io.realm;

// Realm's generated accessor interface for Coding, as its annotation processor would write it.
public interface com_brilatra_ace_model_CodingRealmProxyInterface {
    String realmGet$system();
    void realmSet$code(String code);
    String realmGet$code();
}
