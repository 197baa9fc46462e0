/*
 * Declares two String-returning methods and one void method taking a String.
 */
package io.realm;

// Realm's generated accessor interface for Coding, as its annotation processor would write it.
public interface ar {
    String a();
    void a(String code);
    String b();
}
