// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager (renamed package): registers with no analytics.
package inapp;

public class AnalyticsHandler {
    public Object handle;
    public final Connector connector = new Connector();

    /** The analytics connector: there is no analytics here, so nothing is registered. */
    public static final class Connector {
        public Object register(Object listener) {
            return null;
        }
    }
}
