// Stand-in for a media3 DataSource.Factory that reads AES/CTR-encrypted downloads (renamed factory.EncryptedDataSourceFactory).
package factory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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
}
