/*
 * Shared helpers for the Robolectric tests: registering a key store provider under the name
 * "AndroidKeyStore", starting or reusing one replacement server and giving its panel URL, signing
 * in with a downloaded live list, and pumping the main looper until a screen starts another
 * activity. signInWithLiveList calls deviceParts and server before it touches the login, and the
 * tests call settle after each click so that posted, delayed and background work can finish before
 * they assert.
 */
package lantevik.streambox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.security.Provider;
import java.security.Security;
import java.time.Duration;

/** What the tests and the start runner share: the device's parts, and letting a screen's work run. */
final class TestSupport {

    private TestSupport() {
    }

    /** Registers the device's key store, as the device has it. */
    static void deviceParts() throws Exception {
        // The null check means the provider is added only once, so every test's setup can call
        // this method.
        if (Security.getProvider("AndroidKeyStore") == null) {
            // The provider is loaded by reflection through its no-argument constructor, so a class
            // missing from the classpath surfaces as an exception from this method.
            Security.addProvider((Provider) Class.forName("keystore.AndroidKeyStoreProvider")
                    .getDeclaredConstructor().newInstance());
        }
    }

    /** Starts the replacement server once per test class sandbox and returns the panel's URL (with its slash). */
    static String server() throws Exception {
        server.ReplacementServer running = server.ReplacementServer.current();
        // A new server is started only when current() returns null, so all tests in one sandbox
        // share a single server and its panel URL.
        if (running == null) running = server.ReplacementServer.start(0, "target/server.jks");
        // The trailing slash lets callers append paths such as "movie/demo/demo123/1001.mp4"
        // directly.
        return running.panelUrl() + "/";
    }

    /** Signs in to the panel as demo, a "stream" login, on the panel's UTC guide, and downloads the live list. */
    static void signInWithLiveList(android.content.Context context) throws Exception {
        // The default zone is set before anything formats a date, so stored list dates come out in
        // UTC.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        deviceParts();
        config.ApiConfig api = new config.ApiConfig(context);
        api.saveUserInfo(null, new model.Credentials(server(), "demo", "demo123", "Demo"));
        api.setLoginType("stream");
        // doInBackground is called directly on the test thread, so the live list is stored before
        // this returns, and the call fails unless it returns "1".
        org.junit.Assert.assertEquals("1", new app.loader.DateLoader(context, null, 0).doInBackground(null));
    }

    /**
     * Runs the main looper, its delayed work and the background threads' results for up to the given seconds,
     * and returns the first activity the screen starts, or null.
     */
    static Intent settle(Activity activity, int seconds) throws InterruptedException {
        // The multiplication is done in long, so a large seconds value cannot overflow an int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 250 ms and runs everything due
            // by then, including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // getNextStartedActivity consumes the intent, so a later call does not return the same
            // start again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // The real sleep gives background threads time to post results; every pass takes at
            // least 50 ms of wall time, so one second allows at most about 20 passes and moves the
            // looper up to about 5 s.
            Thread.sleep(50);
        }
        // Null means nothing was started before the deadline; tests use this to show that a click
        // stayed on the current screen.
        return null;
    }
}
