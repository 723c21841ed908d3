// Stand-in for a media3-session helper holding the session activity (renamed datasource.ActivityRef).
package datasource;

public class ActivityRef {
    public final android.app.Activity activity;

    public ActivityRef(android.app.Activity activity) {
        this.activity = activity;
    }
}
