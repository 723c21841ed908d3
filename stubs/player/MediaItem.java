// Stand-in for androidx.media3.common.MediaItem (renamed player.MediaItem, as the multi-screen listener names it).
package player;

public class MediaItem extends media.MediaItem {
    public MediaItem(android.net.Uri uri) {
        super(uri);
    }
}
