/*
 * The list is a raw ArrayList, so implementations must cast its elements to the programme type
 * they expect.
 */
package interfaces;

import java.util.ArrayList;

/** Told about an EPG load (LoadEpgTask): its start, then the programmes found (possibly none). */
public interface ListCallback {

    void onStart();

    void onEpgEnd(ArrayList list);
}
