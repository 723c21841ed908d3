/*
 * Plain value object whose fields are fixed at construction. TaskListener passes its userName and
 * type on to the login finish step.
 */
package model;

/**
 * An account handed out by the app's backend for an activation code or a device id: its user type,
 * user name, password and the panel URL (dns_base) it logs in to.
 */
public class Account {

    public final String type;
    public final String userName;
    public final String password;
    public final String url;

    public Account(String type, String userName, String password, String url) {
        this.type = type;
        this.userName = userName;
        this.password = password;
        this.url = url;
    }
}
