// Stand-in for androidx.media3.common.text.CueGroup (renamed text.CueGroup): passed to listeners only.
package text;

public class CueGroup {
}
