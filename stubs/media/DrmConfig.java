// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration (renamed media.DrmConfig).
package media;

public class DrmConfig extends v1.z_2 {
    public DrmConfig(java.util.UUID scheme, android.net.Uri licenseUri) {
        super(scheme, licenseUri);
    }
}
