/*
 * Declares a start hook and an end hook that takes the status and the loaded list.
 */
package callback;

import java.util.ArrayList;

/** Told about a category load (CategoryLoader): its start, then the status and the categories. */
public interface ContentCallback {

    void onStart();

    void onEnd(String status, ArrayList list);
}
