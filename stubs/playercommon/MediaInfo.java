// Stand-in for androidx.media3.common.MediaMetadata (renamed playercommon.MediaInfo).
package playercommon;

public class MediaInfo {
    public static final MediaInfo EMPTY = new MediaInfo();
}
