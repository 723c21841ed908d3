// Stand-in for a media period merged by MergingMediaPeriod (renamed merge.ChildPeriod).
package merge;

public class ChildPeriod implements media.Source {
    public media.TrackSet trackGroups = new media.TrackSet();

    /** The stand-in's periods are prepared from the start. */
    public void ensurePrepared() {
    }
}
