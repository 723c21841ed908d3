/*
 * Drives the settings screens under Robolectric by building each activity, clicking rows found by
 * their visible text, and checking the intent each click starts and the preferences each save
 * writes. The static helpers clickText, find, firstEdit and pick walk the view tree or the latest
 * dialog and stay package-visible so other tests can reuse them. Before every test, setUp prepares
 * device parts, sets the login type to "stream" and drops the static dialog reference. The
 * replacement server that some tests start is stopped once, after the whole class has run.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.ApiConfig;
import data.LogoutTask;
import lantevik.binge4k.R;
import lantevik.streambox.activity.*;

/** The settings hub and its seven setting screens, clear data, the speed test, web and about pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Wraps the same shared preferences the screens write, so its editor seeds values before a
     * screen opens and its sharedPreferences field reads saved values back after a save.
     */
    private ApiConfig prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        prefs = new ApiConfig(RuntimeEnvironment.getApplication());
        // Under "stream" the hub shows the stream format, profile and VPN rows that
        // settingsHubOpensEveryScreen clicks; hubRowsFollowTheLoginType overrides this itself.
        prefs.setLoginType("stream");
        app.dialog.DialogUtils.dialog = null; // a dialog of an earlier test's screen is gone with it
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /** Finds the view showing the text and clicks it or its first clickable parent. */
    static void clickText(View root, String text) {
        // find searches depth first, so when two views share the text the first in child order is
        // the one clicked.
        View view = find(root, text);
        assertNotNull("no row " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Compares the whole text exactly, so a row reading the clear-cache label plus a size is found
     * only with the size included; returns null when nothing matches, which the hub tests use to
     * prove a row is hidden.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first EditText in depth-first order, or null; it reaches the feedback dialog's
     * description field without needing its id.
     */
    static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views and listeners
     * exist when it returns; the activity is never finished by the test.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void settingsHubOpensEveryScreen() throws Exception {
        // Written before the hub is built, so the value is already stored when the hub lays out
        // its rows.
        prefs.editor.putBoolean("is_oven", true).apply();
        SettingActivity hub = open(SettingActivity.class);
        // Each pair is a row label and the activity its click must start; getNextStartedActivity
        // takes one intent per click, so a row that starts nothing yields null and fails on
        // getComponent.
        Object[][] rows = {
                {R.string.general_setting, SettingGeneralActivity.class}, {R.string.ui, SettingUIActivity.class},
                {R.string.stream_format, SettingFormatActivity.class},
                {R.string.multiple_screen, SettingMultiScreenActivity.class},
                {R.string.clear_data, SettingClearDataActivity.class},
                {R.string.automation, SettingAutomationActivity.class},
                {R.string.player_setting, SettingPlayerActivity.class},
                {R.string.time_format, SettingTimeFormatActivity.class},
                {R.string.notifications, NotificationsActivity.class}, {R.string.profile, ProfileActivity.class},
                {R.string.speed_test, NetworkSpeedActivity.class}, {R.string.about, AboutUsActivity.class},
                {R.string.vpn, OpenVPNActivity.class}};
        for (Object[] row : rows) {
            clickText(hub.getWindow().getDecorView(), hub.getString((Integer) row[0]));
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // These four rows leave the settings screens: two are checked by their system settings
        // action, and two are checked by the web_url extra they pass on.
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.wifi_setting));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.post_notification));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.terms_and_conditions));
        assertEquals("http://tvapp.example/terms", shadowOf(hub).getNextStartedActivity().getStringExtra("web_url"));
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.privacy_policy));
        assertEquals("http://tvapp.example/privacy-policy",
                shadowOf(hub).getNextStartedActivity().getStringExtra("web_url"));
        // Parental control shows a dialog instead of starting a screen; dismissing it through
        // DialogUtils keeps its static reference from reaching later tests.
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.parental_control));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        app.dialog.DialogUtils.dismissDialog();
    }

    @Test
    public void hubRowsFollowTheLoginType() {
        // Under "playlist" the stream format, profile and VPN rows are absent, while multiple
        // screen and feedback remain.
        prefs.setLoginType("playlist");
        SettingActivity hub = open(SettingActivity.class);
        View root = hub.getWindow().getDecorView();
        assertNull(find(root, hub.getString(R.string.stream_format)));
        assertNull(find(root, hub.getString(R.string.profile)));
        assertNotNull(find(root, hub.getString(R.string.multiple_screen)));
        assertNotNull(find(root, hub.getString(R.string.feedback)));
        assertNull(find(root, hub.getString(R.string.vpn)));
        prefs.setLoginType("single_stream");
        // A new hub is built because the rows are fixed when the activity is set up; the labels
        // still come from the first hub, which shares the same resources.
        root = open(SettingActivity.class).getWindow().getDecorView();
        assertNull(find(root, hub.getString(R.string.feedback)));
        assertNull(find(root, hub.getString(R.string.multiple_screen)));
    }

    @Test
    public void generalSettingsSaveAndReadBack() throws Exception {
        // Seeds the values the screen must show on open: the agent text and a movie limit of 30.
        // The live limit is left unset, so its default of 20 differs from the 10 picked below.
        prefs.editor.putString("agent_name", "OldAgent").putInt("movie_limit", 30).apply();
        SettingGeneralActivity screen = open(SettingGeneralActivity.class);
        EditText agent = screen.findViewById(R.id.et_agent);
        assertEquals("OldAgent", agent.getText().toString());
        assertEquals("30", ((TextView) screen.findViewById(R.id.tv_add_recently_movie)).getText().toString());
        // Opens the live limit list; picking item 0 shows "10" at once and saves live_limit as 10.
        screen.findViewById(R.id.ll_recently_live).performClick();
        pick(0);
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_add_recently_live)).getText().toString());
        agent.setText("MyPlayer/1.0");
        ((CheckBox) screen.findViewById(R.id.cbox_cat_reverse)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cbox_auto_start)).setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        // Preferences and the LogoutTask reading are checked only after TestSupport.settle has run
        // on the screen.
        TestSupport.settle(screen, 1);
        assertEquals("MyPlayer/1.0", new ApiConfig(screen).getUserAgent());
        // Category reversal is read back through LogoutTask rather than by its key, so the check
        // covers the value that code path sees.
        assertTrue(new LogoutTask(screen, 0).isCategoryOrderReversed());
        assertFalse(prefs.sharedPreferences.getBoolean("auto_start", true));
        assertEquals(10, prefs.sharedPreferences.getInt("live_limit", 20));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void formatPlayerAndTimeScreensSaveTheChoice() throws Exception {
        SettingFormatActivity format = open(SettingFormatActivity.class);
        // On the format screen, rd_1 is saved as live format 0.
        format.findViewById(R.id.rd_1).performClick();
        format.findViewById(R.id.ll_btn_save).performClick();
        TestSupport.settle(format, 1);
        assertEquals(0, new ApiConfig(format).getLiveFormat());

        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        player.findViewById(R.id.rd_2).performClick();
        player.findViewById(R.id.ll_btn_save).performClick();
        // Read straight after the click with no settle, so the player screen writes
        // hardware_decoding during the click itself.
        assertFalse(prefs.sharedPreferences.getBoolean("hardware_decoding", true));

        SettingTimeFormatActivity time = open(SettingTimeFormatActivity.class);
        time.findViewById(R.id.rd_1).performClick();
        time.findViewById(R.id.ll_btn_save).performClick();
        // The 12-hour flag is already stored at the click, while the "Save Data" toast is checked
        // only after settling.
        assertTrue(new ApiConfig(time).is12Format());
        TestSupport.settle(time, 1);
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uiSettingsSaveTheBoxesAndTheme() throws Exception {
        SettingUIActivity screen = open(SettingUIActivity.class);
        ((CheckBox) screen.findViewById(R.id.cbox_card_title)).setChecked(false);
        screen.findViewById(R.id.ll_btn_save).performClick();
        TestSupport.settle(screen, 1);
        assertFalse(prefs.sharedPreferences.getBoolean("ui_card_title", true));
        // isRecreate is a static flag, so it keeps its value after this screen and across tests in
        // the same run.
        assertTrue(config.ThemeSettings.isRecreate);
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        // Tapping the dark theme stores theme page 1 and sets isRecreateSetting; the hub clears
        // that flag when it is opened next, as the last assertion shows.
        screen.tvDark.performClick();
        assertEquals(1, new androidx.lantevik.theme.ThemeEngine(screen).getThemePage());
        assertTrue(config.ThemeSettings.isRecreateSetting);
        open(SettingActivity.class);
        assertFalse(config.ThemeSettings.isRecreateSetting);
    }

    @Test
    public void multiScreenAndAutomationSave() throws Exception {
        SettingMultiScreenActivity multi = open(SettingMultiScreenActivity.class);
        ((CheckBox) multi.findViewById(R.id.cbox_screen)).setChecked(false);
        multi.findViewById(R.id.ll_btn_save).performClick();
        // The multi-screen checkbox is saved during the click, since no settle runs before the
        // read.
        assertFalse(prefs.sharedPreferences.getBoolean("is_screen", true));
        // The select button shows a dialog; pick(-1) presses its OK button and pick(1) then picks
        // item 1 of the newest dialog. That item is stored as screen_data 2 and shows the
        // screen_two image.
        multi.findViewById(R.id.btn_select).performClick();
        pick(-1);
        pick(1);
        TestSupport.settle(multi, 1);
        assertEquals(2, prefs.sharedPreferences.getInt("screen_data", 5));
        assertEquals("Changed screen", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.screen_two, shadowOf(((android.widget.ImageView) multi.findViewById(R.id.iv_screen))
                .getDrawable()).getCreatedFromResId());

        SettingAutomationActivity auto = open(SettingAutomationActivity.class);
        // With nothing stored, the interval reads "5 Hours"; item 5 of the list reads "12 Hours"
        // and is saved as add_data 12.
        assertEquals("5 Hours", ((TextView) auto.findViewById(R.id.tv_auto_update)).getText().toString());
        auto.findViewById(R.id.ll_auto_update).performClick();
        pick(5);
        assertEquals("12 Hours", ((TextView) auto.findViewById(R.id.tv_auto_update)).getText().toString());
        ((CheckBox) auto.findViewById(R.id.cbox_auto_update_live)).setChecked(false);
        auto.findViewById(R.id.ll_btn_save).performClick();
        TestSupport.settle(auto, 1);
        assertFalse(prefs.sharedPreferences.getBoolean("auto_update_live", true));
        assertEquals(12, prefs.sharedPreferences.getInt("add_data", 5));
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the item of the open list dialog, or its OK button for -1. */
    static void pick(int item) {
        // Works only on the latest dialog, and any other dialog type fails the cast; idling the
        // main looper afterwards runs work posted by the click before the caller asserts.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Any negative item presses OK rather than picking from the list.
        if (item < 0) dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        else shadowOf(dialog).clickOnItem(item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void clearDataClearsCacheRecentsAndPositions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte file gives the cache a size, and the clear-cache row label is the string
        // plus screen.cacheSize as computed by the screen.
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "poster.jpg").toPath(), new byte[4096]);
        data.AdsHelper db = new data.AdsHelper(app);
        // A recent channel and a movie seek position are the data that the clear-channels and
        // clear-playback rows must remove.
        db.addRecent("recent_live", new model.StreamItem("101", "Harbor News 24", "", "1", "", 0, "", "live"), 20);
        db.saveWatchProgress("movie_seek", "60000", "10", "201", "Film");
        SettingClearDataActivity screen = open(SettingClearDataActivity.class);
        View root = screen.getWindow().getDecorView();
        clickText(root, screen.getString(R.string.clear_cache) + " " + screen.cacheSize);
        TestSupport.settle(screen, 2);
        assertFalse(new java.io.File(app.getCacheDir(), "poster.jpg").exists());
        // After clearing, the same row is rebuilt with the size "0 MB", so the old label no longer
        // matches.
        assertNotNull(find(root, screen.getString(R.string.clear_cache) + " 0 MB"));
        clickText(root, screen.getString(R.string.clear_channels));
        clickText(root, screen.getString(R.string.clear_playback_movies));
        TestSupport.settle(screen, 2);
        assertTrue(db.getStreams("recent_live", true).isEmpty());
        assertEquals(0, db.getSeekPosition("movie_seek", "201", "Film"));
        // Clearing channels that are already empty shows the already_cleared toast instead.
        clickText(root, screen.getString(R.string.clear_channels));
        assertEquals(screen.getString(R.string.already_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackGoesToTheBackend() throws Exception {
        // Starts the replacement server that answers the feedback request, and stores the user
        // name and password before the hub opens.
        TestSupport.server();
        prefs.editor.putString("user_name", "demo").putString("password", "demo123").apply();
        SettingActivity hub = open(SettingActivity.class);
        clickText(hub.getWindow().getDecorView(), hub.getString(R.string.feedback));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText description = firstEdit(dialog.getWindow().getDecorView());
        // With an empty description the dialog stays open and the field gets the please-describe
        // error, so the positive button does not dismiss it on its own.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(hub.getString(R.string.please_describe_the_problem), description.getError().toString());
        description.setText("Channel 101 stutters");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The report goes to the server, so the loop settles up to 20 rounds until a toast
        // appears.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) TestSupport.settle(hub, 1);
        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Report received"));
    }

    @Test
    public void speedTestShowsTheMeasuredSpeed() throws Exception {
        TestSupport.server();
        NetworkSpeedActivity screen = open(NetworkSpeedActivity.class);
        screen.findViewById(R.id.ll_btn_start).performClick();
        // Polls for up to 20 seconds of wall time, because the measurement runs against the server
        // and fills tvTotalSpeed only when it ends.
        long end = System.currentTimeMillis() + 20000;
        while (screen.tvTotalSpeed.getText().length() == 0 && System.currentTimeMillis() < end) {
            TestSupport.settle(screen, 1);
        }
        assertTrue(screen.tvTotalSpeed.getText().toString(),
                screen.tvTotalSpeed.getText().toString().matches("Total Speed: \\d+\\.\\d\\d Mbps"));
        assertTrue(screen.toDegree > 0);
        assertEquals(View.VISIBLE, screen.layoutStart.getVisibility());
        // formatSpeed gives two decimals: 12.345 becomes "12.35 Mbps".
        assertEquals("12.35 Mbps", NetworkSpeedActivity.formatSpeed(12.345));
    }

    @Test
    public void webAndAboutPagesOpenWithContent() throws Exception {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "http://tvapp.example/terms").putExtra("page_title", "Terms");
        // The page title and URL come only from the intent extras; the title is shown as text and
        // the web view loads the URL.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(find(web.getWindow().getDecorView(), "Terms"));
        assertEquals("http://tvapp.example/terms", shadowOf(web.webView).getLastLoadedUrl());
        AboutUsActivity about = open(AboutUsActivity.class);
        assertNotNull(find(about.getWindow().getDecorView(), about.getString(R.string.app_name)));
        assertNotNull(find(about.getWindow().getDecorView(), "12"));
    }
}
