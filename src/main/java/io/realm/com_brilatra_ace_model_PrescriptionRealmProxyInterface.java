/*
 * Declares a realmGet$ and realmSet$ String pair for each of nineteen prescription fields, each
 * getter followed directly by its setter.
 */
package io.realm;

// Realm's generated accessor interface for Prescription, as its annotation processor would write it.
public interface com_brilatra_ace_model_PrescriptionRealmProxyInterface {
    String realmGet$rxNumber();
    void realmSet$rxNumber(String value);
    String realmGet$drugName();
    void realmSet$drugName(String value);
    String realmGet$strength();
    void realmSet$strength(String value);
    String realmGet$form();
    void realmSet$form(String value);
    String realmGet$route();
    void realmSet$route(String value);
    String realmGet$frequency();
    void realmSet$frequency(String value);
    /**
     * Quantity, like refills and daysSupply after it, is a String rather than a number, so any
     * text can be stored and nothing here checks that it is numeric.
     */
    String realmGet$quantity();
    void realmSet$quantity(String value);
    String realmGet$refills();
    void realmSet$refills(String value);
    String realmGet$daysSupply();
    void realmSet$daysSupply(String value);
    String realmGet$prescriberName();
    void realmSet$prescriberName(String value);
    String realmGet$prescriberNpi();
    void realmSet$prescriberNpi(String value);
    /**
     * Dates such as fillDate and writtenDate are plain Strings too, so their format is not fixed
     * by this interface.
     */
    String realmGet$fillDate();
    void realmSet$fillDate(String value);
    String realmGet$pharmacyName();
    void realmSet$pharmacyName(String value);
    String realmGet$pharmacyPhone();
    void realmSet$pharmacyPhone(String value);
    String realmGet$ndcCode();
    void realmSet$ndcCode(String value);
    String realmGet$directions();
    void realmSet$directions(String value);
    String realmGet$indication();
    void realmSet$indication(String value);
    String realmGet$writtenDate();
    void realmSet$writtenDate(String value);
    String realmGet$status();
    void realmSet$status(String value);
}
