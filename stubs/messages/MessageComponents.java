// Stand-in for Firebase In-App Messaging's display components holder (renamed package).
package messages;

public class MessageComponents {
    public Object imageHolder;
    public Object channelInfo;
    public Object streamHolder;
    public Object metadataHolder;
    public Object messageImage;
    public Object artworkHolder;
    public Object activityHolder;
}
