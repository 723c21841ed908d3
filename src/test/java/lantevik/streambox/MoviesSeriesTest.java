package lantevik.streambox;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lantevik.streambox.activity.MovieActivity;

@RunWith(RobolectricTestRunner.class)
public class MoviesSeriesTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.deviceParts();
        String url = TestSupport.server();
        Context c = RuntimeEnvironment.getApplication();
        config.ApiConfig api = new config.ApiConfig(c);
        api.saveUserInfo(null, new model.Credentials(url, "demo", "demo123", "Demo"));
        api.setLoginType("stream");
        for (int kind = 0; kind < 3; kind++) {
            assertEquals("1", new app.loader.DateLoader(c, null, kind).doInBackground(null));
        }
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    @Test
    public void moviesShowGrid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("pageType", "online");
        MovieActivity a = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        TestSupport.settle(a, 5);
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
        System.out.println("LIST " + a.movieList.size() + " cats " + a.items.size());
    }

    static Activity run(Class<? extends Activity> type, Intent intent, int secs) throws Exception {
        System.out.println("== " + type.getSimpleName());
        try {
            Activity a = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
            Intent next = TestSupport.settle(a, secs);
            System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
            System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
            return a;
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            return null;
        }
    }

    @Test
    public void probe() throws Exception {
        run(lantevik.streambox.activity.DetailsMovieActivity.class, new Intent().putExtra("stream_id", "1001").putExtra("stream_name", "Steel Horizon").putExtra("stream_icon", "").putExtra("stream_rating", "7.4"), 5);
        run(lantevik.streambox.activity.GalleryActivity.class, new Intent().putExtra("tmdb_id", "9001"), 5);
        run(lantevik.streambox.activity.YouTubePlayerActivity.class, new Intent().putExtra("stream_id", "trailer1001"), 3);
        run(lantevik.streambox.activity.SeriesActivity.class, new Intent().putExtra("pageType", "online"), 5);
        run(lantevik.streambox.activity.DetailsSeriesActivity.class, new Intent().putExtra("series_id", "501").putExtra("series_name", "Dockside Files").putExtra("series_rating", "7.9").putExtra("series_cover", ""), 5);
        Activity s = run(lantevik.streambox.activity.SearchActivity.class, new Intent().putExtra("page", "Movie"), 2);
        run(lantevik.streambox.activity.ExoPlayerActivity.class, new Intent().putExtra("player_type", "movie").putExtra("movie_id", "1001").putExtra("movie_title", "Steel Horizon").putExtra("movie_container", "mp4"), 5);
    }
}
