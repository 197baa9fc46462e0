/*
 * Declares a realmGet$ and a realmSet$ for fifteen String fields and for the Date field
 * referralDate. Getters and setters are interleaved out of step, some setters coming well before
 * their getters, so a field's pair is found by name rather than by position.
 */
package io.realm;

import java.util.Date;

// Realm's generated accessor interface for Referral, as its annotation processor would write it.
public interface com_brilatra_ace_model_ReferralRealmProxyInterface {
    void realmSet$country(String value);
    void realmSet$notes(String value);
    void realmSet$urgency(String value);
    /**
     * referralDate is the one non-String field, a java.util.Date, unlike the String dates of the
     * prescription interface.
     */
    void realmSet$referralDate(Date value);
    String realmGet$status();
    String realmGet$referralReason();
    String realmGet$specialty();
    String realmGet$providerName();
    String realmGet$clinicName();
    void realmSet$status(String value);
    String realmGet$phoneNumber();
    void realmSet$referralReason(String value);
    String realmGet$faxNumber();
    void realmSet$specialty(String value);
    String realmGet$emailAddress();
    void realmSet$providerName(String value);
    String realmGet$streetAddress();
    void realmSet$clinicName(String value);
    String realmGet$city();
    void realmSet$phoneNumber(String value);
    String realmGet$state();
    void realmSet$faxNumber(String value);
    String realmGet$postalCode();
    void realmSet$emailAddress(String value);
    String realmGet$country();
    void realmSet$streetAddress(String value);
    String realmGet$notes();
    void realmSet$city(String value);
    String realmGet$urgency();
    void realmSet$state(String value);
    Date realmGet$referralDate();
    void realmSet$postalCode(String value);
}
