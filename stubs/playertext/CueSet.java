// Stand-in for androidx.media3.common.text.CueGroup (renamed playertext.CueSet).
package playertext;

public class CueSet extends text.CueGroup {
    public static final CueSet EMPTY = new CueSet();
}
