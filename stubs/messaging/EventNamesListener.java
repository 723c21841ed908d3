// Stand-in for Firebase analytics connector's event-names listener (renamed package).
package messaging;

import java.util.Set;

public interface EventNamesListener {
    void onEventNames(Set eventNames);
}
