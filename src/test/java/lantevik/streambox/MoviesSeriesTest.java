/*
 * Runs the movie, series, details, gallery, trailer, channel picker and search screens under
 * Robolectric against a local test server, and checks what each screen shows and which intent or
 * service each click starts. Before every test the demo account is saved against the server's base
 * URL and the three content lists are loaded straight into the cache, so each screen opens on
 * cached data; the server is stopped once, after the whole class. Helpers flatten a view tree's
 * visible texts into a "|"-joined string, pick the list row holding a text, and find the first
 * view of a type. The assertions compare against their results.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.MovieCardAdapter;
import app.adapters.ParentHolderPair;
import app.adapters.PositionCallback;
import app.adapters.PositionListener2;
import config.ThemeSettings;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.GalleryActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.YouTubePlayerActivity;

/** Movies, series, their details, the gallery, the trailer and search, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MoviesSeriesTest {

    /**
     * Base URL returned by TestSupport.server(), ending in a slash, so request paths are appended
     * directly: with the demo login, the movie download URL is this value followed by
     * "movie/demo/demo123/1001.mp4".
     */
    String panel;

    /** Signs in as demo and caches the panel's live, movie and series lists, as the app's loader does. */
    @Before
    public void signIn() throws Exception {
        TestSupport.deviceParts();
        Context c = RuntimeEnvironment.getApplication();
        config.ApiConfig api = new config.ApiConfig(c);
        // The account is saved before any loader runs, because the loaders below read the stored
        // credentials and panel URL to build their requests.
        panel = TestSupport.server();
        api.saveUserInfo(null, new model.Credentials(panel, "demo", "demo123", "Demo"));
        api.setLoginType("stream");
        // Kinds 0, 1 and 2 are the live, movie and series lists, in that order. Calling
        // doInBackground directly runs each load synchronously on the test thread, so the cache is
        // full before the test body starts. Every load must return "1".
        for (int kind = 0; kind < 3; kind++) {
            assertEquals("1", new app.loader.DateLoader(c, null, kind).doInBackground(null));
        }
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * Sets the component on the caller's intent in place, then setup() drives the activity through
     * create, start and resume. The returned activity is already laid out and showing.
     */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Depth-first over the tree. Any view that isn't VISIBLE returns "", so an INVISIBLE or GONE
     * view hides its whole subtree. Each TextView (EditTexts and Buttons included) adds its text
     * and a '|'. Example: a visible layout with TextViews "Action" and "Comedy" gives
     * "Action|Comedy|".
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Starting at the decor view takes in the whole window, toolbars and empty states included,
     * not just the content view.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The row of a list whose texts hold text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void aCardBoundAgainToARatedTitleShowsItsStars() {
        Context c = RuntimeEnvironment.getApplication();
        // The two items differ in their fourth argument, "0" against "7.5". Lists of Object are
        // needed because the adapters take a shared list type.
        java.util.ArrayList<Object> movies = new java.util.ArrayList<>(java.util.Arrays.asList(new model.MovieItem("A", "1", "", "0", "1", ""), new model.MovieItem("B", "2", "", "7.5", "1", "")));
        java.util.ArrayList<Object> series = new java.util.ArrayList<>(java.util.Arrays.asList(new model.SeriesItem("A", "1", "", "0", "1"), new model.SeriesItem("B", "2", "", "7.5", "1")));
        // The null arguments are cast so the compiler can choose between the overloaded
        // constructors. The (byte) 0 selects the series constructor that takes a byte.
        for (MovieCardAdapter cards : java.util.Arrays.asList(new MovieCardAdapter(c, movies, (ParentHolderPair) null), new MovieCardAdapter(c, series, null, (byte) 0),
                new MovieCardAdapter(c, movies, (PositionListener2) null), new MovieCardAdapter(c, series, (PositionCallback) null))) {
            // A FrameLayout is given as the parent so the holder can inflate its layout with
            // proper layout params. View type 0 is the only type used here.
            e5.c1_2 card = cards.onCreateViewHolder(new android.widget.FrameLayout(c), 0);
            cards.onBindViewHolder(card, 0);
            cards.onBindViewHolder(card, 1);  // the list recycles the card for the rated title
            assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.ll_card_star).getVisibility());
        }
    }

    @Test
    public void moviesShowCategoryGridAndOpenDetails() throws Exception {
        MovieActivity a = open(MovieActivity.class, new Intent().putExtra("pageType", "online"));
        TestSupport.settle(a, 3);
        String shown = screen(a);
        // The three fixed entries come in this order ahead of the panel's own categories. The grid
        // opens on a category that holds Steel Horizon and Night Convoy but not Quiet River.
        assertTrue(shown, shown.contains("Favourite|Recently watched|Recently added|Action|Comedy|Drama"));
        assertTrue(shown, shown.contains("Steel Horizon") && shown.contains("Night Convoy") && !shown.contains("Quiet River"));

        // The click goes to the card view inside the row, not to the row itself. The started
        // intent carries both the stream id and the name, so the details screen can show a title
        // before its own load.
        row(a.movieRecycler, "Steel Horizon").findViewById(R.id.fd_movie_card).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("stream_id"));
        assertEquals("Steel Horizon", next.getStringExtra("stream_name"));

        // getNextStartedActivity consumes the intent it returns, so each later call sees only the
        // next click's intent. Search is told "Movie" and the category filter "movie", and the
        // differing case is asserted as given.
        a.findViewById(R.id.iv_search).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movie", next.getStringExtra("page"));
        a.findViewById(R.id.btn_cat_filter).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("lantevik.streambox.activity.FilterCategoriesActivity", next.getComponent().getClassName());
        assertEquals("movie", next.getStringExtra("cat_type"));

        // Recently added (03) lists every movie, newest first.
        a.lastClickTime = 0;
        // Index 2 is the third fixed entry, Recently added. Zeroing lastClickTime first means no
        // earlier click time on the activity bears on this selection. The expected order puts
        // every cached movie in, including Quiet River, which the first category left out.
        new app.ui.handlers.MovieActivityCallbacks(a).onSelect(2);
        TestSupport.settle(a, 2);
        assertEquals("The Wrong Wedding|Steel Horizon|Quiet River|Night Convoy|Office Goats|", names(a));
    }

    /**
     * Casts every entry to MovieItem, so it only works on the movie grid. The trailing '|' matches
     * the format of the expected strings.
     */
    static String names(MovieActivity a) {
        StringBuilder names = new StringBuilder();
        for (Object movie : a.movieList) names.append(((model.MovieItem) movie).name).append('|');
        return names.toString();
    }

    @Test
    public void playlistMovieGroupsShowTheirOwnMovies() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String m3u = panel + "get.php?username=demo&password=demo123&type=m3u_plus";
        // AccountRequest is run synchronously like the loaders, so the playlist is cached before
        // the screen opens. Its result must be "1".
        assertEquals("1", new app.loader.AccountRequest(c, false, m3u, null).doInBackground(null));
        MovieActivity a = open(MovieActivity.class, new Intent().putExtra("pageType", "playlist"));
        TestSupport.settle(a, 2);
        assertEquals("Night Convoy|Steel Horizon|", names(a));
        a.lastClickTime = 0;
        new app.ui.handlers.MovieActivityCallbacks(a).onSelect(1);
        TestSupport.settle(a, 2);
        assertEquals("Office Goats|The Wrong Wedding|", names(a));
    }

    @Test
    public void movieGridPagesSortsAndListsFavourites() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        JSONArray many = new JSONArray();
        for (int i = 1; i <= 35; i++) {
            many.put(new JSONObject().put("stream_id", 3000 + i).put("name", "Film " + i).put("category_id", "10")
                    .put("rating", "5").put("stream_icon", "").put("container_extension", "mp4").put("added", "0"));
        }
        // Overwriting json_movie replaces the movies cached in @Before, so the grid sees only
        // these 35 films, all in category 10.
        new data.LogoutTask(c, 0).putString("json_movie", many.toString());

        MovieActivity a = open(MovieActivity.class, new Intent().putExtra("pageType", "online"));
        TestSupport.settle(a, 3);
        assertEquals(30, a.movieList.size());
        // Scrolling 500 pixels past the first page is what requests the next page. Without it the
        // list stays at 30.
        a.movieRecycler.scrollBy(0, 500);
        TestSupport.settle(a, 3);
        assertEquals(35, a.movieList.size());

        // "Oldest first" in the sort dialog reverses the category's order and starts again at page 1.
        a.findViewById(R.id.btn_filter).performClick();
        // The sort dialog is an AlertDialog list. Item 1 is "Oldest first", per the comment above.
        // After it, the first entry is Film 35, the reverse of the cached order.
        android.app.AlertDialog sort = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(sort).clickOnItem(1);
        TestSupport.settle(a, 3);
        assertEquals(30, a.movieList.size());
        assertEquals("Film 35", ((model.MovieItem) a.movieList.get(0)).name);

        // The favourites category (01) lists what the user marked.
        new AdsHelper(c).saveList("fav_movie", new model.MovieItem("Film 7", "3007", "", "5", "", ""), 0);
        // The favourite is saved directly under "fav_movie" with id 3007. Index 0 is the Favourite
        // entry, so the grid should hold only Film 7.
        a.lastClickTime = 0;
        new app.ui.handlers.MovieActivityCallbacks(a).onSelect(0);
        TestSupport.settle(a, 3);
        assertEquals(1, a.movieList.size());
        assertEquals("Film 7", ((model.MovieItem) a.movieList.get(0)).name);
    }

    @Test
    public void lockedCategoryLoadsOnlyWithTheParentalPassword() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        data.LogoutTask cache = new data.LogoutTask(c, 0);
        cache.putString("json_movie_cat", "[{\"category_id\":\"10\",\"category_name\":\"Action\"},"
                + "{\"category_id\":\"13\",\"category_name\":\"For Adults\"}]");
        cache.putString("json_movie", "[{\"stream_id\":1301,\"name\":\"Late Show\",\"category_id\":\"13\",\"rating\":\"5\"}]");
        // commit() writes the preference synchronously, so the password is stored before the
        // activity opens and asks for it.
        new config.ApiConfig(c).editor.putString("parental_password", "4321").commit();
        MovieActivity a = open(MovieActivity.class, new Intent().putExtra("pageType", "online"));
        TestSupport.settle(a, 2);
        app.ui.handlers.MovieActivityCallbacks categories = new app.ui.handlers.MovieActivityCallbacks(a);

        // Index 3 is Action and index 4 is For Adults, after the three fixed entries. Each round
        // goes through Action first and then picks the locked category, which must show the
        // password dialog. The wrong password comes first, then the right one.
        for (String password : new String[]{"1111", "4321"}) {
            a.lastClickTime = 0;
            categories.onSelect(3);
            a.lastClickTime = 0;
            categories.onSelect(4);
            TestSupport.settle(a, 1);
            // DialogUtils keeps the dialog it last showed in a static field. That is how the test
            // reaches the password prompt without Robolectric's latest-dialog lookup.
            android.app.AlertDialog lock = (android.app.AlertDialog) app.dialog.DialogUtils.dialog;
            assertTrue(lock.isShowing());
            EditText input = (EditText) find(lock.getWindow().getDecorView(), EditText.class);
            input.setText(password);
            lock.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.settle(a, 2);
            // A wrong password shows a toast and leaves the list empty. After the right one, the
            // list holds just Late Show, the only title cached in category 13.
            if (password.equals("1111")) {
                assertEquals("Wrong password", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                assertTrue(a.movieList.isEmpty());
            }
        }
        assertEquals(1, a.movieList.size());
        assertEquals("Late Show", ((model.MovieItem) a.movieList.get(0)).name);
    }

    /**
     * Pre-order depth-first search that returns the first view of the given type, the root
     * included, or null if there is none. Unlike texts, it also looks inside hidden views.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void movieDetailsShowInfoCastAndOpenPlayerTrailerGallery() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new config.ApiConfig(c).editor.putString("tmdb_key", "tmdb-test-key-0001").commit();
        DetailsMovieActivity a = open(DetailsMovieActivity.class, new Intent().putExtra("stream_id", "1001")
                .putExtra("stream_name", "Steel Horizon").putExtra("stream_icon", "").putExtra("stream_rating", "7.4"));
        TestSupport.settle(a, 4);
        String shown = screen(a);
        assertTrue(shown, shown.contains("Mia Stone") && shown.contains("A pilot races a storm to save her crew."));
        assertTrue(shown, shown.contains("Ana Reyes"));

        // The favourite is stored under "fav_movie" with the stream id "1001" that the screen was
        // opened with.
        a.findViewById(R.id.iv_fav).performClick();
        assertTrue(new AdsHelper(c).isFavorite("fav_movie", "1001"));

        // The container "mp4" is not among the extras the screen was given, so it must come from
        // the details the screen loaded.
        a.findViewById(R.id.ll_play_movie).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("movie", play.getStringExtra("player_type"));
        assertEquals("1001", play.getStringExtra("movie_id"));
        assertEquals("mp4", play.getStringExtra("movie_container"));

        // Download starts a service rather than an activity, so its intent is read from the
        // application's shadow. The URL has the form panel +
        // "movie/<user>/<password>/<id>.<container>".
        a.findViewById(R.id.ll_download).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(panel + "movie/demo/demo123/1001.mp4", download.getStringExtra("url"));

        a.findViewById(R.id.ll_play_trailer).performClick();
        Intent trailer = shadowOf(a).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("trailer1001", trailer.getStringExtra("stream_id"));

        // The gallery is given the TMDB id "9001", not the stream id "1001", so the id comes from
        // the loaded details.
        a.findViewById(R.id.ll_gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("9001", gallery.getStringExtra("tmdb_id"));
    }

    @Test
    public void galleryShowsTmdbImagesAndOpensWallpaper() throws Exception {
        new config.ApiConfig(RuntimeEnvironment.getApplication()).editor.putString("tmdb_key", "tmdb-test-key-0001").commit();
        GalleryActivity a = open(GalleryActivity.class, new Intent().putExtra("tmdb_id", "9001"));
        TestSupport.settle(a, 4);
        // findViewHolderForAdapterPosition returns a holder only after layout, which settle has
        // allowed. Clicking the first image's container must show the wallpaper dialog through
        // DialogUtils, and that dialog holds iv_wallpaper.
        assertEquals(3, a.items.size());
        ((app.adapters.ImageViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        android.app.Dialog wallpaper = app.dialog.DialogUtils.dialog;
        assertTrue(wallpaper.isShowing());
        assertNotNull(wallpaper.findViewById(R.id.iv_wallpaper));
    }

    @Test
    public void trailerPlayerStartsWithItsControls() throws Exception {
        YouTubePlayerActivity a = open(YouTubePlayerActivity.class, new Intent().putExtra("stream_id", "trailer1001"));
        TestSupport.settle(a, 1);
        // The stream_id extra must reach the player as its video id. The play click then only has
        // to run without throwing.
        assertEquals("trailer1001", a.playerView.x.player.videoId);
        a.findViewById(R.id.iv_play).performClick();
    }

    @Test
    public void seriesShowGridDetailsAndPlayAnEpisode() throws Exception {
        SeriesActivity list = open(SeriesActivity.class, new Intent().putExtra("pageType", "online"));
        TestSupport.settle(list, 3);
        String shown = screen(list);
        assertTrue(shown, shown.contains("Crime Series") && shown.contains("Dockside Files") && shown.contains("Cold Ledger"));
        row(list.seriesRecyclerView, "Dockside Files").findViewById(R.id.fd_movie_card).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("501", details.getStringExtra("series_id"));

        // The intent the grid started is reused as is, so the details screen gets exactly the
        // extras the grid put in.
        DetailsSeriesActivity a = Robolectric.buildActivity(DetailsSeriesActivity.class, details).setup().get();
        TestSupport.settle(a, 4);
        shown = screen(a);
        // The first season's chip is selected and its episodes show; the second's chip shows its own.
        assertTrue(shown, shown.contains("Ola Berg") && shown.contains("Season 1|Season 2|") && shown.contains("S01E02 - Low Tide") && !shown.contains("Cargo"));
        assertTrue(row(a.findViewById(R.id.rv_seasons), "Season 1").isSelected());
        row(a.findViewById(R.id.rv_seasons), "Season 2").performClick();
        // The episode list is read right after the click, with no settle in between, so switching
        // seasons must replace the episodes on the click itself.
        shown = texts(a.rvEpisodes);
        assertTrue(shown, shown.contains("S02E02 - Cargo") && !shown.contains("Low Tide"));

        a.findViewById(R.id.iv_fav).performClick();
        assertTrue(new AdsHelper(a).isFavorite("fav_series", "501"));
        a.findViewById(R.id.ll_play_trailer).performClick();
        Intent trailer = shadowOf(a).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("trailer501", trailer.getStringExtra("stream_id"));

        row(a.rvEpisodes, "Cargo").performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("episodes", play.getStringExtra("player_type"));
        // Cargo is the second of the season's two episodes, so the shared static state holds index
        // 1 and a list of 2. The player reads the episode list from there rather than from the
        // intent; only the year travels as an extra.
        assertEquals(1, ThemeSettings.episodeIndex);
        assertEquals(2, ThemeSettings.episodes.size());
        assertEquals("2020", play.getStringExtra("series_year"));
    }

    @Test
    public void seriesWhoseEpisodesPlayAreRecentlyWatched() throws Exception {
        for (String id : new String[]{"501", "502"}) {
            DetailsSeriesActivity a = open(DetailsSeriesActivity.class, new Intent().putExtra("series_id", id)
                    .putExtra("series_name", id.equals("501") ? "Dockside Files" : "Cold Ledger").putExtra("series_cover", ""));
            TestSupport.settle(a, 3);
            // Child 0 is the first episode of the season the screen opens on. The started player
            // intent is only checked for its class.
            a.rvEpisodes.getChildAt(0).performClick();
            assertEquals(ExoPlayerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        SeriesActivity list = open(SeriesActivity.class, new Intent().putExtra("pageType", "online"));
        TestSupport.settle(list, 3);
        row(list.categoryRecyclerView, "Recently watched").findViewById(R.id.tv_cat_mob).performClick();
        TestSupport.settle(list, 2);
        String shown = texts(list.seriesRecyclerView);
        assertTrue(shown, shown.contains("Dockside Files") && shown.contains("Cold Ledger"));
    }

    @Test
    public void channelPickerListsFavouritesRecentAndRecentlyAdded() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        java.util.List<model.StreamItem> live = new data.LogoutTask(c, 0).getAllStreams();
        new AdsHelper(c).addFavorite("fav_live", live.get(0), 0);
        new AdsHelper(c).addRecent("recent_live", live.get(2), 0);
        FilterActivity a = open(FilterActivity.class, new Intent());
        TestSupport.settle(a, 2);
        String[] tabs = {"Favourite", "Recently watched", "Recently added"};
        for (int i = 0; i < 3; i++) {
            row(a.rvCategories, tabs[i]).findViewById(R.id.tv_cat_mob).performClick();
            TestSupport.settle(a, 2);
            assertEquals(i < 2 ? 1 : live.size(), a.channels.size());
            if (i < 2) assertEquals(live.get(2 * i).name, a.channels.get(0).name);
        }
    }

    @Test
    public void searchFindsCachedMoviesAndOpensTheChosenOne() throws Exception {
        SearchActivity a = open(SearchActivity.class, new Intent().putExtra("page", "Movie"));
        ((EditText) a.findViewById(R.id.edt_search)).setText("  STEEL horizon ");
        a.findViewById(R.id.iv_search).performClick();
        TestSupport.settle(a, 2);
        String shown = texts(a.recyclerView);
        assertTrue(shown, shown.contains("Steel Horizon") && !shown.contains("Night Convoy"));
        row(a.recyclerView, "Steel Horizon").findViewById(R.id.fd_movie_card).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("stream_id"));

        // Every word must match; no match shows the empty state.
        ((EditText) a.findViewById(R.id.edt_search)).setText("steel wedding");
        // "steel" and "wedding" each match a title, but never the same one, so no title matches
        // and the list is replaced by the empty state.
        a.findViewById(R.id.iv_search).performClick();
        TestSupport.settle(a, 2);
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, a.emptyContainer.getVisibility());

        SearchActivity series = open(SearchActivity.class, new Intent().putExtra("page", "Series"));
        ((EditText) series.findViewById(R.id.edt_search)).setText("ledger");
        // With "Series" as the page, results open the series details screen with the chosen series
        // id.
        series.findViewById(R.id.iv_search).performClick();
        TestSupport.settle(series, 2);
        row(series.recyclerView, "Cold Ledger").findViewById(R.id.fd_movie_card).performClick();
        next = shadowOf(series).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("series_id"));

        SearchActivity live = open(SearchActivity.class, new Intent().putExtra("page", "Live"));
        ((EditText) live.findViewById(R.id.edt_search)).setText("news");
        // A live result opens the live player. The chosen channel is passed through the static
        // live list and current position, not through an extra.
        live.findViewById(R.id.iv_search).performClick();
        TestSupport.settle(live, 2);
        row(live.recyclerView, "Harbor News 24").performClick();
        next = shadowOf(live).getNextStartedActivity();
        assertEquals("lantevik.streambox.activity.ExoPlayerLiveActivity", next.getComponent().getClassName());
        assertEquals("Harbor News 24", ThemeSettings.liveList.get(ThemeSettings.currentPosition).name);

        // Opened with the page type alone, the screen starts no search.
        SearchActivity typed = open(SearchActivity.class, new Intent().putExtra("pageType", "online"));
        // Without a "page" extra no list is searched, so the click leaves the results empty.
        typed.findViewById(R.id.iv_search).performClick();
        assertEquals(0, typed.recyclerView.getChildCount());
    }
}
