package io.realm;

// Realm's generated accessor interface for Schedule, as its annotation processor would write it.
public interface com_brilatra_ace_model_ScheduleRealmProxyInterface {
    String realmGet$title();
    String realmGet$subtitle();
    int realmGet$startHour();
    int realmGet$startMinute();
    int realmGet$endHour();
    int realmGet$endMinute();
    int realmGet$dayOfWeek();
    int realmGet$repeatCount();
    int realmGet$durationMinutes();
    double realmGet$rate();
    void realmSet$title(String title);
    void realmSet$subtitle(String subtitle);
    void realmSet$startHour(int startHour);
    void realmSet$startMinute(int startMinute);
    void realmSet$endHour(int endHour);
    void realmSet$endMinute(int endMinute);
    void realmSet$dayOfWeek(int dayOfWeek);
    void realmSet$repeatCount(int repeatCount);
    void realmSet$durationMinutes(int durationMinutes);
    void realmSet$rate(double rate);
}
