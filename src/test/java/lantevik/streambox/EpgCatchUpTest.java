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

import lantevik.streambox.activity.*;

@RunWith(RobolectricTestRunner.class)
public class EpgCatchUpTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.deviceParts();
        String url = TestSupport.server();
        Context c = RuntimeEnvironment.getApplication();
        config.ApiConfig api = new config.ApiConfig(c);
        api.saveUserInfo(null, new model.Credentials(url, "demo", "demo123", "Demo"));
        api.setLoginType("stream");
        assertEquals("1", new app.loader.DateLoader(c, null, 0).doInBackground(null));
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        String s = sb.toString();
        return s.length() > 600 ? s.substring(0, 600) : s;
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    void run(Class<? extends Activity> type, String... extras) throws Exception {
        System.out.println("== " + type.getSimpleName());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = TestSupport.settle(a, 4);
            System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
            System.out.println("NEXT " + next);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        config.ThemeSettings.channelList.clear();
        config.ThemeSettings.channelList.addAll(new data.LogoutTask(RuntimeEnvironment.getApplication(), 0).getStreamsByCategory("1"));
        config.ThemeSettings.currentPosition = 0;
        run(ExoPlayerLiveActivity.class);
        run(LiveTvActivityInBackground.class, "pageType", "online");
        run(CategoriesActivity.class);
        run(EPGOneActivity.class, "cat_id", "1", "cat_name", "News");
        run(EPGTwoActivity.class, "cat_id", "1", "cat_name", "News");
        run(CatchUpActivity.class);
        run(CatchUpLiveActivity.class, "cat_id", "1", "cat_name", "News");
        run(CatchUpEpgActivity.class, "stream_id", "101", "stream_name", "Harbor News 24");
        run(FilterCategoriesActivity.class, "cat_type", "live");
    }
}
