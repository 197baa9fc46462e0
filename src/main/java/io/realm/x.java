/*
 * Declares twenty-two no-argument methods, a through v, returning String, double or int, and
 * twenty-two one-argument void methods spread over the letters a to q.
 */
package io.realm;

// Realm's generated accessor interface for Patient, as its annotation processor would write it.
public interface x {
    String a();
    /**
     * Three overloads of a take double, int and String; Java picks by argument type, so a(30)
     * binds to a(int) as the exact match even though an int also widens to double.
     */
    void a(double weightKg);
    void a(int age);
    void a(String firstName);
    String b();
    void b(double heightCm);
    void b(int visits);
    void b(String lastName);
    String c();
    void c(double bmi);
    void c(String middleName);
    String d();
    void d(String gender);
    String e();
    void e(String ethnicity);
    String f();
    void f(String race);
    String g();
    void g(String religion);
    String h();
    void h(String maritalStatus);
    String i();
    void i(String language);
    String j();
    void j(String occupation);
    String k();
    void k(String insuranceId);
    String l();
    void l(String insuranceName);
    String m();
    void m(String pharmacy);
    String n();
    void n(String primaryCareProvider);
    double o();
    void o(String bloodType);
    double p();
    void p(String allergies);
    String q();
    void q(String notes);
    String r();
    int s();
    int t();
    double u();
    String v();
}
