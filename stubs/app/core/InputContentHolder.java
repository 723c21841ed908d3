// Stand-in for a Firebase In-App Messaging internal (DisplayCallbacksImpl; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package app.core;

public class InputContentHolder implements w9.s_2 {
    public final Object message;
    public final String triggeringEvent;

    public InputContentHolder(messaging.ImageHolder imageHolder, channel.ChannelInfo channelInfo,
                              messaging.StreamHolder streamHolder, messaging.MetadataHolder metadataHolder,
                              model.MessageImage messageImage, messaging.ArtworkHolder artworkHolder,
                              common.ActivityHolder activityHolder, Object message, String triggeringEvent) {
        // Only the message and trigger are kept, and every other argument is dropped.
        this.message = message;
        this.triggeringEvent = triggeringEvent;
    }
}
