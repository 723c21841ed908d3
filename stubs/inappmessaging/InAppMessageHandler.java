// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (renamed package): holds the display; no message ever arrives.
package inappmessaging;

public class InAppMessageHandler {
    public app.ui.handlers.FlexibleCallback displayCallback;
    public final messages.MessageComponents components = new messages.MessageComponents();
}
