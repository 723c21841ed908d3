// Stand-in for Firebase In-App Messaging's analytics event subscriber (renamed package).
package analytics;

import java.util.Set;

public interface EventSubscriber {
    void subscribe(flow.Emitter emitter);

    void setEventNames(Set eventNames);
}
