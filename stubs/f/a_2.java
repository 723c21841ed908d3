// Stand-in for androidx.activity.result.ActivityResult under the name the code uses (AndroidX activity).
package f;

import android.content.Intent;

public class a_2 {
    /** Result code. */
    public final int w;
    /** Result data. */
    public final Intent x;

    public a_2(int resultCode, Intent data) {
        this.w = resultCode;
        this.x = data;
    }
}
