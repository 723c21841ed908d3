// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer under its obfuscated name.
package se;

public interface a_2 {
}
