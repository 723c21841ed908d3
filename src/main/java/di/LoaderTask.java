/*
 * Holds one mutable release date string, empty until it is set.
 */
package di;

/** The series details screen's loaded facts that other parts read (the release date). */
public final class LoaderTask {

    public String releaseDate = "";
}
