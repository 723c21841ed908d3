// Stand-in for Firebase In-App Messaging display Logging under the name the code uses.
package aa;

import android.util.Log;

public final class e_2 {
    private e_2() {}

    public static void a(String message) {
        Log.i("FIAM.Display", message);
    }

    public static void c(String label, float first, float second) {
        Log.d("FIAM.Display", label + ": (" + first + ", " + second + ")");
    }

    public static void d(String message) {
        Log.e("FIAM.Display", message);
    }
}
