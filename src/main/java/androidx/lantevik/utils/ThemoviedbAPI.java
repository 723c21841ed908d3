/*
 * Joins a movie id onto the fixed TMDB v3 base to build request paths.
 */
package androidx.lantevik.utils;

/**
 * TMDB v3 request URLs for a movie id. The caller sends the key stored under the pref tmdb_key
 * with the request.
 */
public final class ThemoviedbAPI {

    public static final String BASE_URL = "https://api.themoviedb.org/3/";

    private ThemoviedbAPI() {
        throw new IllegalStateException("Utility class");
    }

    /** The movie's cast and crew. */
    public static String getMovieCredits(String movieId) {
        // Id 550 gives the base followed by movie/550/credits; the id is not checked, so null
        // gives movie/null/credits.
        return BASE_URL + "movie/" + movieId + "/credits";
    }

    /** The movie's backdrops and posters. */
    public static String getMovieImages(String movieId) {
        return BASE_URL + "movie/" + movieId + "/images";
    }
}
