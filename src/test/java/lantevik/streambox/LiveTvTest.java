package lantevik.streambox;

import static org.junit.Assert.*;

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

import lantevik.streambox.activity.LiveTvActivity;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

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
    public void liveTvShowsChannels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "online");
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        TestSupport.settle(a, 4);
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
        System.out.println("cats " + a.categories.size() + " ch " + a.channels.size());
        a.channelRecycler.getChildAt(0).performClick();
        TestSupport.settle(a, 6);
        System.out.println("TEXTS2 " + texts(a.getWindow().getDecorView()));
    }
}
