/*
 * Sends one position-info update to a controller callback, passing the stored snapshot and both
 * flags along with the sequence number it is given.
 */
package app.task;

import android.os.RemoteException;

public final class ResponseSender implements ControllerTask {
    public final PositionSnapshot session;
    public final boolean flagA;
    public final boolean flagB;
    public final ReflectionFactory stateHolder;
    public ResponseSender(PositionSnapshot session, boolean flagA, boolean flagB, ReflectionFactory stateHolder) {
        this.session = session;
        this.flagA   = flagA;
        this.flagB   = flagB;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void sendResponse(ControllerCallback receiver, int seq)
            throws RemoteException {
        // The version is read on every send, not at construction, so a sender built earlier still
        // passes the holder's current value.
        int positionMs = stateHolder.version;
        receiver.onPositionInfoChanged(seq, session, flagA, flagB, positionMs);
    }
}
