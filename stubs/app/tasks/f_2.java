// Stand-in for a media3 internal (DefaultDrmSessionManager.PreacquiredSessionReference, as app.tasks.f_2; LIB branch of app.tasks.TaskRunner): plain, no behaviour.
package app.tasks;

import java.util.HashSet;
import java.util.Set;

public class f_2 {
    /** released */
    public boolean y;
    /** the acquired session, if any */
    public Session x;
    /** the event dispatcher it was acquired with */
    public Object w;
    /** the manager that holds the references */
    public Owner z;

    public static class Session {
        /** release(eventDispatcher) */
        public void d(Object eventDispatcher) {
        }
    }

    public static class Owner {
        public final Set<Object> I = new HashSet<>();
    }
}
