/*
 * Declares seven no-argument methods returning String or Date and seven one-argument void methods;
 * h, i and j appear in both forms, told apart by arity.
 */
package io.realm;

import java.util.Date;

// Realm's generated accessor interface for Visit, as its annotation processor would write it.
public interface at {
    void c(Date admittedAt);
    void d(Date dischargedAt);
    void f(String reason);
    void g(String diagnosis);
    String h();
    void h(String provider);
    String i();
    void i(String location);
    String j();
    void j(String outcome);
    String k();
    String l();
    Date m();
    Date n();
}
