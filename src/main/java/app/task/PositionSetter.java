/*
 * Seeks a session player to a fixed position when a dispatched component handler, such as
 * DispatchTask type 14, passes it the player.
 */
package app.task;

import playerutil.ComponentHandler;

public final class PositionSetter implements ComponentHandler {

    public final long position;

    public PositionSetter(long position) {
        this.position = position;
    }
    @Override
    public final void accept(Object t) {
        ((SessionPlayer) t).seekTo(position);
    }
}
