package io.realm;

// Realm's generated accessor interface for Attachment, as its annotation processor would write it.
public interface z {
    String b();
    String c();
    String d();
    void d(String url);
    void e(String mimeType);
    void f(String fileName);
}
