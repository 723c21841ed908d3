/*
 * Drives the two channel pickers and the multi-screen activity under Robolectric, against a local
 * replacement server whose base address each test gets from TestSupport.server. Channels reach the
 * screens through the cached live list that liveList writes into LogoutTask storage. The pickers
 * read that list, page it and hand the chosen channel back as the stream_id extra. The
 * multi-screen activity receives it as an activity result and plays it in the slot whose add
 * button opened the picker. The login type stored in ApiConfig decides which picker opens and what
 * stream_id holds: a full stream URL for a playlist login, a bare id for a panel login.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import config.ApiConfig;
import data.LogoutTask;
import model.Credentials;
import lantevik.binge4k.R;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.MultipleScreenActivity;

/** The channel pickers (playlist and panel lists) and the multi-screen players they feed. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {

    /**
     * Base address of the replacement server, set again before every test and used as the prefix
     * of every playlist stream URL.
     */
    private String panel;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        panel = TestSupport.server();
    }

    /**
     * Stops the shared server once, after the last test of the class, not after each test.
     */
    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /** Stores the cached live list: each entry is {stream_id, name, category_id}. */
    private void liveList(String[]... entries) throws Exception {
        JSONArray live = new JSONArray();
        for (String[] e : entries) {
            // The third field fills both category_id and category_name, so a test passes a name
            // such as News for playlist lists and an id such as 1 for panel lists.
            live.put(new JSONObject().put("stream_id", e[0]).put("name", e[1]).put("category_id", e[2])
                    .put("category_name", e[2]));
        }
        // The whole list is stored as one JSON string under json_live, the cache the pickers and
        // the multi-screen activity take their channels from.
        new LogoutTask(context, 0).putString("json_live", live.toString());
    }

    /**
     * The row at that position must be laid out: findViewHolderForAdapterPosition gives null for
     * an unbound row, and reading itemView then throws.
     */
    private static View item(Activity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, which includes rows not on screen, unlike counting child views.
     */
    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void playlistPickerPagesCategoriesAndReturnsTheChosenChannel() throws Exception {
        // Worked paging: 25 News channels and one Sports channel give two categories; the first
        // page shows 10 News rows, and two scrolls of 500 pixels, each followed by a settle, load
        // the rest until all 25 are present.
        String[][] channels = new String[26][];
        for (int i = 0; i < 25; i++) channels[i] = new String[]{panel + "live/demo/demo123/" + (1000 + i) + ".ts", "News " + i, "News"};
        channels[25] = new String[]{panel + "live/demo/demo123/201.ts", "Goal Line HD", "Sports"};
        liveList(channels);
        FilterPlaylistActivity picker = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        TestSupport.settle(picker, 2);
        assertEquals(2, count(picker, R.id.rv_cat));
        assertEquals(10, count(picker, R.id.rv));
        for (int pages = 2; pages <= 3; pages++) {
            ((RecyclerView) picker.findViewById(R.id.rv)).scrollBy(0, 500);
            TestSupport.settle(picker, 2);
        }
        assertEquals(25, count(picker, R.id.rv));

        // Position 1 is the Sports category, so the channel list drops to its single channel.
        item(picker, R.id.rv_cat, 1).findViewById(R.id.tv_cat_mob).performClick();
        TestSupport.settle(picker, 2);
        assertEquals(1, count(picker, R.id.rv));
        ((EditText) picker.findViewById(R.id.edt_search)).setText("new");
        TestSupport.settle(picker, 2);
        // The search narrows the category list to one row, while the channel list still holds the
        // Sports channel, which is what position 0 returns below.
        assertEquals(1, count(picker, R.id.rv_cat));

        // Choosing a channel finishes the picker with RESULT_OK and the channel's full stream URL
        // as stream_id, the form a playlist login uses.
        item(picker, R.id.rv, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(panel + "live/demo/demo123/201.ts", shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
    }

    @Test
    public void panelPickerPagesCategoriesAndReturnsTheChosenChannel() throws Exception {
        // Panel categories come from their own json_live_cat cache and channels point to them by
        // id, whereas the playlist picker above builds its categories from the channels alone.
        JSONArray cats = new JSONArray().put(new JSONObject().put("category_id", "1").put("category_name", "News"))
                .put(new JSONObject().put("category_id", "2").put("category_name", "Sports"));
        new LogoutTask(context, 0).putString("json_live_cat", cats.toString());
        String[][] channels = new String[13][];
        // Twelve News channels with ids 110 to 121 and one Sports channel with id 201.
        for (int i = 0; i < 12; i++) channels[i] = new String[]{String.valueOf(110 + i), "News " + i, "1"};
        channels[12] = new String[]{"201", "Goal Line HD", "2"};
        liveList(channels);
        FilterActivity picker = Robolectric.buildActivity(FilterActivity.class).setup().get();
        TestSupport.settle(picker, 2);
        // Five category rows for two stored categories: the activity adds rows of its own, and the
        // Sports category is the last one, at position 4.
        assertEquals(5, count(picker, R.id.rv_cat));
        assertEquals(10, count(picker, R.id.rv));
        ((RecyclerView) picker.findViewById(R.id.rv)).scrollBy(0, 500);
        TestSupport.settle(picker, 2);
        // One scroll moves from the first page of 10 to all 12 rows.
        assertEquals(12, count(picker, R.id.rv));

        item(picker, R.id.rv_cat, 4).findViewById(R.id.tv_cat_mob).performClick();
        TestSupport.settle(picker, 2);
        assertEquals(1, count(picker, R.id.rv));
        item(picker, R.id.rv, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // A panel picker returns the bare stream id, not a URL.
        assertEquals("201", shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
    }

    @Test
    public void multiScreenPlaysPickedChannelsAndGivesUpOnBrokenOnes() throws Exception {
        // A playlist login makes every add button open FilterPlaylistActivity, which the first
        // pick checks.
        new ApiConfig(context).setLoginType("playlist");
        liveList(new String[]{panel + "live/demo/demo123/101.ts", "Harbor News 24", "News"},
                new String[]{panel + "live/demo/demo123/999.ts", "Gone", "News"});
        MultipleScreenActivity screen = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.ll_add_one).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FilterPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        // Robolectric records startActivityForResult both as a for-result start and as a plain
        // start; taking the plain one too keeps that queue empty for later checks.
        shadow.getNextStartedActivity();
        // Delivers the picker's answer straight to the activity, as if the picker had finished
        // with this channel.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", panel + "live/demo/demo123/101.ts"));
        TestSupport.settle(screen, 3);
        // The slot's name is looked up from the cached list by the returned URL; once playback
        // runs, the player is shown and the loading view hidden.
        assertEquals("Harbor News 24", ((TextView) screen.findViewById(R.id.tv_name_one)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.player_one).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loading_one).getVisibility());

        screen.findViewById(R.id.ll_add_tow).performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", panel + "live/demo/demo123/999.ts"));
        // Stream 999 does not play, and 15 seconds give the slot room to retry: five error toasts
        // counting up to 5/5, after which the slot is emptied, its add button shown again and its
        // player hidden.
        TestSupport.settle(screen, 15);
        assertTrue(ShadowToast.showedToast("Playback error - 2/5 "));
        assertTrue(ShadowToast.showedToast("Playback error - 5/5 "));
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_add_tow).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.player_tow).getVisibility());
        // Slot two's counter is back at 1 after giving up, the same value slot three holds after
        // starting without trouble.
        assertEquals(1, screen.errorCount2);

        // a panel login picks its channels from the panel's lists and plays them from the panel
        new ApiConfig(context).setLoginType("stream");
        // The saved credentials point at the same replacement server and demo account the playlist
        // URLs use.
        new ApiConfig(context).saveUserInfo(null, new Credentials(panel, "demo", "demo123", "demo"));
        // The list is replaced by one panel-style entry whose third field is a category id.
        liveList(new String[]{"101", "Harbor News 24", "1"});
        screen.findViewById(R.id.ll_add_three).performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        // The login type alone switches the picker to FilterActivity.
        assertEquals(FilterActivity.class.getName(), pick.getComponent().getClassName());
        shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", "101"));
        TestSupport.settle(screen, 3);
        assertEquals("Harbor News 24", ((TextView) screen.findViewById(R.id.tv_name_three)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loading_three).getVisibility());
        assertEquals(1, screen.errorCount3);

        // from the live player: its channel plays in slot one; two screens chosen in the settings leave slots
        // three and four out
        context.getSharedPreferences(ApiConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("screen_data", 2).commit();
        // is_player with a stream_id makes the new activity start that channel in slot one without
        // a pick.
        Intent fromPlayer = new Intent(context, MultipleScreenActivity.class).putExtra("is_player", true)
                .putExtra("stream_id", "101");
        screen = Robolectric.buildActivity(MultipleScreenActivity.class, fromPlayer).setup().get();
        TestSupport.settle(screen, 3);
        assertEquals("Harbor News 24", ((TextView) screen.findViewById(R.id.tv_name_one)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_screen_three).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_screen_four).getVisibility());
    }
}
