/*
 * A loader calls onStart when it begins and onEnd with the status text and poster list when it
 * finishes.
 */
package interfaces;

import java.util.ArrayList;

import model.PosterItem;

/** Told about the backend's poster list for a home screen: start, then status "1"/"0" and the posters. */
public interface CategoryLoader {

    void onStart();

    void onEnd(String status, ArrayList<PosterItem> posters);
}
