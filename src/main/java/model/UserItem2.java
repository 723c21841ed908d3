/*
 * Immutable record of one saved login row, with all six values kept as strings exactly as passed
 * to the constructor.
 */
package model;

/**
 * A saved login (table users): its type ("xui", "stream" or "playlist"), the name shown, user name,
 * password and the panel or playlist URL.
 */
public class UserItem2 {

    public final String id;
    public final String userType;
    public final String displayName;
    public final String userName;
    public final String userPassword;
    public final String dnsUrl;

    /**
     * id is the row id held as a string; no field is checked, so userType can hold any value.
     */
    public UserItem2(String id, String userType, String displayName, String userName, String userPassword, String dnsUrl) {
        this.id = id;
        this.userType = userType;
        this.displayName = displayName;
        this.userName = userName;
        this.userPassword = userPassword;
        this.dnsUrl = dnsUrl;
    }
}
