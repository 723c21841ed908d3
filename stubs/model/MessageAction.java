// Stand-in for a Firebase In-App Messaging internal (InAppMessage; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package model;

public class MessageAction extends ka.h_2 {
}
