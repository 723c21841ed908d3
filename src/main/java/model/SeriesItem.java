/*
 * Serializable value for one series. Each pair of twin fields is filled from a single constructor
 * argument, so callers can read whichever name they expect.
 */
package model;

import java.io.Serializable;

/**
 * A series (get_series, or a favourite/recent row). id and seriesId hold the series id, name and
 * title its name, cover and poster the cover URL.
 */
public class SeriesItem implements Serializable {

    public final String name;
    public final String title;
    public final String id;
    public final String seriesId;
    public final String cover;
    public final String poster;
    public final String rating;
    public final String categoryId;

    /**
     * name feeds name and title, seriesId feeds id and seriesId, and cover feeds cover and poster,
     * so the twins of a pair can never differ.
     */
    public SeriesItem(String name, String seriesId, String cover, String rating, String categoryId) {
        this.name = name;
        this.title = name;
        this.id = seriesId;
        this.seriesId = seriesId;
        this.cover = cover;
        this.poster = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
