/*
 * Checks that the profile screen shows the account fields saved in shared preferences, and that
 * notifications fetched from the replacement server are listed and opened. The profile test only
 * writes preferences and needs no server. The notifications test first checks the empty state
 * against a cleared static list, then starts the server and runs the launcher so the list is
 * filled before NotificationsActivity is built.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.ProfileActivity;

/** The profile screen and the backend's notifications. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNotificationsTest {

    /**
     * The server is started only inside the notifications test; stopping it after the class ends
     * covers that.
     */
    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheSavedAccount() {
        // Writes straight into the preferences the profile reads: any_name shows as the profile
        // name, user_name on the card, and active_cons with max_connections as 1 / 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE)
                .edit().putString("user_name", "demo").putString("any_name", "Den").putString("status", "Active")
                .putString("exp_date", "1893456000").putString("active_cons", "1").putString("max_connections", "2")
                .putString("message", "Welcome").commit();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Den", text(profile, R.id.tv_profile_name));
        assertEquals("demo", text(profile, R.id.card_any_name));
        assertEquals("1 / 2", text(profile, R.id.tv_active_connections));
        assertTrue(text(profile, R.id.tv_card_expiry).contains("2030"));
        assertEquals("Welcome", text(profile, R.id.tv_profile_note));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_active).getVisibility());

        // Only the status changes; with Banned the active badge is hidden and the status text
        // appears in its place.
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE)
                .edit().putString("status", "Banned").commit();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(View.GONE, profile.findViewById(R.id.tv_active).getVisibility());
        assertEquals("Banned", text(profile, R.id.tv_active_none));
    }

    @Test
    public void theBackendsNotificationsAreListedAndOpenOneByOne() throws Exception {
        // notificationList is static and outlives activities, so it is cleared to start from an
        // empty list.
        ThemeSettings.notificationList.clear();
        Activity empty = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.fl_empty).getVisibility());

        TestSupport.deviceParts();
        TestSupport.server();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Ten seconds let the launcher fetch the notifications into that list; the new activity
        // then shows two rows, and the second opens a web page titled New movies.
        TestSupport.settle(launcher, 10);
        Activity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(2, rv.getChildCount());
        rv.getChildAt(1).performClick();
        Intent next = TestSupport.settle(list, 1);
        assertEquals(NotificationsWebActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NotificationsWebActivity.class, next).setup().get();
        assertEquals("New movies", text(page, R.id.tv_page_title));
    }
}
