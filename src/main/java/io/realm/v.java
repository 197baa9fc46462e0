/*
 * Declares two no-argument String methods and one void method taking a String.
 */
package io.realm;

// Realm's generated accessor interface for Property, as its annotation processor would write it.
public interface v {
    String a();
    void a(String value);
    String b();
}
