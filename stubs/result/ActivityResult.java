// Stand-in for androidx.activity.result.ActivityResult under a renamed name (AndroidX activity).
package result;

import android.content.Intent;

public class ActivityResult extends ResultData {
    public ActivityResult(int resultCode, Intent data) {
        super(resultCode, data);
    }
}
