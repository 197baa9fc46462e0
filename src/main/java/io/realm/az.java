package io.realm;

// Realm's generated accessor interface for Prescription, as its annotation processor would write it.
public interface az {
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
    String z();
    void z(String value);
    String A();
    void A(String value);
    String B();
    void B(String value);
    String C();
    void C(String value);
    String J();
    void J(String value);
    String D();
    void D(String value);
    String E();
    void E(String value);
    String F();
    void F(String value);
    String G();
    void G(String value);
    String H();
    void H(String value);
    String I();
    void I(String value);
    String K();
    void K(String value);
}
