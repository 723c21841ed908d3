/*
 * Immutable. Three values are stored twice: id as episodeId, title as episodeTitle, and
 * containerExtension as episodeContainer. The getters return only the primary fields, not the
 * copies. Serializable, so it can travel in an Intent.
 */
package model;

import java.io.Serializable;

/**
 * An episode of a series (get_series_info "episodes"): its id, title, container extension, the
 * season it belongs to (categoryId), plot, duration, rating and cover.
 */
public class EpisodeItem implements Serializable {

    public final String id;
    public final String episodeId;
    public final String title;
    public final String episodeTitle;
    public final String episodeContainer;
    public final String categoryId;
    public final String plot;
    public final String duration;
    public final String rating;
    public final String coverUrl;

    /**
     * The season argument goes into categoryId; there is no field named for it.
     */
    public EpisodeItem(String id, String title, String containerExtension, String season, String plot, String duration, String rating, String coverUrl) {
        this.id = id;
        this.episodeId = id;
        this.title = title;
        this.episodeTitle = title;
        this.episodeContainer = containerExtension;
        this.categoryId = season;
        this.plot = plot;
        this.duration = duration;
        this.rating = rating;
        this.coverUrl = coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getDuration() {
        return duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
