// Stand-in for a Firebase In-App Messaging display component (renamed channel.ChannelInfo).
package channel;

public class ChannelInfo {
}
