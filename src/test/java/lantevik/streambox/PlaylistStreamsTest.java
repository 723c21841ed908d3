package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.PlaylistActivity;

/** Playlists (M3U), single streams and local videos: adding, listing and opening them. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistStreamsTest {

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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent addPlaylist(String name, String url) throws Exception {
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_any_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_url)).setText(url);
        add.findViewById(R.id.ll_btn_add).performClick();
        return TestSupport.settle(add, 10);
    }

    @Test
    public void addPlaylistFromUrlOpensItsHome() throws Exception {
        Intent next = addPlaylist("Home list", panel + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        assertNotNull(next);
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        ApiConfig prefs = new ApiConfig(RuntimeEnvironment.getApplication());
        assertEquals("playlist", prefs.getLoginType());
        LogoutTask store = new LogoutTask(RuntimeEnvironment.getApplication(), 0);
        assertTrue(store.getAllStreams().size() > 0);
        assertTrue(store.getMovies().size() > 0);

        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class, next).setup().get();
        assertTrue(text(home, R.id.tv_user_name).endsWith("Home list"));
        home.findViewById(R.id.select_live).performClick();
        Intent live = TestSupport.settle(home, 2);
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        home.findViewById(R.id.select_movie).performClick();
        assertEquals(MovieActivity.class.getName(), TestSupport.settle(home, 2).getComponent().getClassName());
        home.findViewById(R.id.select_multiple_screen).performClick();
        assertEquals(MultipleScreenActivity.class.getName(), TestSupport.settle(home, 2).getComponent().getClassName());
    }

    @Test
    public void invalidPlaylistIsRefused() throws Exception {
        assertNull(addPlaylist("Bad", panel + "player_api.php?username=demo&password=demo123"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
    }
}
