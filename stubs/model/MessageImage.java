// Stand-in for a Firebase In-App Messaging internal (a display component; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package model;

public class MessageImage {
}
