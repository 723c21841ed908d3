/*
 * Declares start and end hooks; the one-argument onEnd derives the status itself.
 */
package callback;

import java.util.ArrayList;

/**
 * Told about a list load: its start, then the status ("1" loaded, "0" failed or empty) and the
 * items. EPG loads (MultiLoadTask with a RequestConfig) end with the programmes only.
 */
public interface ContentListener {

    void onStart();

    void onEnd(String status, ArrayList list);

    default void onEnd(ArrayList list) {
        // A null list becomes a new empty list, so the two-argument onEnd never gets null from
        // here.
        onEnd(list == null || list.isEmpty() ? "0" : "1", list == null ? new ArrayList() : list);
    }
}
