/*
 * Carries two untyped values, set once, from the caller of a movie playlist load to the code that
 * reads them back.
 */
package listeners;

/** The movie screen and the category key a playlist load (MovieLoadTask) was made for. */
public class MovieLoadCallback {

    public final Object activity;
    public final Object categoryId;

    public MovieLoadCallback(Object activity, Object categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }
}
