// Stand-in for androidx.media3.exoplayer.source.MediaPeriod (renamed media.Source).
package media;

public interface Source {
}
