package io.realm;

import java.util.Date;

// Realm's generated accessor interface for Referral, as its annotation processor would write it.
public interface ax {
    void A(String value);
    void B(String value);
    void C(String value);
    void b(Date value);
    String k();
    String l();
    String m();
    String n();
    String o();
    void o(String value);
    String p();
    void p(String value);
    String q();
    void q(String value);
    String r();
    void r(String value);
    String s();
    void s(String value);
    String t();
    void t(String value);
    String u();
    void u(String value);
    String v();
    void v(String value);
    String w();
    void w(String value);
    String x();
    void x(String value);
    String y();
    void y(String value);
    Date z();
    void z(String value);
}
