// Stand-in for a Firebase In-App Messaging display component (renamed messaging.ImageHolder).
package messaging;

public class ImageHolder {
}
