/*
 * Pairs a realmGet$ and a realmSet$ String accessor for each of url, mimeType and fileName.
 */
package io.realm;

// Realm's generated accessor interface for Attachment, as its annotation processor would write it.
public interface com_brilatra_ace_model_AttachmentRealmProxyInterface {
    String realmGet$url();
    String realmGet$mimeType();
    String realmGet$fileName();
    void realmSet$url(String url);
    void realmSet$mimeType(String mimeType);
    void realmSet$fileName(String fileName);
}
