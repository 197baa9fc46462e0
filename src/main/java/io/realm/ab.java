/*
 * Declares ten no-argument value methods and ten one-argument void ones; shared letters resolve by
 * parameter type, so a(5) calls a(int) and a(2.5) calls a(double).
 */
package io.realm;

// Realm's generated accessor interface for Schedule, as its annotation processor would write it.
public interface ab {
    String a();
    String b();
    int c();
    int d();
    int e();
    int f();
    int g();
    int h();
    int i();
    double j();
    void a(String title);
    void b(String subtitle);
    void a(int startHour);
    void b(int startMinute);
    void c(int endHour);
    void d(int endMinute);
    void e(int dayOfWeek);
    void f(int repeatCount);
    void g(int durationMinutes);
    void a(double rate);
}
