/*
 * Immutable. ConfigLoader builds these from the title and url keys, with "" for a missing key.
 */
package model;

/** A panel address (DNS) the user can pick at sign-in, or a blacklisted one: a title and its URL. */
public class DnsItem {

    public final String title;
    public final String url;

    public DnsItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
