package io.realm;

import java.util.Date;

// Realm's generated accessor interface for Visit, as its annotation processor would write it.
public interface com_brilatra_ace_model_VisitRealmProxyInterface {
    void realmSet$admittedAt(Date admittedAt);
    void realmSet$dischargedAt(Date dischargedAt);
    void realmSet$reason(String reason);
    void realmSet$diagnosis(String diagnosis);
    String realmGet$reason();
    void realmSet$provider(String provider);
    String realmGet$diagnosis();
    void realmSet$location(String location);
    String realmGet$provider();
    void realmSet$outcome(String outcome);
    String realmGet$location();
    String realmGet$outcome();
    Date realmGet$admittedAt();
    Date realmGet$dischargedAt();
}
