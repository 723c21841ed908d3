/*
 * Exercises the playlist, single-stream and local-video flows end to end under Robolectric. A
 * replacement server answers the network URLs, and a test content provider registered under the
 * media authority answers the video library queries. AddPlaylistActivity's outcome is read through
 * the intent TestSupport.settle returns: a PlaylistActivity intent on success, null with a toast
 * on refusal. A successful add stores the login type in ApiConfig and the parsed streams and
 * movies in LogoutTask storage, which the home screen then uses. Single streams live in the
 * AdsHelper database and are listed, played and deleted from SingleStreamActivity; local videos
 * are read from the media provider once the video permission is granted.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import config.ApiConfig;
import data.AdsHelper;
import data.LogoutTask;
import lantevik.binge4k.R;
import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SingleStreamActivity;

/** Playlists (M3U), single streams and local videos: adding, listing and opening them. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistStreamsTest {

    /**
     * Base address of the replacement server, set again before every test.
     */
    private String panel;

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        panel = TestSupport.server();
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * Searches the whole window, so any view under the decor view is found, not only those in the
     * content layout.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fills the name and URL fields, presses add and waits the given seconds; the returned intent
     * is the screen the add moved to, or null when it moved nowhere, as the refusal test expects.
     */
    private Intent addPlaylist(String name, String url, int seconds) throws Exception {
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_any_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_url)).setText(url);
        add.findViewById(R.id.ll_btn_add).performClick();
        return TestSupport.settle(add, seconds);
    }

    @Test
    public void addPlaylistFromUrlOpensItsHome() throws Exception {
        // An M3U request for the demo account; ten seconds leave time for the download and the
        // parse.
        Intent next = addPlaylist("Home list", panel + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts", 10);
        assertNotNull(next);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        ApiConfig prefs = new ApiConfig(RuntimeEnvironment.getApplication());
        assertEquals("playlist", prefs.getLoginType());
        LogoutTask store = new LogoutTask(RuntimeEnvironment.getApplication(), 0);
        // Both live streams and movies must come out of the one list, so entries are sorted by
        // kind while parsing.
        assertTrue(store.getAllStreams().size() > 0);
        assertTrue(store.getMovies().size() > 0);

        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class, next).setup().get();
        // Only the end of the header is checked, so any greeting in front of the playlist's name
        // is allowed.
        assertTrue(text(home, R.id.tv_user_name).endsWith("Home list"));
        home.findViewById(R.id.select_live).performClick();
        Intent live = TestSupport.settle(home, 2);
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        home.findViewById(R.id.select_movie).performClick();
        assertEquals(MovieActivity.class.getName(), TestSupport.settle(home, 2).getComponent().getClassName());
        home.findViewById(R.id.select_multiple_screen).performClick();
        assertEquals(MultipleScreenActivity.class.getName(), TestSupport.settle(home, 2).getComponent().getClassName());
        // Each header icon must open its screen, matched by index: notifications, downloads,
        // settings.
        int[] header = {R.id.iv_notifications, R.id.iv_file_download, R.id.iv_settings};
        Class<?>[] opens = {NotificationsActivity.class, DownloadActivity.class, SettingActivity.class};
        for (int i = 0; i < header.length; i++) {
            home.findViewById(header[i]).performClick();
            assertEquals(opens[i].getName(), TestSupport.settle(home, 2).getComponent().getClassName());
        }
        // The profile icon asks for confirmation; accepting signs out, which leads to
        // SelectPlayerActivity and sets the login type to none.
        home.findViewById(R.id.iv_profile_re).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), TestSupport.settle(home, 2).getComponent().getClassName());
        assertEquals("none", prefs.getLoginType());
    }


    @Test
    public void addPlaylistFromFile() throws Exception {
        // Worked parse: the group title News, World keeps its comma because it sits in quotes, and
        // the display name is everything after the comma that ends the attributes, so News One, HD
        // keeps its own comma. The .ts entry counts as one live stream and the .mp4 under movie/
        // as one movie.
        File m3u = File.createTempFile("list", ".m3u");
        Files.writeString(m3u.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-id=\"n1\" group-title=\"News, World\",News One, HD\n"
                + panel + "live/demo/demo123/1.ts\n#EXTINF:-1 group-title=\"Films\",A Film\n" + panel + "movie/demo/demo123/2.mp4\n");
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        add.findViewById(R.id.ll_btn_file).performClick();
        // The file button asks for content with ACTION_GET_CONTENT; the chosen file URI is copied
        // into the URL field, so a file list is then added the same way as a network one.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Removes the same start from the plain started-activity queue, where Robolectric also
        // records it.
        shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(m3u)));
        assertEquals(Uri.fromFile(m3u).toString(), text(add, R.id.et_url));
        ((EditText) add.findViewById(R.id.et_any_name)).setText("File list");
        add.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(PlaylistActivity.class.getName(), TestSupport.settle(add, 10).getComponent().getClassName());
        LogoutTask store = new LogoutTask(RuntimeEnvironment.getApplication(), 0);
        assertEquals(1, store.getAllStreams().size());
        assertEquals("News One, HD", store.getAllStreams().get(0).name);
        assertEquals("News, World", store.getAllStreams().get(0).categoryId);
        assertEquals(1, store.getMovies().size());
    }

    @Test
    public void invalidPlaylistIsRefused() throws Exception {
        // an answer that is no playlist, a file that is none, an address that is neither network nor file
        File bad = File.createTempFile("bad", ".m3u");
        Files.writeString(bad.toPath(), "hello\n");
        String[] urls = {panel + "player_api.php?username=demo&password=demo123", Uri.fromFile(bad).toString(),
                "streams.example/list.m3u"};
        for (String url : urls) {
            // Clearing toasts each round makes the latest toast belong to this attempt and not to
            // the one before.
            ShadowToast.reset();
            assertNull(addPlaylist("Bad", url, 3));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void addSingleUrlThenPlayAndDeleteIt() throws Exception {
        String url = panel + "live/demo/demo123/1.ts";
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_any_name)).setText("My channel");
        ((EditText) add.findViewById(R.id.et_url)).setText(url);
        add.findViewById(R.id.ll_btn_add).performClick();
        // Adding a single URL signs in as single_stream and opens the single-stream home screen.
        Intent next = TestSupport.settle(add, 5);
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("single_stream", new ApiConfig(add).getLoginType());
        AdsHelper db = new AdsHelper(add);
        // The raw row's single_url differs from the typed URL while getSingleStreams gives back
        // the typed one, so the value is stored in another form and turned back on reading.
        try (Cursor c = db.database.query("single", null, null, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertNotEquals(url, c.getString(c.getColumnIndexOrThrow("single_url")));
        }
        assertEquals(url, db.getSingleStreams().get(0).url);

        SingleStreamActivity home = Robolectric.buildActivity(SingleStreamActivity.class, next).setup().get();
        TestSupport.settle(home, 2);
        RecyclerView rv = home.findViewById(R.id.rv);
        // findViewById on the RecyclerView returns the first matching row, the only one here.
        View row = rv.findViewById(R.id.ll_single_list);
        assertEquals("My channel", text(rv, R.id.tv_any_name));
        row.performClick();
        Intent play = TestSupport.settle(home, 2);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets player_type single and the original URL, not the stored form.
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals(url, play.getStringExtra("video_url"));
        // A row whose listener kept an older position (a real list moves rows without binding them again) plays its own stream.
        new app.adapters.ActionClickListener((recycler.RecyclerAdapter) rv.getAdapter(), rv.findViewHolderForAdapterPosition(0), 1, 0).onClick(row);
        assertEquals(url, TestSupport.settle(home, 2).getStringExtra("video_url"));

        // A long press asks to delete; confirming removes the stream both from the database and
        // from the activity's in-memory list.
        row.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(home, 1);
        assertTrue(db.getSingleStreams().isEmpty());
        assertTrue(home.streams.isEmpty());
        db.close();
    }

    @Test
    public void singleUrlNeedsBothFields() throws Exception {
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        EditText name = add.findViewById(R.id.et_any_name);
        EditText url = add.findViewById(R.id.et_url);
        add.findViewById(R.id.ll_btn_add).performClick();
        // With both fields empty, the name field carries an error.
        assertNotNull(name.getError());
        // A name with spaces around it passes, so the check trims; a URL of spaces only is still
        // empty and gets the error.
        name.setText("  x ");
        url.setText("   ");
        add.findViewById(R.id.ll_btn_add).performClick();
        assertNull(name.getError());
        assertNotNull(url.getError());
        // A refused add moves to no screen and stores nothing.
        assertNull(TestSupport.settle(add, 1));
        assertTrue(add.adsHelper.getSingleStreams().isEmpty());
    }

    /** The device's video library (MediaStore), as the media provider answers a query with its selection. */
    public static class Videos extends ContentProvider {
        /**
         * Columns in order _id, title, _data, mime_type, the same order as the list in query; the
         * three rows have three different types, so a selection on type can keep or drop each.
         */
        static final String[][] ROWS = {
                {"1", "Holiday", "/storage/emulated/0/Movies/holiday.mp4", "video/mp4"},
                {"2", "Beach", "/storage/emulated/0/DCIM/beach.avi", "video/x-msvideo"},
                {"3", "Clip", "/storage/emulated/0/clip.mkv", "video/x-matroska"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the columns asked for, in the order asked.
            MatrixCursor c = new MatrixCursor(projection);
            List<String> columns = Arrays.asList("_id", "title", "_data", "mime_type");
            for (String[] row : ROWS) {
                // args are taken as the allowed MIME types: a row whose type is not among them is
                // skipped, and null args keep every row. On the collection URI only this filter
                // can drop a row, and the listing expects two of three.
                if (args != null && !Arrays.asList(args).contains(row[3])) continue;
                // A URI ending in digits asks for one video: the collection URI with 1 appended
                // returns only Holiday, which the picker part of the test relies on.
                if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(row[0])) continue;
                Object[] out = new Object[projection.length];
                // Every projected column must be one of the four names; an unknown one makes
                // indexOf give -1 and the row lookup throws.
                for (int k = 0; k < projection.length; k++) out[k] = row[columns.indexOf(projection[k])];
                c.addRow(out);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The library is only read in these tests, so type, insert, delete and update answer
         * nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void localVideosAskPermissionListSearchAndPlay() throws Exception {
        // Registers the provider under media, the authority MediaStore URIs use, so the activity's
        // queries reach it.
        Robolectric.setupContentProvider(Videos.class, "media");
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        // Opening the screen requests READ_MEDIA_VIDEO at once; the test answers that request
        // itself.
        ShadowActivity.PermissionsRequest request = shadowOf(local).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);
        // Drops whatever the activity started so far, so later reads of started activities see
        // only what follows.
        shadowOf(local).clearNextStartedActivities();
        local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(local.getString(R.string.err_cannot_use_features), ShadowToast.getTextOfLatestToast());

        // Granting in the shadow and repeating the callback with a grant makes the activity load
        // the library.
        shadowOf(local).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.settle(local, 2);
        RecyclerView rv = local.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two rows, without the .mkv clip; the shown path drops the storage root, so
        // /storage/emulated/0/Movies/holiday.mp4 appears as Movies/holiday.mp4.
        assertEquals("Movies/holiday.mp4", text(rv, R.id.tv_video_url));

        ((EditText) local.findViewById(R.id.edt_search)).setText("bea");
        TestSupport.settle(local, 2);
        // Typing bea keeps only Beach of the two listed videos.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Beach", text(rv, R.id.tv_any_name));
        rv.findViewById(R.id.ll_single_list).performClick();
        Intent play = TestSupport.settle(local, 1);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // A local video plays from its file path with player_type local.
        assertEquals("local", play.getStringExtra("player_type"));
        assertEquals("/storage/emulated/0/DCIM/beach.avi", play.getStringExtra("video_url"));

        // or picked with the system's video picker
        local.findViewById(R.id.iv_picker_video).performClick();
        Intent pick = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        // Cleared again so the next started activity is the one the pick result causes, not the
        // player started above.
        shadowOf(local).clearNextStartedActivities();
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        play = shadowOf(local).getNextStartedActivity();
        // The picked id 1 is looked up through the provider to give the name Holiday, while
        // video_url stays the content URI itself.
        assertEquals("Holiday", play.getStringExtra("video_name"));
        assertEquals(chosen.toString(), play.getStringExtra("video_url"));
    }
}
