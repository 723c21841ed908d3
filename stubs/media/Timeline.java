// Stand-in for androidx.media3.common.Timeline (renamed media.Timeline): passed to listeners only.
package media;

public class Timeline {
}
