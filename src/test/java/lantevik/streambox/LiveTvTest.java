/*
 * Exercises the live TV screens against the panel data signed in before each test. LiveTvActivity
 * and LiveTvActivityInBackground are used for browsing and preview, ExoPlayerLiveActivity for
 * full-screen playback, and FilterCategoriesActivity for hiding categories. The player screen
 * reads its channels and start position from the ThemeSettings statics, so tests that open it
 * first clear and fill ThemeSettings.channelList and set currentPosition. Assertions compare the
 * '|'-joined visible texts from texts, and playing reads the URL handed to the player. Favourites,
 * recents and hidden categories carry over between screens within a test.
 */
package lantevik.streambox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.SearchActivity;

/** Live TV: the channel browser, the live player, favourites, recents, the category filter and the parental lock. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    private Context context;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.signInWithLiveList(context);
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * Joins the text of every visible TextView in tree order, each followed by '|'. A row with
     * "News" and an empty label gives "News||", and an empty list gives "".
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree from the result.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The URL the player was given (the stand-in keeps its source private, as a real player does). */
    static String playing(Object player) throws Exception {
        // Reads the private field "source" by reflection; null means nothing has been given to the
        // player yet.
        java.lang.reflect.Field f = exoplayer.MediaPlayer.class.getDeclaredField("source");
        f.setAccessible(true);
        Object source = f.get(player);
        return source == null ? null : String.valueOf(((u2.a_2) source).uri());
    }

    private LiveTvActivity openLiveTv() throws Exception {
        // With pageType online, the category list starts with Favourite, Recently watched and
        // Recently added. That puts News at position 3, Sports at 4, Kids at 5 and Adults at 6.
        Intent intent = new Intent(context, LiveTvActivity.class).putExtra("pageType", "online");
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        TestSupport.settle(a, 3);
        return a;
    }

    private static void pickCategory(LiveTvActivity a, int position) throws Exception {
        // Clicks the row's tv_cat_mob view; positions count the three fixed categories first, so 6
        // is Adults.
        a.categoryRecycler.getChildAt(position).findViewById(R.id.tv_cat_mob).performClick();
        TestSupport.settle(a, 2);
    }

    @Test
    public void liveTvWithoutAPageTypeListsThePanelsCategories() throws Exception {
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        TestSupport.settle(a, 3);
        assertTrue(texts(a.categoryRecycler).contains("News|Sports|Kids|"));
    }

    @Test
    public void liveTvPreviewsAChannelWithItsEpgAndOpensThePlayer() throws Exception {
        LiveTvActivity a = openLiveTv();
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Favourite|Recently watched|Recently added|News|Sports|Kids|Adults|Radio|Harbor News 24|City Watch|"));

        // The first tap on a row previews the channel in place: playingIndex becomes 0, and the
        // stream plays with its EPG beside it.
        a.channelRecycler.getChildAt(0).performClick();
        TestSupport.settle(a, 6);
        assertEquals(0, a.playingIndex);
        assertEquals(exoplayer.MediaPlayer.STATE_READY, a.player.getPlaybackState());
        // Stream 101 plays in the default .ts format.
        assertTrue(playing(a.player), playing(a.player).endsWith("/demo/demo123/101.ts"));
        assertTrue(texts(a.ui_rv_epg).contains("Morning Briefing|00:00 - 01:00|World Desk|"));
        assertTrue(texts(a.ui_rv_epg).startsWith("Harbor News 24|"));  // the logo row names the channel

        // a second tap on the same row opens the full player over this category's channels
        a.channelRecycler.getChildAt(1).performClick();
        a.channelRecycler.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExoPlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        // The full player is handed position 1 and the News category's two channels through
        // ThemeSettings.
        assertEquals(1, ThemeSettings.currentPosition);
        assertEquals("City Watch", ThemeSettings.channelList.get(1).name);
        assertEquals(2, ThemeSettings.channelList.size());
    }

    @Test
    public void sortSearchAndCategoryFilterButtonsDoTheirWork() throws Exception {
        LiveTvActivity a = openLiveTv();
        a.findViewById(R.id.btn_filter).performClick();
        // Item 1 of the sort dialog is oldest first, which puts City Watch before Harbor News 24.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);  // oldest first
        TestSupport.settle(a, 2);
        assertEquals("City Watch|Harbor News 24|", texts(a.channelRecycler));

        a.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search and filter screens learn from extras what they serve: page "Live" and
        // cat_type "live".
        assertEquals("Live", search.getStringExtra("page"));
        a.findViewById(R.id.btn_cat_filter).performClick();
        Intent filter = shadowOf(a).getNextStartedActivity();
        assertEquals(FilterCategoriesActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("live", filter.getStringExtra("cat_type"));
    }

    @Test
    public void aLockedCategoryAsksForTheParentalPassword() throws Exception {
        LiveTvActivity a = openLiveTv();
        pickCategory(a, 6);  // Adults
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // No channels load until the password is right.
        assertTrue(a.channels.isEmpty());
        ((EditText) shadowOf(dialog).getView()).setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle(a, 2);
        // A wrong password shows a toast and keeps the list empty.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(a.channels.isEmpty());

        pickCategory(a, 5);  // Kids is not locked
        // Kids opens without a password, so the second try at Adults starts from another category.
        assertEquals("Little Stars|", texts(a.channelRecycler));
        pickCategory(a, 6);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("0000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle(a, 2);
        // The right password loads the locked category's one channel.
        assertEquals("Late Lounge|", texts(a.channelRecycler));
    }

    @Test
    public void livePlayerPlaysZapsKeepsFavouritesAndShowsTheShortEpg() throws Exception {
        ThemeSettings.channelList.clear();
        // Fills the list with News (category "1"): Harbor News 24, then City Watch.
        ThemeSettings.channelList.addAll(new data.LogoutTask(context, 0).getStreamsByCategory("1"));
        ThemeSettings.currentPosition = 0;
        // Format 0 is HLS, so the URL ends in .m3u8 instead of .ts.
        new config.ApiConfig(context).setFormat(0);  // HLS
        org.robolectric.android.controller.ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        ExoPlayerLiveActivity p = c.get();
        TestSupport.settle(p, 5);
        assertEquals("Harbor News 24", p.titleView.getText().toString());
        assertTrue(playing(p.player), playing(p.player).endsWith("live/demo/demo123/101.m3u8"));
        assertEquals(exoplayer.MediaPlayer.STATE_READY, p.player.getPlaybackState());
        assertEquals(View.VISIBLE, p.epgLayout.getVisibility());
        // Which programme is current depends on the time of day, so any of the three is accepted.
        assertTrue(java.util.Arrays.asList("Morning Briefing", "World Desk", "Market Hour").contains(p.epgTitleView.getText().toString()));

        p.favoriteButton.performClick();
        // Favourites are stored under "fav_live" by stream id.
        assertTrue(new data.AdsHelper(context).isFavorite("fav_live", "101"));
        // Position 0 has no channel before it, so the previous button is hidden.
        assertEquals(View.INVISIBLE, p.previousButton.getVisibility());

        p.nextButton.performClick();
        TestSupport.settle(p, 2);
        assertEquals(1, ThemeSettings.currentPosition);
        p = c.get();  // the player recreates itself for the next channel
        assertEquals("City Watch", p.titleView.getText().toString());
        assertEquals(View.VISIBLE, p.previousButton.getVisibility());
        p.favoriteButton.performClick();
        p.favoriteButton.performClick();  // on and off again
        // The two clicks turn the favourite on and off again, so 102 is not a favourite.
        assertFalse(new data.AdsHelper(context).isFavorite("fav_live", "102"));

        // Back in the browser, Favourite (position 0) lists only 101. Recently watched (position
        // 1) lists the newest first: City Watch, then Harbor News 24.
        LiveTvActivity a = openLiveTv();
        pickCategory(a, 0);
        assertEquals("Harbor News 24|", texts(a.channelRecycler));
        pickCategory(a, 1);
        assertEquals("City Watch|Harbor News 24|", texts(a.channelRecycler));
    }

    @Test
    public void aChannelThePanelNoLongerHasEndsInThePlayersErrorAfterItsRetries() throws Exception {
        ThemeSettings.channelList.clear();
        // Stream id 999 is not on the panel, so every attempt to play it fails.
        ThemeSettings.channelList.add(new model.StreamItem("999", "Gone Channel", "", "1", "", 0, "", "live"));
        ThemeSettings.currentPosition = 0;
        ExoPlayerLiveActivity p = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup().get();
        // Twelve seconds lets the player run through its retries before it shows the error.
        TestSupport.settle(p, 12);
        assertEquals(View.VISIBLE, p.errorView.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed : "));
        // Reset hides the error view again.
        p.resetButton.performClick();
        assertEquals(View.GONE, p.errorView.getVisibility());
    }

    @Test
    public void recentlyWatchedKeepsTheNewestChannelsUpToTheLimit() throws Exception {
        // Keeps only two recent channels.
        new config.ApiConfig(context).sharedPreferences.edit().putInt("live_limit", 2).apply();
        ThemeSettings.channelList.clear();
        ThemeSettings.channelList.addAll(new data.LogoutTask(context, 0).getAllStreams());
        ThemeSettings.currentPosition = 0;
        org.robolectric.android.controller.ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        // Starting at index 0 and zapping twice watches the channels at 0, 1 and 2. With a limit
        // of 2 the oldest, Harbor News 24, drops out, leaving Goal Line HD and then City Watch.
        for (int zap = 0; zap < 2; zap++) {
            c.get().nextButton.performClick();
            // c.get() is called each time, because the player recreates itself on each zap.
            TestSupport.settle(c.get(), 1);
        }
        LiveTvActivity a = openLiveTv();
        pickCategory(a, 1);
        assertEquals("Goal Line HD|City Watch|", texts(a.channelRecycler));
    }

    @Test
    public void livePlayerOpensMultiScreenWithTheChannel() throws Exception {
        ThemeSettings.channelList.clear();
        ThemeSettings.channelList.addAll(new data.LogoutTask(context, 0).getStreamsByCategory("2"));
        // Position 1 of Sports is stream 202, which the multi-screen intent must carry.
        ThemeSettings.currentPosition = 1;
        ExoPlayerLiveActivity p = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup().get();
        TestSupport.settle(p, 3);
        assertEquals(View.GONE, p.findViewById(R.id.exo_pip).getVisibility());  // no PiP feature here
        p.findViewById(R.id.ll_multiple_screen).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(MultipleScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("stream_id"));
        // The player finishes itself when it leaves for multi-screen.
        assertTrue(p.isFinishing());
    }

    @Test
    public void homeWithPictureInPictureTurnedOffLeavesThePlayerAndOnlyThePipButtonOpensItsSettings() throws Exception {
        // The device reports PiP support, and the app's PiP settings intent resolves to a settings
        // screen. The app-op below is MODE_IGNORED, so PiP is supported but turned off for this
        // app.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "PipSettings";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null)), settings);
        shadowOf((android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager
                .OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        ThemeSettings.channelList.clear();
        ThemeSettings.channelList.addAll(new data.LogoutTask(context, 0).getStreamsByCategory("1"));
        ThemeSettings.currentPosition = 0;
        org.robolectric.android.controller.ActivityController<ExoPlayerLiveActivity> c = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        TestSupport.settle(c.get(), 3);
        assertTrue(c.get().player.k0());
        // Leaving the app with PiP turned off starts nothing, so the settings screen never opens
        // unasked.
        c.userLeaving();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.get().findViewById(R.id.exo_pip).performClick();
        // Only the PiP button opens the system PiP settings.
        assertEquals(android.provider.Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void liveInBackgroundPlaysAChannelWithItsEpg() throws Exception {
        LiveTvActivityInBackground a = openInBackground();
        assertEquals("Harbor News 24|City Watch|", texts(a.channelList));
        a.channelList.getChildAt(1).performClick();
        TestSupport.settle(a, 5);
        assertEquals(exoplayer.MediaPlayer.STATE_READY, a.player.getPlaybackState());
        assertTrue(playing(a.player), playing(a.player).endsWith("/demo/demo123/102.ts"));
        // The EPG panel starts with the channel name and then lists its programmes.
        assertTrue(texts(a.findViewById(R.id.rv_epg)).contains("City Watch|Local Report|00:00 - 00:30|Traffic and Weather|"));
    }

    @Test
    public void liveWithEpgAsksForTheParentalPasswordOfALockedCategory() throws Exception {
        LiveTvActivityInBackground a = openInBackground();
        // The first round uses a wrong password and the second the right one.
        for (String password : new String[] {"1234", "0000"}) {
            a.rvCategories.getChildAt(5).findViewById(R.id.tv_cat_mob).performClick();  // Kids is not locked
            TestSupport.settle(a, 2);
            a.rvCategories.getChildAt(6).findViewById(R.id.tv_cat_mob).performClick();  // Adults
            TestSupport.settle(a, 1);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(password);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.settle(a, 2);
            // A wrong password leaves the list empty even though Kids was shown just before;
            // "0000" shows the one Adults channel.
            assertEquals(password.equals("0000") ? "Late Lounge|" : "", texts(a.channelList));
        }
    }

    @Test
    public void hidingACategoryInTheFilterRemovesItAndShowingItBringsItBack() throws Exception {
        // The rounds share the filter state: the first tap on Sports' checkbox hides it, and the
        // second shows it again.
        for (String expected : new String[]{"News|Kids|Adults|Radio|", "News|Sports|Kids|Adults|Radio|"}) {
            org.robolectric.android.controller.ActivityController<LiveTvActivityInBackground> c = Robolectric.buildActivity(
                    LiveTvActivityInBackground.class, new Intent(context, LiveTvActivityInBackground.class).putExtra("pageType", "online")).setup();
            TestSupport.settle(c.get(), 3);
            c.get().findViewById(R.id.btn_cat_filter).performClick();
            Intent filterIntent = shadowOf(c.get()).getNextStartedActivity();
            FilterCategoriesActivity f = Robolectric.buildActivity(FilterCategoriesActivity.class, filterIntent).setup().get();
            TestSupport.settle(f, 2);
            f.rv.getChildAt(1).findViewById(R.id.rl_checkbox).performClick();  // Sports: hide, then show again
            f.findViewById(R.id.iv_back_page).performClick();
            assertTrue(f.isFinishing());
            // The filter's result is passed back by hand, so the live screen handles it the way it
            // handles a returned activity result.
            shadowOf(c.get()).receiveResult(filterIntent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
            TestSupport.settle(c.get(), 3);  // the screen rebuilds itself with the categories left
            assertEquals("Favourite|Recently watched|Recently added|" + expected, texts(c.get().rvCategories));
        }
        // A fresh browser shows every category again, Sports included.
        assertEquals("Favourite|Recently watched|Recently added|News|Sports|Kids|Adults|Radio|", texts(openLiveTv().categoryRecycler));
    }

    private LiveTvActivityInBackground openInBackground() throws Exception {
        Intent intent = new Intent(context, LiveTvActivityInBackground.class).putExtra("pageType", "online");
        LiveTvActivityInBackground a = Robolectric.buildActivity(LiveTvActivityInBackground.class, intent).setup().get();
        TestSupport.settle(a, 3);
        return a;
    }
}
