/*
 * Walks the TV guide and catch-up screens against the panel data that
 * TestSupport.signInWithLiveList sets up before each test. Each screen is built by open, which
 * runs setup and settles it for a given number of seconds. Taps go through tap and row on
 * RecyclerView children, and the intent each screen starts is read from its shadow and passed to
 * the next screen's open. The timeshift tests also fetch the built replay URL over HTTP and expect
 * a 200 reply.
 */
package lantevik.streambox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/** The TV guide (categories, guide one and two) and catch-up (archive categories, channels, programmes, timeshift). */
@RunWith(RobolectricTestRunner.class)
public class EpgCatchUpTest {

    private Context context;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.signInWithLiveList(context);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after the last test in the class.
        server.ReplacementServer.stop();
    }

    static String texts(View view) {
        // Uses the same '|'-joined text of visible views as LiveTvTest, so expected strings read
        // the same way in both classes.
        return LiveTvTest.texts(view);
    }

    /** Taps a list row where the user would: the row, or the first part of it that takes clicks. */
    static boolean tap(View view) {
        // Searches depth-first: the first view with a click listener takes the click, and its
        // performClick result is returned. False means nothing in the row accepts clicks.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // A negative position counts back from the last laid-out child, so -1 is the last row on
        // screen. Only rows the RecyclerView has attached can be reached.
        return rv.getChildAt(position < 0 ? rv.getChildCount() + position : position);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent, int seconds) throws Exception {
        // A null intent opens the screen with no extras.
        T a = Robolectric.buildActivity(type, intent == null ? new Intent(context, type) : intent).setup().get();
        TestSupport.settle(a, seconds);
        return a;
    }

    @Test
    public void categoriesOpenTheGuideChosenInSettings() throws Exception {
        CategoriesActivity a = open(CategoriesActivity.class, null, 2);
        assertEquals("News|Sports|Kids|Adults|Radio|", texts(a.rv));
        for (int choice = 1; choice <= 2; choice++) {
            // The guide choice is read when a category is tapped, so the same screen must open
            // guide one for 1 and guide two for 2. apply is enough here, because the in-memory
            // preferences change at once.
            a.sharedPref.preferences.edit().putInt("is_theme_epg", choice).apply();
            // Row 1 is Sports, whose category id is "2".
            assertTrue(tap(row(a, R.id.rv, 1)));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals((choice == 1 ? EPGOneActivity.class : EPGTwoActivity.class).getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("cat_id"));
            assertEquals("Sports", next.getStringExtra("cat_name"));
        }
    }

    @Test
    public void guideOneShowsTheChannelsAndTheSelectedChannelsProgrammes() throws Exception {
        Intent intent = new Intent(context, EPGOneActivity.class).putExtra("cat_id", "1").putExtra("cat_name", "News");
        EPGOneActivity a = open(EPGOneActivity.class, intent, 3);
        // The guide lists the category name first, then its channels, then the first channel's
        // programmes with their times.
        assertTrue(texts(a.getWindow().getDecorView()).startsWith("News|Harbor News 24|City Watch|00:00 - 01:00|Morning Briefing|01:00 - 02:00|World Desk|"));
        // Tapping the second channel, City Watch, replaces the programme list with that channel's
        // programmes.
        assertTrue(tap(row(a, R.id.rv, 1)));
        TestSupport.settle(a, 3);
        assertTrue(texts(a.epgRecycler).startsWith("00:00 - 00:30|Local Report|00:30 - 01:00|Traffic and Weather|"));

        // a category without channels shows the empty guide
        EPGOneActivity empty = open(EPGOneActivity.class, new Intent(context, EPGOneActivity.class).putExtra("cat_id", "99"), 1);
        // Category "99" has no channels, so the empty layout shows and the guide layout is gone.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_epg_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_epg).getVisibility());
    }

    @Test
    public void aHomeReachesGuideTwoWhichPlaysTheChannelInItsMiniPlayerAndOpensTheFullPlayer() throws Exception {
        new config.ApiConfig(context).setCurrentDate("date_tv");
        Activity home = open(lantevik.streambox.activity.ui.GlossyActivity.class, null, 1);
        home.findViewById(R.id.select_epg).performClick();  // live with EPG, then its guide button
        // Each screen is opened from the intent the previous screen started, so the test follows
        // the real navigation instead of building intents itself.
        Activity live = open(lantevik.streambox.activity.LiveTvActivityInBackground.class, shadowOf(home).getNextStartedActivity(), 3);
        live.findViewById(R.id.iv_epg).performClick();
        CategoriesActivity categories = open(CategoriesActivity.class, shadowOf(live).getNextStartedActivity(), 2);
        assertTrue(tap(row(categories, R.id.rv, 1)));  // Sports, in guide two by default
        EPGTwoActivity a = open(EPGTwoActivity.class, shadowOf(categories).getNextStartedActivity(), 4);
        // The mini player is already playing before any channel is tapped.
        assertEquals(exoplayer.MediaPlayer.STATE_READY, a.player.getPlaybackState());
        assertTrue(tap(row(a, R.id.rv, 1)));
        TestSupport.settle(a, 4);
        assertEquals(exoplayer.MediaPlayer.STATE_READY, a.player.getPlaybackState());
        // Row 1 of Sports plays stream 202.
        assertTrue(LiveTvTest.playing(a.player).endsWith("live/demo/demo123/202.ts"));
        String title = a.txtTitle.getText().toString();  // the programme on air
        // The programme on air depends on the time of day the test runs, so either title is
        // accepted.
        assertTrue(title, title.equals("Basketball Tonight") || title.equals("Tennis Classics"));
        assertTrue(texts(a.epgRecycler).contains("Basketball Tonight|"));
        a.findViewById(R.id.vw_player).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExoPlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        // The full player is handed the tapped position 1 and the category's channel list through
        // the ThemeSettings statics.
        assertEquals(1, ThemeSettings.currentPosition);
        assertEquals("Goal Line HD", ThemeSettings.channelList.get(0).name);
    }

    @Test
    public void catchUpListsArchivesAndPlaysAProgrammeThroughTimeshift() throws Exception {
        CatchUpActivity cats = open(CatchUpActivity.class, null, 2);
        assertEquals("News|Sports|Kids|", texts(cats.rv));  // Adults has no archive
        assertTrue(tap(row(cats, R.id.rv, 0)));
        Intent toLive = shadowOf(cats).getNextStartedActivity();
        assertEquals("1", toLive.getStringExtra("cat_id"));

        CatchUpLiveActivity live = open(CatchUpLiveActivity.class, toLive, 2);
        assertEquals("Harbor News 24|", texts(live.rv));  // City Watch has no archive
        assertTrue(tap(row(live, R.id.rv, 0)));
        Intent toEpg = shadowOf(live).getNextStartedActivity();
        assertEquals("101", toEpg.getStringExtra("stream_id"));

        CatchUpEpgActivity epg = open(CatchUpEpgActivity.class, toEpg, 3);
        // Each day tab is one child of rv_tab.
        int days = ((RecyclerView) epg.findViewById(R.id.rv_tab)).getChildCount();
        assertTrue(String.valueOf(days), days == 3 || days == 4);  // three days back, today once a programme ended
        // Opens the last tab, the newest day, and then replays its first programme.
        assertTrue(tap(row(epg, R.id.rv_tab, -1)));
        TestSupport.settle(epg, 2);
        assertTrue(tap(row(epg, R.id.rv_epg, 0)));
        Intent play = shadowOf(epg).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("video_url");
        // The replay goes through the timeshift endpoint with the stream id and start time. A
        // one-hour programme gives duration=60, so duration counts minutes.
        assertTrue(url, url.contains("streaming/timeshift.php?username=demo&password=demo123&stream=101&start="));
        assertTrue(url, url.endsWith("&duration=60"));
        // Fetching the URL checks that the server actually serves the replay, not only that the
        // string is built.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void aProgrammeEndingAtMidnightReplaysForItsWholeLength() throws Exception {
        Intent intent = new Intent(context, CatchUpEpgActivity.class).putExtra("stream_id", "201").putExtra("stream_name", "Goal Line HD");
        CatchUpEpgActivity epg = open(CatchUpEpgActivity.class, intent, 3);
        assertTrue(tap(row(epg, R.id.rv_tab, 1)));  // six days back: the whole day is in the archive
        TestSupport.settle(epg, 2);
        // The last programme runs from 22:00 to 00:00. "Now|" is removed so the check holds
        // whether or not the row carries that label.
        assertEquals("22:00 - 00:00|Match Review|", texts(row(epg, R.id.rv_epg, -1)).replace("Now|", ""));
        assertTrue(tap(row(epg, R.id.rv_epg, -1)));
        String url = shadowOf(epg).getNextStartedActivity().getStringExtra("video_url");
        // Counting the midnight end on the same day would give 0 - 1320 = -1320 minutes. The
        // expected duration=120 from a start of 22:00:00 shows the end is taken on the next day.
        assertTrue(url, url.endsWith(":22:00:00&duration=120"));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void programmesThatCannotLoadSayTheServerIsNotConnected() throws Exception {
        // commit writes synchronously, so the unreachable server address is in place before the
        // screen reads it. The programme request then fails, and the screen reports this through a
        // toast.
        new config.ApiConfig(context).preferences.edit().putString("server_url", "http://127.0.0.1:9/").commit();
        Intent intent = new Intent(context, CatchUpEpgActivity.class).putExtra("stream_id", "201").putExtra("stream_name", "Goal Line HD");
        open(CatchUpEpgActivity.class, intent, 3);
        assertEquals(context.getString(R.string.err_server_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
