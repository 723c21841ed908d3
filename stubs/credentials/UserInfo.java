// Stand-in for a media3-rtsp internal (RtspAuthUserInfo; LIB branch of app.task.DispatchTask): plain, no behaviour.
package credentials;

public class UserInfo {
    public final String username;
    public final String password;

    public UserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
