// Stand-in for a media3-session internal (MediaSessionImpl.RemoteControllerTask; LIB app.task.ResponseSender): plain, no behaviour.
package app.task;

import android.os.RemoteException;

public interface ControllerTask {
    void sendResponse(ControllerCallback receiver, int seq) throws RemoteException;
}
