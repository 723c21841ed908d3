/*
 * Values read by AesCipher on every call; text encrypted under one TRANSFORMATION cannot be
 * decrypted after it changes.
 */
package crypto;

/** Settings of the secure storage's cipher. */
public final class CipherConstants {

    private CipherConstants() {
    }

    /** The key size in bits (AES-256). */
    public static final int LEVEL = 256;
    /** The transformation used with the stored key. */
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
}
