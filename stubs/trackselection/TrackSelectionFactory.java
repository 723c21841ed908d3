// Stand-in for the media3 track-info factory (renamed trackselection.TrackSelectionFactory).
package trackselection;

public interface TrackSelectionFactory {
    collect.TrackGroups createTracks(int rendererIndex, media.TrackGroupArray groups, int[] support);
}
