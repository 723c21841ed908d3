/*
 * Wraps each stream the parent opens for a URI in a CipherInputStream, so reads yield decrypted
 * bytes. Every open re-initialises the one shared cipher with the same key and IV, which resets
 * the CTR counter, so each stream decrypts from the file's first byte.
 */
package factory;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Reads a download that DownloadService wrote through the AES/CTR cipher: each open decrypts from the file's start. */
public class EncryptedDataSourceFactory extends datasource.DataSourceFactory {
    public final Cipher cipher;
    public final SecretKeySpec secretKey;
    public final IvParameterSpec iv;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv, bandwidth.NetworkStateMonitor transferListener) {
        super(null, null, transferListener);
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        try {
            // A key or IV that the cipher rejects comes out as an IOException, the only checked
            // type open may throw.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return new CipherInputStream(super.open(uri), cipher);
    }
}
