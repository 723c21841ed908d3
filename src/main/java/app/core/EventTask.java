/*
 * Runnable posted to a dispatcher's handler that reports one playback event to the player's event
 * collector, with the event code and payload picked only by kind. The constructors keep just kind
 * and the owner and drop every other argument, so run never sees the offset, codes, name or
 * payload. The owner's listener must be a playback.PlayerListener, or the cast in run throws a
 * ClassCastException.
 */
package app.core;

public final class EventTask implements Runnable {

    public final MessageDispatcher owner;
    public final int kind;

    /**
     * Always kind 8, which run handles in its default branch as event 1011.
     */
    public EventTask(MessageDispatcher dispatcher, int code, long first, long second) {
        this.kind = 8;
        this.owner = dispatcher;
    }

    public EventTask(MessageDispatcher dispatcher, long offset) {
        this.kind = 7;
        this.owner = dispatcher;
    }

    /**
     * The caller picks the kind. Wrapper posts 1 for item changes, 2 for track changes and 4 for
     * sink errors, which run reports as events 1031, 1032 and 1014.
     */
    public EventTask(MessageDispatcher dispatcher, Object payload, int kind) {
        this.kind = kind;
        this.owner = dispatcher;
    }

    public EventTask(MessageDispatcher dispatcher, String name, long first, long second) {
        this.kind = 5;
        this.owner = dispatcher;
    }

    @Override
    public final void run() {
        // Each case reads the collector's current event time and sends it with that kind's code.
        // For example, kind 7 from the offset constructor sends event 1010 with an
        // IndexedEvent(18).
        int kind = this.kind;
        MessageDispatcher owner = this.owner;
        switch (kind) {
            case 0: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1007, new stats.CodedEvent(24));
                break;
            }
            case 1: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1031, new stats.CodedEvent(20));
                break;
            }
            case 2: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1032, new stats.CodedEvent(23));
                break;
            }
            case 3: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1029, new stats.CodedEvent(6));
                break;
            }
            case 4: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1014, new stats.CodedEvent(9));
                break;
            }
            case 5: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1008, new events.IndexedEvent(21));
                break;
            }
            case 6: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1012, new stats.StatEvent(2));
                break;
            }
            case 7: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1010, new events.IndexedEvent(18));
                break;
            }
            // Covers kind 8 and any kind below 0 or above 7.
            default: {
                stats.EventCollector collector = ((playback.PlayerListener) owner.listener).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1011, new events.IndexedEvent(14));
            }
        }
    }
}
