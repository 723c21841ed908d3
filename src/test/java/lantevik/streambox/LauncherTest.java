/*
 * Checks the launcher's decisions on their own: launcher() only creates the activity, and routeOf
 * calls routeNextScreen directly and returns the intent it started. The upgrade, maintenance,
 * developer and VPN gates are all switched on together and then turned off one at a time to show
 * their order. DialogActivity and SelectPlayerActivity are checked for the screen each gate or
 * choice leads to. Shared ThemeSettings statics and preferences are reset or set at the start of
 * each test.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.dialog.DialogUtils;
import config.ApiConfig;
import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SingleStreamActivity;

/** The start: the launcher's config, its gates in their order, its routing, and the sign-in chooser. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        context = RuntimeEnvironment.getApplication();
        // ThemeSettings.isAppUpdate is static, so the true value that
        // gatesOpenTheDialogInTheirOrder sets would otherwise reach the tests that run after it.
        ThemeSettings.isAppUpdate = false;
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    @Test
    public void freshInstallLoadsTheConfigAndOpensTheLoginChooser() throws Exception {
        // The launcher loads its config from this server.
        TestSupport.server();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // settle returns the intent the launcher started, or null if it started none within 20
        // seconds.
        Intent next = TestSupport.settle(launcher, 20);
        assertNotNull("the launcher opens a screen", next);
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The config load stores the tmdb key in the preferences, so finding it there shows the
        // config arrived.
        assertEquals("tmdb-test-key-0001", new ApiConfig(context).sharedPreferences.getString("tmdb_key", ""));
    }

    @Test
    public void withoutNetworkTheLauncherShowsTheConnectionError() throws Exception {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // With no active network info, the launcher treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Nothing is started, so settle returns null and the error dialog stays on screen.
        assertEquals(null, TestSupport.settle(launcher, 2));
        android.app.AlertDialog error = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.err_internet_not_connected),
                shadowOf(error).getTitle().toString());
    }

    @Test
    public void savedLoginTypeOpensItsHome() {
        // Each saved login type maps to its home screen. "none" matches no home, so the launcher
        // falls back to the sign-in chooser.
        String[][] routes = {
                {"single_stream", SingleStreamActivity.class.getName()},
                {"videos", LocalStorageActivity.class.getName()},
                {"playlist", PlaylistActivity.class.getName()},
                {"none", SelectPlayerActivity.class.getName()},
        };
        for (String[] route : routes) {
            new ApiConfig(context).setLoginType(route[0]);
            // The login type is the failure message, so a broken route is named.
            assertEquals(route[0], route[1], routeOf(launcher()).getComponent().getClassName());
        }
    }

    @Test
    public void gatesOpenTheDialogInTheirOrder() {
        ApiConfig prefs = new ApiConfig(context);
        prefs.setLoginType("single_stream");
        // Every gate is switched on at once. Each assertion below turns off the gate that won, so
        // the dialog's "from" extra shows the order: upgrade, maintenance, developer, vpn, then
        // the home screen.
        ThemeSettings.isAppUpdate = true;
        // With an update flagged, version code 13 asks for an upgrade while 12 does not.
        ThemeSettings.appVersionCode = 13;
        prefs.editor.putBoolean("is_maintenance", true).putBoolean("is_apk", true).putBoolean("is_vpn", true).commit();
        // Developer settings are on; the developer gate stops applying once is_apk is turned off
        // below.
        Settings.Global.putInt(context.getContentResolver(), "development_settings_enabled", 1);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network reports a VPN transport, which together with is_vpn leads to the vpn
        // gate.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);

        assertEquals("upgrade", routeOf(launcher()).getStringExtra("from"));
        ThemeSettings.appVersionCode = 12;
        assertEquals("the running version needs no upgrade", "maintenance", routeOf(launcher()).getStringExtra("from"));
        prefs.editor.putBoolean("is_maintenance", false).commit();
        assertEquals("developer", routeOf(launcher()).getStringExtra("from"));
        prefs.editor.putBoolean("is_apk", false).commit();
        assertEquals("vpn", routeOf(launcher()).getStringExtra("from"));
        prefs.editor.putBoolean("is_vpn", false).commit();
        assertEquals(SingleStreamActivity.class.getName(), routeOf(launcher()).getComponent().getClassName());
    }

    @Test
    public void dialogShowsTheGateOrRoutesOn() throws Exception {
        DialogActivity notice = Robolectric.buildActivity(DialogActivity.class,
                new Intent(context, DialogActivity.class).putExtra("from", "maintenance")).setup().get();
        TextView title = DialogUtils.dialog.findViewById(R.id.tv_dialog_title);
        assertEquals(context.getString(R.string.maintenance), title.getText().toString());
        // A maintenance notice starts nothing, so the user stays on it.
        assertEquals(null, TestSupport.settle(notice, 3));

        new ApiConfig(context).setLoginType("single_stream");
        DialogActivity router = Robolectric.buildActivity(DialogActivity.class,
                new Intent(context, DialogActivity.class).putExtra("from", "")).setup().get();
        Intent next = TestSupport.settle(router, 5);
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginChooserOpensEachWayIn() {
        // Each row holds the chooser's text, the activity it opens and the "from" extra it must
        // carry. null skips that check, and "" requires the extra to be present and empty.
        Object[][] choices = {
                {R.string.login_with_xtream_codes, "SignInActivity", "xtream"},
                {R.string._1_stream, "SignInActivity", "stream"},
                {R.string.m3u_playlist, "AddPlaylistActivity", ""},
                {R.string.login_with_device_id, "SignInDeviceActivity", ""},
                {R.string.login_with_activation_code, "SignInCodeActivity", null},
                {R.string.play_single_stream, "AddSingleURLActivity", ""},
                {R.string.list_users, "UsersListActivity", ""},
                {R.string._downloads, "DownloadActivity", null},
                {R.string._local_storage, "LocalStorageActivity", null},
        };
        for (Object[] choice : choices) {
            // A fresh chooser is built for each choice, so the shadow's next started intent is the
            // one from this click.
            SelectPlayerActivity chooser = Robolectric.buildActivity(SelectPlayerActivity.class,
                    new Intent(context, SelectPlayerActivity.class).putExtra("from", "")).setup().get();
            clickText(chooser.getWindow().getDecorView(), context.getString((Integer) choice[0]));
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertNotNull(choice[1].toString(), next);
            assertEquals("lantevik.streambox.activity." + choice[1], next.getComponent().getClassName());
            if (choice[2] != null) assertEquals(choice[2], next.getStringExtra("from"));
        }
    }

    /** Clicks the row that shows the text, as a user's tap on it does. */
    private static void clickText(View view, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may show the text, so a label that appears twice fails instead of
        // clicking the wrong row.
        assertEquals(text, 1, found.size());
        View row = found.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    private LauncherActivity launcher() {
        // Only create runs, so later lifecycle callbacks do not run and routeOf drives the routing
        // itself.
        return Robolectric.buildActivity(LauncherActivity.class).create().get();
    }

    private static Intent routeOf(LauncherActivity launcher) {
        launcher.routeNextScreen();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Every call must start an activity; routeOf fails otherwise.
        assertNotNull(next);
        return next;
    }
}
