/*
 * Immutable holder for a series' detail fields, all kept as strings and set in one constructor
 * call. Only youtubeTrailer can change: it defaults to empty rather than null and can be set after
 * construction.
 */
package model;

/** The details of a series (get_series_info "info"): name, cover, plot, cast, director, genre, release date, rating. */
public class SeriesInfo {

    public final String name;
    public final String cover;
    public final String plot;
    public final String cast;
    public final String director;
    public final String genre;
    public final String releaseDate;
    public final String rating;
    /** The YouTube id of the trailer (youtube_trailer), "" when none. */
    public String youtubeTrailer = "";

    /**
     * Stores each argument unchanged, with no parsing and no null replacement, so any field is
     * null if the caller passes null.
     */
    public SeriesInfo(String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String rating) {
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
    }
}
