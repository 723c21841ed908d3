/*
 * Covers the radio screen and the download service under Robolectric, signed in before each test
 * as a one_ui login against the replacement server. Stations come from the cached live list, play
 * in the activity's player, switch with the next button and pause on a ringing call broadcast.
 * Downloads start from a movie's details and are run by DownloadService through its static
 * downloadQueue. They are written through a cipher to temp files and recorded in the AdsHelper
 * database, which DownloadActivity lists for playing and deleting. waitUntil polls these
 * background steps by settling the activity one second at a time.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import config.ApiConfig;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.DownloadService;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.ui.GlossyActivity;

/** The radio screen and its player, and downloads from the service to the downloads list. */
@RunWith(RobolectricTestRunner.class)
public class RadioDownloadTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestSupport.deviceParts();
        app = RuntimeEnvironment.getApplication();
        ApiConfig prefs = new ApiConfig(app);
        prefs.setLoginType("one_ui");
        // The server address and demo account go into the preferences ApiConfig reads, so panel
        // requests reach the replacement server.
        prefs.editor.putString("server_url", TestSupport.server()).putString("user_name", "demo")
                .putString("password", "demo123").apply();
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    @Test
    public void thePanelsStationsPlayPauseSwitchAndPauseOnACall() throws Exception {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        home.findViewById(R.id.select_live).performClick();
        // Opening the live section first fills the cached live list that the radio screen takes
        // its stations from.
        TestSupport.settle(home, 5);
        home.findViewById(R.id.iv_radio).performClick();
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, TestSupport.settle(home, 1)).setup().get();
        TestSupport.settle(radio, 2);
        View root = radio.getWindow().getDecorView();
        // Radio entries are listed and the TV channel is left out.
        assertNotNull(SettingsTest.find(root, "City Jazz"));
        assertNull(SettingsTest.find(root, "Goal Line HD"));
        // Opening the screen again must not add stations twice: the static allStations still holds
        // 3.
        TestSupport.settle(Robolectric.buildActivity(RadioActivity.class).setup().get(), 2);  // opened again
        assertEquals(3, config.ThemeSettings.allStations.size());

        SettingsTest.clickText(radio.stationRecycler, "Harbor FM");
        // Playback starts asynchronously, so the test polls until the player reports playing.
        waitUntil(radio, () -> radio.player.isPlaying());
        assertEquals("Harbor FM", radio.stationTitle.getText().toString());
        radio.playButton.performClick();
        assertFalse(radio.player.isPlaying());
        // Next moves from Harbor FM to City Jazz and starts it, even though the previous station
        // was paused.
        radio.findViewById(R.id.iv_radio_next).performClick();
        assertEquals("City Jazz", radio.stationTitle.getText().toString());
        waitUntil(radio, () -> radio.player.isPlaying());

        // A ringing phone-state broadcast, delivered once the main looper is idled, pauses the
        // player.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.player.isPlaying());
    }

    @Test
    public void movieDownloadIsListedPlayedAndDeleted() throws Exception {
        Intent details = new Intent(app, DetailsMovieActivity.class).putExtra("stream_id", "1001")
                .putExtra("stream_name", "Steel Horizon");
        DetailsMovieActivity movie = Robolectric.buildActivity(DetailsMovieActivity.class, details).setup().get();
        TestSupport.settle(movie, 2);
        movie.findViewById(R.id.ll_download).performClick();
        // The details screen starts DownloadService with an intent carrying the movie's URL, which
        // the second download below reuses.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());

        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        // A second start copies the first intent with id, title, URL and file name switched to
        // movie 1002, so two downloads are queued on one service.
        service.startCommand(0, 1);
        service.withIntent(new Intent(start).putExtra("id", "1002").putExtra("title", "Night Convoy")
                .putExtra("url", start.getStringExtra("url").replace("1001.mp4", "1002.mkv"))
                .putExtra("file_name", "movie_1002.mkv")).startCommand(0, 2);
        AdsHelper db = new AdsHelper(app);
        // Both downloads count as done only when two rows are recorded and the static queue is
        // drained.
        waitUntil(movie, () -> db.getDownloads().size() == 2 && DownloadService.downloadQueue.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File file = new File(app.getExternalFilesDir(""), "temp/movie_1001.mp4");
        assertTrue(file.length() > 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification with the last download's id, 1002, exists, and totalCount is back to 0
        // once nothing is left.
        assertNotNull(shadowOf(notifications).getNotification(1002));
        assertEquals(0, service.get().totalCount);

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        TestSupport.settle(list, 2);
        // The card is reached through the title's parent; tapping it plays the file URI with
        // player_type download.
        View card = ((View) SettingsTest.find(list.rv, "Steel Horizon").getParent()).findViewById(R.id.fd_movie_card);
        card.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("download", play.getStringExtra("player_type"));
        assertEquals(android.net.Uri.fromFile(file).toString(), play.getStringExtra("video_url"));
        VodPlayerTest.subtitle(play.getStringExtra("video_name"));
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        waitUntil(player, () -> player.player.isPlaying());
        // The downloaded file, read through the cipher, plays with three track groups.
        assertEquals(3, player.player.getCurrentTracks().groups.size());
        // The served file itself, which the cipher did not write, is no container once read through it,
        // also with the title's subtitle merged in.
        File plain = new File(file.getParent(), "plain.mp4");
        try (java.io.InputStream served = new java.net.URL(start.getStringExtra("url")).openStream()) {
            java.nio.file.Files.write(plain.toPath(), served.readAllBytes());
        }
        Robolectric.buildActivity(ExoPlayerActivity.class, new Intent(play).putExtra("video_url", android.net.Uri.fromFile(plain).toString())).setup();
        TestSupport.settle(list, 6);
        assertEquals("Failed : ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED", ShadowToast.getTextOfLatestToast());

        // Deleting removes the file and its row, while the other download stays listed.
        card.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(1, db.getDownloads().size());
        assertNull(SettingsTest.find(list.rv, "Steel Horizon"));
        assertNotNull(SettingsTest.find(list.rv, "Night Convoy"));
    }

    @Test
    public void noStationsShowTheEmptyViewAndAFailedDownloadLeavesNothing() throws Exception {
        // A live list holding only a TV stream leaves no stations, so the empty view shows and the
        // list is hidden.
        new data.LogoutTask(app, 0).putString("json_live",
                "[{\"stream_id\":\"103\",\"name\":\"Goal Line HD\",\"stream_type\":\"live\"}]");
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        TestSupport.settle(radio, 2);
        assertEquals(View.VISIBLE, radio.emptyContainer.getVisibility());
        assertEquals(View.GONE, radio.stationRecycler.getVisibility());

        // Stream 9999 is not served, so the download fails; it must leave neither a temp file nor
        // a database row.
        Intent missing = new Intent(app, DownloadService.class).setAction(DownloadService.ACTION_START)
                .putExtra("id", "9999").putExtra("title", "Gone").putExtra("file_name", "movie_9999.mp4")
                .putExtra("url", new ApiConfig(app).getServerUrl() + "movie/demo/demo123/9999.mp4");
        Robolectric.buildService(DownloadService.class, missing).create().startCommand(0, 1);
        waitUntil(radio, () -> DownloadService.downloadQueue.isEmpty());
        assertFalse(new File(app.getExternalFilesDir(""), "temp/movie_9999.mp4").exists());
        assertTrue(new AdsHelper(app).getDownloads().isEmpty());
    }

    /**
     * Target type for the lambdas passed to waitUntil.
     */
    interface Check {
        boolean ok();
    }

    /**
     * Settles at most 40 one-second rounds, stopping early once the check holds, then asserts it;
     * a check still false after those rounds fails the test.
     */
    static void waitUntil(android.app.Activity activity, Check check) throws InterruptedException {
        for (int i = 0; i < 40 && !check.ok(); i++) TestSupport.settle(activity, 1);
        assertTrue(check.ok());
    }
}
