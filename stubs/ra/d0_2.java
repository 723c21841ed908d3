// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest under the name the code uses.
package ra;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class d0_2 {
    /** The intent. */
    public final Intent a;
    /** Its completion. */
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public d0_2(Intent intent) {
        this.a = intent;
    }
}
