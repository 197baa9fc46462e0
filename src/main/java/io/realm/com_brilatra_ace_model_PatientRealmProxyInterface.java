package io.realm;

// Realm's generated accessor interface for Patient, as its annotation processor would write it.
public interface com_brilatra_ace_model_PatientRealmProxyInterface {
    String realmGet$firstName();
    void realmSet$weightKg(double weightKg);
    void realmSet$age(int age);
    void realmSet$firstName(String firstName);
    String realmGet$lastName();
    void realmSet$heightCm(double heightCm);
    void realmSet$visits(int visits);
    void realmSet$lastName(String lastName);
    String realmGet$middleName();
    void realmSet$bmi(double bmi);
    void realmSet$middleName(String middleName);
    String realmGet$gender();
    void realmSet$gender(String gender);
    String realmGet$ethnicity();
    void realmSet$ethnicity(String ethnicity);
    String realmGet$race();
    void realmSet$race(String race);
    String realmGet$religion();
    void realmSet$religion(String religion);
    String realmGet$maritalStatus();
    void realmSet$maritalStatus(String maritalStatus);
    String realmGet$language();
    void realmSet$language(String language);
    String realmGet$occupation();
    void realmSet$occupation(String occupation);
    String realmGet$insuranceId();
    void realmSet$insuranceId(String insuranceId);
    String realmGet$insuranceName();
    void realmSet$insuranceName(String insuranceName);
    String realmGet$pharmacy();
    void realmSet$pharmacy(String pharmacy);
    String realmGet$primaryCareProvider();
    void realmSet$primaryCareProvider(String primaryCareProvider);
    double realmGet$weightKg();
    void realmSet$bloodType(String bloodType);
    double realmGet$heightCm();
    void realmSet$allergies(String allergies);
    String realmGet$bloodType();
    void realmSet$notes(String notes);
    String realmGet$allergies();
    int realmGet$age();
    int realmGet$visits();
    double realmGet$bmi();
    String realmGet$notes();
}
