/*
 * Tests for the themed home screens against the replacement server. Each test starts from a login
 * written straight into the app's preferences, taps tiles and header icons, and lets
 * TestSupport.settle run the resulting downloads and activity starts. One preferences file holds
 * the login, account fields and list dates; the other holds the downloaded lists, their sizes and
 * the update date. ThemeSettings statics are reset before each test because they outlive the
 * activities. Dialogs are reached through the static DialogUtils.dialog, and the server is stopped
 * once after the class.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogUtils;
import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;
import lantevik.streambox.activity.ui.SportsActivity;

/** The theme homes: list downloads, tiles, header, logout, account and update checks, background refresh. */
@RunWith(RobolectricTestRunner.class)
public class ThemeHomeTest {

    /**
     * This runs before every test, and the multi-theme test also calls it directly to reset state
     * between themes.
     */
    @Before
    public void signedIn() throws Exception {
        TestSupport.deviceParts();
        String panel = TestSupport.server();
        // Clearing the list store makes every section count as not downloaded, so a tile's first
        // tap downloads rather than opens.
        cache().edit().clear().commit();
        // The login keys are written directly instead of signing in, so setup makes no request,
        // and "islogged" true lets the home screens start as if signed in.
        prefs().edit().clear().putString("server_url", panel).putString("user_name", "demo")
                .putString("password", "demo123").putString("any_name", "Den").putString("exp_date", "1893456000")
                .putString("login_type", "stream").putBoolean("islogged", true).commit();
        // The update flag and the refresh and renew markers are static, so they keep a previous
        // test's values unless they are reset here.
        ThemeSettings.isAppUpdate = false;
        ThemeSettings.refreshLiveTv = ThemeSettings.refreshMovies = ThemeSettings.refreshSeries = "0";
        ThemeSettings.liveTvRenew = ThemeSettings.movieRenew = ThemeSettings.serialsRenew = "0";
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * This is the store holding server_url, the login, account fields such as status, and the
     * date_tv, date_movies and date_series stamps.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
    }

    /**
     * This is the store holding json_live, the *_size_all counts and update_date.
     */
    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_js_streambox5", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicking also settles the screen for one second and returns whatever activity it started, or
     * null if the click stayed on the screen.
     */
    private static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return TestSupport.settle(a, 1);
    }

    /**
     * The greedy regex strips everything up to the last dot, so
     * "lantevik.streambox.activity.CatchUpActivity" becomes "CatchUpActivity".
     */
    private static String opened(Activity a, int id) throws Exception {
        Intent next = click(a, id);
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * This presses the positive button of the dialog the screen most recently showed, so it must
     * follow the action that opened that dialog.
     */
    private static void confirm() {
        ((AlertDialog) DialogUtils.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * On the first tap the tile downloads and opens nothing; after a five-second settle the list,
     * its date stamp, the header text and the success toast exist, and the second tap opens the
     * live screen.
     */
    @Test
    public void glossyDownloadsAListOnFirstTapThenOpensIt() throws Exception {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        assertTrue(text(home, R.id.tv_user_name).endsWith(" Den"));
        // Before any download the renew label under the live tile is empty.
        assertEquals("", text(home, R.id.tv_tv_auto_renew));

        assertNull(click(home, R.id.select_live));
        TestSupport.settle(home, 5);
        assertFalse(prefs().getString("date_tv", "").isEmpty());
        assertTrue(cache().getInt("live_size_all", 0) > 0);
        assertTrue(text(home, R.id.tv_tv_auto_renew).startsWith(home.getString(R.string.last_updated)));
        assertEquals(home.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());

        Intent live = click(home, R.id.select_live);
        assertEquals("lantevik.streambox.activity.LiveTvActivity", live.getComponent().getClassName());
        assertEquals("online", live.getStringExtra("pageType"));
    }

    @Test
    public void glossyTilesWaitForTheLiveListAndTheHeaderOpensItsScreens() throws Exception {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // With no live list stored, the catch-up tile opens nothing and shows a dialog instead;
        // confirming it downloads the live list, which the date stamp then proves.
        assertNull(opened(home, R.id.select_catch_up));
        assertTrue(DialogUtils.dialog.isShowing());
        confirm();
        TestSupport.settle(home, 5);
        assertFalse(prefs().getString("date_tv", "").isEmpty());

        // With the live list present, each tile and header icon opens its own screen, which the
        // stripped class name identifies.
        assertEquals("CatchUpActivity", opened(home, R.id.select_catch_up));
        assertEquals("LiveTvActivityInBackground", opened(home, R.id.select_epg));
        assertEquals("MultipleScreenActivity", opened(home, R.id.select_multiple_screen));
        assertEquals("RadioActivity", opened(home, R.id.iv_radio));
        assertEquals("NotificationsActivity", opened(home, R.id.iv_notifications));
        assertEquals("ProfileActivity", opened(home, R.id.iv_profile));
        assertEquals("SettingActivity", opened(home, R.id.iv_settings));
        assertEquals("DownloadActivity", opened(home, R.id.iv_file_download));

        // The refresh tile asks first, then downloads again.
        prefs().edit().putString("date_tv", "01-01-2020 00:00:00").commit();
        // Backdating the stamp first means a changed date after confirming proves that a second
        // download ran.
        assertNull(click(home, R.id.ll_tv_auto_renew));
        confirm();
        TestSupport.settle(home, 5);
        assertFalse(prefs().getString("date_tv", "").startsWith("01-01-2020"));
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndReturnsToTheUsersList() throws Exception {
        // The cache is seeded with a list so that its removal on logout can be checked.
        cache().edit().putString("json_live", "[]").putInt("live_size_all", 3).commit();
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // The logout icon only asks; the login stays until the dialog is confirmed.
        assertNull(click(home, R.id.iv_profile_re));
        assertTrue(prefs().getBoolean("islogged", false));
        confirm();
        Intent next = TestSupport.settle(home, 1);
        assertEquals("lantevik.streambox.activity.UsersListActivity", next.getComponent().getClassName());
        // The users list is opened with an empty "from" extra, and the home finishes behind it.
        assertEquals("", next.getStringExtra("from"));
        assertFalse(prefs().getBoolean("islogged", true));
        assertEquals("", prefs().getString("user_name", ""));
        assertFalse(cache().contains("json_live"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeRechecksTheAccountAndOpensTheUpdateWhenTheConfigOffersOne() throws Exception {
        // Stale account values are stored first, so overwritten values prove the home screen
        // fetched the account again.
        prefs().edit().putString("status", "Expired").putString("max_connections", "9").commit();
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        TestSupport.settle(home, 3);
        assertEquals("Active", prefs().getString("status", ""));
        assertEquals("2", prefs().getString("max_connections", ""));
        // The stored display name "Den" is kept after the account check.
        assertEquals("Den", prefs().getString("any_name", ""));

        ThemeSettings.isAppUpdate = true;
        ThemeSettings.appVersionCode = 12;
        // The update check runs while the screen is set up, so each version code needs a fresh
        // activity: with 12 nothing starts, and with 13 the update dialog activity starts.
        assertNull(TestSupport.settle(Robolectric.buildActivity(SportsActivity.class).setup().get(), 1));
        ThemeSettings.appVersionCode = 13;
        Intent update = TestSupport.settle(Robolectric.buildActivity(SportsActivity.class).setup().get(), 1);
        assertEquals("lantevik.streambox.activity.update.UpdateDialogActivity", update.getComponent().getClassName());
    }

    @Test
    public void aRefusedListKeepsItsSectionEmptyAndShowsThePanelsWord() throws Exception {
        // A wrong stored password makes the panel refuse the movie list download.
        prefs().edit().putString("password", "wrong").commit();
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        assertNull(click(home, R.id.select_movie));
        TestSupport.settle(home, 5);
        // The movie date stays empty and the progress bar is hidden again after the refusal.
        assertEquals("", prefs().getString("date_movies", ""));
        assertEquals(View.GONE, home.findViewById(R.id.pb_movie).getVisibility());
        // The panel refused the account (status "3"): its word is shown, not the connection error.
        assertFalse(home.getString(R.string.added_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.getString(R.string.err_server_not_connected).equals(ShadowToast.getTextOfLatestToast()));
        // With no list saved, a second tap downloads again instead of opening the movies screen.
        assertNull(click(home, R.id.select_movie));
    }

    @Test
    public void sportsDownloadsShowTheirTotalsAndItsHeaderHasItsOwnOrder() throws Exception {
        // The Sports home shows a count for each section, taken from the stored list size.
        SportsActivity home = Robolectric.buildActivity(SportsActivity.class).setup().get();
        assertNull(click(home, R.id.select_serials));
        TestSupport.settle(home, 5);
        int series = cache().getInt("series_size_all", 0);
        assertTrue(series > 0);
        assertFalse(prefs().getString("date_series", "").isEmpty());
        assertEquals(String.valueOf(series), text(home, R.id.tv_total_serials));
        // The live list was never downloaded, so its count shows "0".
        assertEquals("0", text(home, R.id.tv_total_live));
        assertEquals("SeriesActivity", opened(home, R.id.select_serials));

        assertEquals("NotificationsActivity", opened(home, R.id.iv_notifications));
        assertEquals("ProfileActivity", opened(home, R.id.iv_profile));
        // On this home the logout icon opens nothing until its dialog is confirmed, after which
        // the users list starts.
        assertNull(opened(home, R.id.iv_profile_re));
        confirm();
        assertEquals("lantevik.streambox.activity.UsersListActivity",
                TestSupport.settle(home, 1).getComponent().getClassName());
    }

    @Test
    public void everyOtherThemeHomeDownloadsOpensAndLogsOut() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(HalloweenActivity.class, ChristmasActivity.class,
                RamadanActivity.class, VUIActivity.class, OneUIActivity.class, BlackPantherActivity.class)) {
            // One test method covers six themes, so setup is rerun for each one to clear the
            // previous theme's login and lists.
            signedIn();
            Activity home = Robolectric.buildActivity(type).setup().get();
            String name = type.getSimpleName();
            // Each theme is put through the same download-then-open cycle on the live tile, then
            // the profile icon and logout.
            assertNull(name, click(home, R.id.select_live));
            TestSupport.settle(home, 4);
            assertFalse(name, prefs().getString("date_tv", "").isEmpty());
            assertEquals(name, "LiveTvActivity", opened(home, R.id.select_live));
            assertEquals(name, "ProfileActivity", opened(home, R.id.iv_profile));
            assertNull(name, click(home, R.id.iv_profile_re));
            confirm();
            assertTrue(name, TestSupport.settle(home, 1).getComponent().getClassName().endsWith(".UsersListActivity"));
            assertFalse(name, prefs().getBoolean("islogged", true));
        }
        // VibeUI is checked separately for its header icons because its pages are covered by the
        // next test.
        Activity vibe = Robolectric.buildActivity(VibeUIActivity.class).setup().get();
        assertEquals("NotificationsActivity", opened(vibe, R.id.iv_notifications));
        assertEquals("SettingActivity", opened(vibe, R.id.iv_settings));
    }

    @Test
    public void vibeUIPagesDownloadOnceThenListTheirItems() throws Exception {
        Activity vibe = Robolectric.buildActivity(VibeUIActivity.class).setup().get();
        // Each tab shows the download button while its list is missing, and after the download its
        // recycler view holds at least one item.
        for (int tab : new int[] {R.id.tv_tab_live, R.id.tv_tab_series}) {
            vibe.findViewById(tab).performClick();
            assertTrue(vibe.findViewById(R.id.btn_download).isShown());
            click(vibe, R.id.btn_download);
            TestSupport.settle(vibe, 5);
            assertTrue(((RecyclerView) vibe.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        }
        assertFalse(prefs().getString("date_series", "").isEmpty());
        // Reopened, a page with its list stored offers no download; the movies page, without one, does.
        Activity again = Robolectric.buildActivity(VibeUIActivity.class).setup().get();
        again.findViewById(R.id.tv_tab_series).performClick();
        assertFalse(again.findViewById(R.id.btn_download).isShown());
        again.findViewById(R.id.tv_tab_movies).performClick();
        assertTrue(again.findViewById(R.id.btn_download).isShown());
    }

    @Test
    public void aLongPressOffersTheReloadWithItsOwnListsDate() throws Exception {
        // Each list gets a different date, so a message taken from the wrong list's stamp would
        // fail the contains check.
        prefs().edit().putString("date_tv", "01-01-2020 10:00:00").putString("date_movies", "02-02-2021 10:00:00")
                .putString("date_series", "03-03-2022 10:00:00").commit();
        VUIActivity home = Robolectric.buildActivity(VUIActivity.class).setup().get();
        home.findViewById(R.id.select_movie).performLongClick();
        assertTrue(org.robolectric.Shadows.shadowOf((AlertDialog) DialogUtils.dialog).getMessage().toString().contains("02-02-2021"));
        home.findViewById(R.id.select_serials).performLongClick();
        assertTrue(org.robolectric.Shadows.shadowOf((AlertDialog) DialogUtils.dialog).getMessage().toString().contains("03-03-2022"));
    }

    /** Starts the launcher for the saved login and returns the home it opens. */
    private static Intent launch() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher gets up to ten seconds to check and fetch lists before opening a home.
        Intent home = TestSupport.settle(launcher, 10);
        assertNotNull(home);
        return home;
    }

    private static String hoursAgo(int hours) {
        // The pattern matches the format of the list date stamps and uses the default zone; for
        // example, at 12:00, hoursAgo(3) gives 09:00 on the same day.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    @Test
    public void theLauncherRefreshesChangedListsOnceTheIntervalIsOver() throws Exception {
        // The login is saved, first_open is false and autologin is on, so the launcher goes
        // straight to the stored theme, which the test expects to be GlossyActivity.
        prefs().edit().putBoolean("first_open", false).putBoolean("autologin", true).putInt("is_theme", 2)
                .putString("date_tv", hoursAgo(1)).putString("date_movies", hoursAgo(1))
                .putBoolean("auto_update_movies", false).commit();
        // Both seeded lists are empty arrays with a size of 1, so a larger live size after launch
        // shows that a fetch happened.
        cache().edit().putString("json_live", "[]").putInt("live_size_all", 1)
                .putString("json_movie", "[]").putInt("movie_size_all", 1).commit();

        // First start: no update date yet, so the lists whose date is set and whose auto update is on are fetched.
        Intent home = launch();
        assertEquals(GlossyActivity.class.getName(), home.getComponent().getClassName());
        int live = cache().getInt("live_size_all", 0);
        assertTrue(live > 1);
        assertTrue(cache().getString("json_live", "").length() > 2);
        // Movies keep their seeded size because auto_update_movies is false, and series stay at 0
        // because they have no date.
        assertEquals(1, cache().getInt("movie_size_all", 0));
        assertEquals(0, cache().getInt("series_size_all", 0));
        // The launcher marks the live list as refreshed, and the home consumes that mark during
        // setup, resetting it to "0" and showing the live progress bar.
        assertEquals("1", ThemeSettings.refreshLiveTv);
        GlossyActivity glossy = Robolectric.buildActivity(GlossyActivity.class, home).setup().get();
        assertEquals("0", ThemeSettings.refreshLiveTv);
        assertEquals(View.VISIBLE, glossy.findViewById(R.id.pb_live_tv).getVisibility());

        // Within the interval (add_data hours) nothing is fetched; a list of the same size is kept as it was.
        cache().edit().putInt("live_size_all", 1).putString("update_date", hoursAgo(3)).commit();
        // With add_data unset, an update date three hours old still falls inside the interval, so
        // live_size_all stays at the seeded 1.
        launch();
        assertEquals(1, cache().getInt("live_size_all", 0));
        // With add_data at 2, the same three-hour-old date is outside the interval, so the
        // launcher checks again.
        prefs().edit().putInt("add_data", 2).commit();
        cache().edit().putInt("live_size_all", live).putString("json_live", "[]").commit();
        launch();
        // The fetched size equals the stored size, so the "[]" body is kept rather than replaced.
        assertEquals("[]", cache().getString("json_live", ""));
        // update_date is still rewritten, which shows that the check ran even though the list was
        // kept.
        assertFalse(cache().getString("update_date", "").equals(hoursAgo(3)));
    }
}
