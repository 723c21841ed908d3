// Stand-in for the YouTube player's loadOrCueVideo helper under the name the code uses: remembers the video; nothing plays.
package w1;

public final class c_2 {
    private c_2() {}

    /** loadOrCueVideo(player, canLoad, videoId, startSeconds). */
    public static void z(we.h_2 player, boolean canLoad, String videoId, float startSeconds) {
        player.videoId = videoId;
    }
}
