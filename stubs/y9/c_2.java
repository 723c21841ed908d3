// Stand-in for a Firebase In-App Messaging display request under the name the code uses.
package y9;

import android.app.Activity;

public class c_2 {
    public ba.c_2 A;
    public Activity B;
    public e_2 D;
}
