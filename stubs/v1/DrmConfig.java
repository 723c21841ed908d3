// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration (renamed v1.DrmConfig).
package v1;

import java.util.UUID;

public class DrmConfig {
    public final UUID scheme;
    public final android.net.Uri licenseUri;

    public DrmConfig(UUID scheme, android.net.Uri licenseUri) {
        this.scheme = scheme;
        this.licenseUri = licenseUri;
    }
}
