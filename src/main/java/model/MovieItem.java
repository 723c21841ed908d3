/*
 * Immutable. Each constructor argument fills all its aliases: name also fills title, and icon
 * fills poster and streamIcon, so the copies never differ. Serializable, so it can travel in an
 * Intent. SearchLoadTask matches on name.
 */
package model;

import java.io.Serializable;

/**
 * A movie (get_vod_streams, an M3U entry, or a favourite/recent row). name and title hold the
 * title, icon, poster and streamIcon the poster URL; for an M3U entry streamId holds the stream
 * URL and categoryId the group title.
 */
public class MovieItem implements Serializable {

    public final String name;
    public final String title;
    public final String streamId;
    public final String icon;
    public final String poster;
    public final String streamIcon;
    public final String rating;
    public final String categoryId;
    public final String added;

    public MovieItem(String name, String streamId, String icon, String rating, String categoryId, String added) {
        this.name = name;
        this.title = name;
        this.streamId = streamId;
        this.icon = icon;
        this.poster = icon;
        this.streamIcon = icon;
        this.rating = rating;
        this.categoryId = categoryId;
        this.added = added;
    }
}
