// Stand-in for androidx.activity.result.ActivityResult under a renamed name (AndroidX activity).
package result;

import android.content.Intent;

public class ResultData extends f.a_2 {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        super(resultCode, data);
        this.resultCode = resultCode;
        this.data = data;
    }
}
