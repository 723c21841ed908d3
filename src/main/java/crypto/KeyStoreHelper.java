/*
 * Each call returns a freshly loaded KeyStore with nothing cached, and the file store is never
 * written back here, so a caller that adds a key to it must store it to keyStoreFile under
 * keyStorePassword itself.
 */
package crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Opens the key stores the secure storage keeps its key in: the platform's "AndroidKeyStore", or
 * below API 23 a key store file in the app's files directory.
 */
public class KeyStoreHelper {

    public final File keyStoreFile;
    public final char[] keyStorePassword;

    public KeyStoreHelper(Context context) {
        keyStoreFile = new File(context.getFilesDir(), "secure_storage.keystore");
        // The password is the package name, so the file only opens with the same package.
        keyStorePassword = context.getPackageName().toCharArray();
    }

    public KeyStore androidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before use; the platform store takes no stream or password.
        store.load(null);
        return store;
    }

    /** The key store file, empty when it does not exist yet. */
    public KeyStore fileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // A missing file gives an empty store instead of an error, so the first run can create the
        // key.
        if (keyStoreFile.exists()) {
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                store.load(in, keyStorePassword);
            }
        } else {
            store.load(null, keyStorePassword);
        }
        return store;
    }
}
