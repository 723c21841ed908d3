/*
 * Immutable record of the login account details. Every value is kept as the string given,
 * including numeric ones such as expDate and maxConnections, so readers must parse them
 * themselves.
 */
package model;

/**
 * The account details a panel reports at login ("user_info"): user name, password, message,
 * status ("Active", ...), expiry (exp_date, Unix seconds), trial flag, active and maximum
 * connections, and creation date.
 */
public class UserInfo {

    public final String username;
    public final String password;
    public final String message;
    public final String status;
    public final String expDate;
    public final String isTrial;
    public final String activeCons;
    public final String maxConnections;
    public final String createdAt;

    /**
     * Arguments are stored in the order given with no checks; expDate, activeCons and
     * maxConnections are not converted, so a non-numeric value is kept as it is.
     */
    public UserInfo(String username, String password, String message, String status, String expDate,
                    String isTrial, String activeCons, String maxConnections, String createdAt) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
        this.createdAt = createdAt;
    }
}
