// Stand-in for a media3-session internal (SessionResult; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

import android.os.Bundle;

public class SessionResultData {
    public final int resultCode;
    public final Bundle extras;

    public SessionResultData(int resultCode) {
        this.resultCode = resultCode;
        this.extras = Bundle.EMPTY;
    }
}
