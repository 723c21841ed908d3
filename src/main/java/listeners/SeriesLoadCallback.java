/*
 * Base for series page-load callbacks: it holds the screen and category key, and each subclass
 * decides in onStart what happens as a load begins.
 */
package listeners;

/** The series screen and the category key a page load (SeriesLoadTask) was made for. */
public abstract class SeriesLoadCallback {

    public final Object activity;
    public final Object categoryId;

    protected SeriesLoadCallback(Object activity, Object categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    public abstract void onStart();
}
