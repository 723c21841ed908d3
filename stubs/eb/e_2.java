// Stand-in for OneSignal's notifications manager under the name the code uses: no push service here, so permission is reported as not granted.
package eb;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, a_2 continuation) {
        continuation.result = Boolean.FALSE;
    }
}
