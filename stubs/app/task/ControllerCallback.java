// Stand-in for a media3-session internal (MediaSession.ControllerCb; LIB app.task.ResponseSender): plain, no behaviour.
package app.task;

import android.os.RemoteException;

public interface ControllerCallback {
    void onPositionInfoChanged(int seq, PositionSnapshot info, boolean canAccessCurrentMediaItem,
                               boolean canAccessTimeline, int controllerInterfaceVersion) throws RemoteException;
}
