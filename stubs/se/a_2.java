// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer under the name the code uses.
package se;

public interface a_2 {
}
