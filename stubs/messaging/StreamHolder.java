// Stand-in for a Firebase In-App Messaging display component (renamed messaging.StreamHolder).
package messaging;

public class StreamHolder {
}
