/*
 * Serializable value for one channel. The constructor copies each argument into its field and
 * fills each twin (id, title, imageUrl) from the same argument as its partner, so twins always
 * match.
 */
package model;

import java.io.Serializable;

/**
 * A live channel (get_live_streams, an M3U entry, or a favourite/recent row). id and streamId hold
 * the stream id, name and title the channel name, icon and imageUrl the logo URL, added the time
 * it was added, streamType its kind; for an M3U entry streamId holds the stream URL and categoryId the group title.
 */
public class StreamItem implements Serializable {

    public final String id;
    public final String streamId;
    public final String name;
    public final String title;
    public final String icon;
    public final String imageUrl;
    public final String categoryId;
    public final String epgChannelId;
    /**
     * tvArchive is the only numeric field; every other value stays as the text the source gave.
     */
    public final int tvArchive;
    public final String added;
    /** "live", or "radio_streams" for a radio station. */
    public final String streamType;

    /**
     * Example: new StreamItem("12", "News", url, ...) gives id and streamId "12", name and title
     * "News", and icon and imageUrl url.
     */
    public StreamItem(String streamId, String name, String icon, String categoryId, String epgChannelId, int tvArchive, String added, String streamType) {
        this.id = streamId;
        this.streamId = streamId;
        this.name = name;
        this.title = name;
        this.icon = icon;
        this.imageUrl = icon;
        this.categoryId = categoryId;
        this.epgChannelId = epgChannelId;
        this.tvArchive = tvArchive;
        this.added = added;
        this.streamType = streamType;
    }
}
