/*
 * Immutable: the four values are set once in the constructor. Readers must check anyName for null
 * before replacing a stored name.
 */
package model;

/**
 * The login a panel accepted: the base URL the request went to, the user name and password sent,
 * and the name the user gave it (null when the request knows none: the stored name stays).
 */
public class Credentials {

    public final String url;
    public final String userName;
    public final String password;
    public final String anyName;

    public Credentials(String url, String userName, String password, String anyName) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.anyName = anyName;
    }
}
