/*
 * Tests for ExoPlayerActivity playing from the replacement server. Each test stores the demo
 * login, reaches the player either through a details screen's play action or with a hand-built
 * intent, settles it, and reads the playing URI from the player by reflection. Resume positions
 * and the recent list are written and read through AdsHelper. Subtitle files are placed in the
 * app's external subtitles folder before the player starts. The shared server is stopped once
 * after the class.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import config.ThemeSettings;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;

/** The VOD player: what it plays, where it resumes, what it saves, and its controls. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

    /**
     * This is the panel URL with its trailing slash, and the prefix of every expected stream URL.
     */
    String panel;

    @Before
    public void signIn() throws Exception {
        TestSupport.deviceParts();
        panel = TestSupport.server();
        // Only the credentials are stored here; no login type and no list download are needed for
        // playback.
        new config.ApiConfig(RuntimeEnvironment.getApplication())
                .saveUserInfo(null, new model.Credentials(panel, "demo", "demo123", "Demo"));
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * setClass points the intent at the player whatever component it carried, so callers pass only
     * the extras, and setup runs the activity through create, start and resume.
     */
    static ActivityController<ExoPlayerActivity> player(Intent extras) {
        return Robolectric.buildActivity(ExoPlayerActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)).setup();
    }

    /** Opens the movie's details and plays it from there, as the user does. */
    static ActivityController<ExoPlayerActivity> fromDetails(String id, String name) throws Exception {
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), DetailsMovieActivity.class).putExtra("stream_id", id).putExtra("stream_name", name)
                .putExtra("stream_icon", "").putExtra("stream_rating", "7.4")).setup().get();
        // The details screen settles for three seconds so its data is loaded before the play tap.
        TestSupport.settle(details, 3);
        details.findViewById(R.id.ll_play_movie).performClick();
        // The player receives exactly the intent the details screen started, so the extras match
        // the user's path.
        return Robolectric.buildActivity(ExoPlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup();
    }

    static String playing(ExoPlayerActivity a) {
        // The URI is taken from the player's private field "source", so these assertions depend on
        // that field's name.
        Object source = ReflectionHelpers.getField(a.player, "source");
        return ((u2.a_2) source).uri().toString();
    }

    static String title(ExoPlayerActivity a) {
        return ((TextView) a.findViewById(R.id.player_title)).getText().toString();
    }

    @Test
    public void movieResumesAtSavedPositionAndSavesItOnExit() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // A saved position of 42000 ms for stream 1001 is what the player should resume from.
        new AdsHelper(c).saveWatchProgress("movie_seek", "42000", "11", "1001", "Steel Horizon");
        // A subtitle file kept for the title and release year is played beside the movie.
        subtitle("Steel.Horizon.2021");
        ActivityController<ExoPlayerActivity> controller = fromDetails("1001", "Steel Horizon");
        ExoPlayerActivity a = controller.get();
        TestSupport.settle(a, 3);
        assertEquals(panel + "movie/demo/demo123/1001.mp4", playing(a));
        assertEquals("Steel Horizon", title(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.media_route_button).getVisibility());
        assertTrue(a.player.isPlaying());
        // Three track groups are expected with the subtitle file in place.
        assertEquals(3, a.player.getCurrentTracks().groups.size());
        long at = a.player.getCurrentPosition();
        // Settling three seconds makes about 60 passes that advance the looper 250 ms each, so up
        // to 15 s of play: 42000 plus 15000 is 57000, inside the 60000 bound.
        assertTrue("resumed at " + at, at > 42000 && at < 60000);

        // The movie goes to the recently watched list; leaving the player stores where it stopped.
        assertEquals("1001", new AdsHelper(c).getMovies("recent_movie", true).get(0).streamId);
        // Running pause, stop and destroy in order lets the player store its position, which is at
        // least the one read before.
        controller.pause().stop().destroy();
        assertTrue(new AdsHelper(c).getSeekPosition("movie_seek", "1001", "Steel Horizon") >= at);
    }

    static void subtitle(String name) throws Exception {
        // The file name is the title's words joined by dots, then the year and ".en.srt", for
        // example "Steel.Horizon.2021.en.srt"; the content is a single one-second cue.
        File subtitle = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("subtitles"), name + ".en.srt");
        Files.write(subtitle.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes());
    }

    @Test
    public void singleUrlLocalFileAndWrongAccount() throws Exception {
        // The "single" type plays the URL from the extras as given, titled with video_name.
        ExoPlayerActivity single = player(new Intent().putExtra("player_type", "single")
                .putExtra("video_name", "Convoy").putExtra("video_url", panel + "movie/demo/demo123/1002.mkv")).get();
        TestSupport.settle(single, 3);
        assertEquals("Convoy", title(single));
        assertTrue(single.player.isPlaying());

        File video = File.createTempFile("clip", ".mp4");
        // An eight-byte file is enough for the local player to report playing.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        ExoPlayerActivity local = player(new Intent().putExtra("player_type", "local")
                .putExtra("video_name", "Clip").putExtra("video_url", video.getAbsolutePath())).get();
        TestSupport.settle(local, 2);
        assertTrue(local.player.isPlaying());
        // The route button is hidden for a local file, unlike the panel streams.
        assertEquals(View.GONE, local.findViewById(R.id.media_route_button).getVisibility());

        // The panel refuses a wrong password: the player retries, then gives up.
        ExoPlayerActivity refused = player(new Intent().putExtra("player_type", "single")
                .putExtra("video_name", "X").putExtra("video_url", panel + "movie/demo/wrong/1002.mkv")).get();
        // Six seconds leave room for the retries before the player gives up, hides its progress
        // bar and shows a toast starting with "Failed : ".
        TestSupport.settle(refused, 6);
        assertTrue(!refused.player.isPlaying());
        assertEquals(View.GONE, refused.progressBar.getVisibility());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Failed : "));
    }

    @Test
    public void episodesPlayInOrderWithTheirListAndResume() throws Exception {
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DetailsSeriesActivity.class).putExtra("series_id", "501")
                .putExtra("series_name", "Dockside Files").putExtra("series_rating", "7.9").putExtra("series_cover", ""))
                .setup().get();
        TestSupport.settle(details, 4);
        // Tapping the first episode row makes the details screen start the player with the
        // season's episode list.
        details.rvEpisodes.getChildAt(0).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        // Progress is saved for the third episode before the player is built, so reaching that
        // episode later resumes it at 90000 ms.
        new AdsHelper(details).saveWatchProgress("epi_seek", "90000", "5", "50103",
                "Dockside Files - S01E03 - Fog Horn");

        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup();
        ExoPlayerActivity a = controller.get();
        // The first showing of the controls, once the player is given its episode, brings the next-episode button.
        for (int i = 0; i < 100 && !a.controllerShown; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(a.controllerShown);
        assertEquals(View.VISIBLE, a.skipNextButton.getVisibility());
        TestSupport.settle(a, 3);
        // Playback starts with the tapped first episode, 50101.
        assertEquals(panel + "series/demo/demo123/50101.mp4", playing(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.exo_episodes).getVisibility());

        // On pass 1 the index becomes 1 and the URL starts with "50102."; on pass 2 it becomes 2
        // and starts with "50103.". The extension is not checked.
        for (int next = 1; next <= 2; next++) {
            // A tap brings up the controls, and the next-episode button with them.
            a.findViewById(R.id.exo_controller_close).performClick();
            a.playerView.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals(View.VISIBLE, a.skipNextButton.getVisibility());
            a.skipNextButton.performClick();
            TestSupport.settle(a, 3);
            assertEquals(next, ThemeSettings.episodeIndex);
            assertTrue(playing(a), playing(a).startsWith(panel + "series/demo/demo123/5010" + (next + 1) + "."));
        }
        // The third episode resumed from its saved 90000 ms.
        assertTrue(a.player.getCurrentPosition() >= 90000);

        // The episodes overlay lists the season's episodes; choosing one plays it, and leaving saves its position.
        a.findViewById(R.id.exo_episodes).performClick();
        android.view.ViewGroup list = a.findViewById(R.id.rv_dialog);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Choosing the first episode's row hides the overlay and switches playback back to 50101.
        MoviesSeriesTest.row(list, "S01E01 - The Crate").performClick();
        TestSupport.settle(a, 2);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(panel + "series/demo/demo123/50101.mp4", playing(a));

        controller.pause().stop().destroy();
        // Progress is saved under the episode's full "series - code - title" name, not under the
        // series name alone.
        assertTrue(new AdsHelper(details).getSeekPosition("epi_seek", "50101", "Dockside Files - S01E01 - The Crate") > 0);
    }

    @Test
    public void controlsInfoResizeVolumeBoostAndPictureInPicture() throws Exception {
        // A subtitle file for "Night Convoy" is written so the player loads a third track group
        // here too.
        subtitle("Night.Convoy.2019");
        ActivityController<ExoPlayerActivity> controller = fromDetails("1002", "Night Convoy");
        ExoPlayerActivity a = controller.get();
        TestSupport.settle(a, 3);
        assertEquals(panel + "movie/demo/demo123/1002.mkv", playing(a));
        assertEquals(3, a.player.getCurrentTracks().groups.size());

        // The info panel needs the decoded video size, which the plain player never reports: it asks to wait.
        a.findViewById(R.id.exo_media_info).performClick();
        // The info panel stays hidden, and the please-wait toast shows instead.
        assertEquals(View.GONE, a.findViewById(R.id.ll_media).getVisibility());
        assertEquals(a.getString(R.string.please_wait_a_minute), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Resize steps through fill, zoom and fit.
        a.findViewById(R.id.exo_resize).performClick();
        // Starting from the initial mode, the first tap selects fill and the second selects zoom.
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL, a.playerView.getResizeMode());
        a.findViewById(R.id.exo_resize).performClick();
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM, a.playerView.getResizeMode());

        // Volume up past the maximum turns on the loudness boost; volume down lowers the boost first.
        android.media.AudioManager audio = (android.media.AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
        // The stream starts one step below its maximum and the boost is reset because it is
        // static, so the first volume-up reaches the maximum and the second adds one boost step.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, max - 1, 0);
        volume.VolumeHelper.boostSteps = 0;
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_VOLUME_UP, android.view.KeyEvent.KEYCODE_VOLUME_UP}) {
            a.onKeyDown(key, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(max, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

        // Leaving the player while it plays goes to picture-in-picture.
        controller.userLeaving();
        // Leaving while playing enters picture-in-picture, and pausing then does not stop
        // playback.
        assertTrue(a.isInPictureInPictureMode());
        controller.pause();  // the picture-in-picture window keeps playing
        assertTrue(a.player.isPlaying());
        assertEquals(1, volume.VolumeHelper.boostSteps);
        int down = android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
        // Volume-down first removes the single boost step, from 1 to 0, and leaves the stream
        // volume at its maximum.
        a.onKeyDown(down, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, down));
        assertEquals(0, volume.VolumeHelper.boostSteps);
        assertEquals(max, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }
}
