// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration (renamed media.DrmConfiguration).
package media;

public class DrmConfiguration extends DrmConfig {
    public DrmConfiguration(java.util.UUID scheme, android.net.Uri licenseUri) {
        super(scheme, licenseUri);
    }
}
