// Stand-in for the YouTube player's web-view player implementation under the name the code uses: it holds listeners and plays nothing.
package we;

import java.util.HashSet;

public class h_2 extends bridge.PlayerBridge implements se.a_2 {
    /** Player listeners. */
    public final HashSet c = new HashSet();
    public String videoId;
}
