// Stand-in for a Firebase In-App Messaging internal (the triggered message and its event; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package model;

public class InAppMessageEvent {
    public final MessageAction action;
    public final String id;

    public InAppMessageEvent(MessageAction action, String id) {
        this.action = action;
        this.id = id;
    }
}
