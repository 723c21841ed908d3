// Stand-in for library listener interfaces merged into app.core.Wrapper (media3 AudioSink.Listener track and offload callbacks, appcompat MenuItemHoverListener, a Firebase component factory): plain, no behaviour.
package segment;

import android.view.MenuItem;

public interface Observer {
    /** onAudioTrackInitialized */
    default void onItemChanged(app.core.TrackConfig trackConfig) {
    }

    /** onAudioTrackReleased */
    default void onTrackChanged(app.core.TrackConfig trackConfig) {
    }

    /** onOffloadBufferFull */
    default void markPrepared() {
    }

    /** ComponentFactory.create */
    default Object createModel() {
        return null;
    }

    /** onItemHoverExit */
    default void cancelPending(menu.MenuModel menu, MenuItem item) {
    }

    /** onItemHoverEnter */
    default void scheduleSelection(menu.MenuModel menu, menu.MenuEntry item) {
    }
}
