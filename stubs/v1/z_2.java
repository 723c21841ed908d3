// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration (as v1.z_2).
package v1;

public class z_2 extends DrmConfig {
    public z_2(java.util.UUID scheme, android.net.Uri licenseUri) {
        super(scheme, licenseUri);
    }
}
