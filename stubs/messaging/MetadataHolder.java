// Stand-in for a Firebase In-App Messaging display component (renamed messaging.MetadataHolder).
package messaging;

public class MetadataHolder {
}
