// Stand-in for the YouTube player's AbstractYouTubePlayerListener under the name the code uses: every event is ignored by default.
package te;

public abstract class a_2 {
    /** onReady(player). */
    public void g(se.a_2 youTubePlayer) {}
}
