// Stand-in for a media3 default-settings holder (renamed merge.DefaultSettings): count, speed and flag.
package merge;

public class DefaultSettings {
    public final int count;
    public final float speed;
    public final boolean enabled;

    public DefaultSettings(int count, float speed, boolean enabled) {
        this.count = count;
        this.speed = speed;
        this.enabled = enabled;
    }
}
