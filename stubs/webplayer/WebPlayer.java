// Stand-in for the YouTube player's WebViewYouTubePlayer under a renamed name: its listeners and the player instance.
package webplayer;

import java.util.Set;

public class WebPlayer {
    public final we.h_2 instance = new we.h_2();

    public Set getListeners() {
        return instance.c;
    }

    public se.a_2 getInstance() {
        return instance;
    }
}
