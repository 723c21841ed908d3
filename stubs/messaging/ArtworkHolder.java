// Stand-in for a Firebase In-App Messaging display component (renamed messaging.ArtworkHolder).
package messaging;

public class ArtworkHolder {
}
