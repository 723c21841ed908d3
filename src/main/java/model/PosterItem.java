/*
 * Immutable; the one URL is stored as both url and imageUrl.
 */
package model;

/** A home-screen background poster from the app's backend (poster_image). */
public class PosterItem {

    public final String url;
    public final String imageUrl;

    public PosterItem(String url) {
        this.url = url;
        this.imageUrl = url;
    }
}
