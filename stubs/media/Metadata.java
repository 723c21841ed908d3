// Stand-in for androidx.media3.common.Metadata (renamed media.Metadata): passed to listeners only.
package media;

public class Metadata {
}
