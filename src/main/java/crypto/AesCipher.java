/*
 * encrypt and decrypt are inverses over one SecretKey: decrypt splits at the first colon, decodes
 * the IV and ciphertext from Base64 and runs the same transformation from CipherConstants with
 * that IV. Both catch every exception, so a caller sees only the returned text.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts text with the secure storage's AES key (CBC, PKCS7 padding). The cipher makes a fresh
 * IV each time; the result is "IV:ciphertext", both in Base64. "null" stands for a failure on both
 * sides: encrypting fails to "null", and decrypting "null" or anything unreadable gives "null".
 */
public class AesCipher {

    private static final String SEPARATOR = ":";

    public String encrypt(String plainText, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance(CipherConstants.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // The IV is read after doFinal; the cipher chose it at init, and decrypt needs it back
            // to rebuild the same state.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + SEPARATOR
                    + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "null";
        }
    }

    public String decrypt(String input, SecretKey key) {
        // Base64 output never contains a colon, so the first one is the separator; a null input or
        // one with no colon returns "null" before any decoding.
        int split = input == null ? -1 : input.indexOf(SEPARATOR);
        if (split < 0) {
            return "null";
        }
        try {
            byte[] iv = Base64.decode(input.substring(0, split), Base64.NO_WRAP);
            byte[] encrypted = Base64.decode(input.substring(split + 1), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CipherConstants.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "null";
        }
    }
}
