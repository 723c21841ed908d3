/*
 * title, categoryId and type are fixed. items starts empty and is filled after construction; it is
 * untyped, so it can hold movies or series.
 */
package model;

import java.util.ArrayList;

/**
 * A row of the movie or series home: its title, the category id that "more" opens, its type ("data" for a
 * category row, "slider" for the slider) and the movies (or, on the series home, the series) it
 * shows.
 */
public class MovieItem2 {

    public final String title;
    public final String categoryId;
    public final String type;
    public final ArrayList items = new ArrayList<>();

    public MovieItem2(String title, String categoryId, String type) {
        this.title = title;
        this.categoryId = categoryId;
        this.type = type;
    }
}
