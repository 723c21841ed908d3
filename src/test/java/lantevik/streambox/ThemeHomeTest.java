package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogUtils;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.GlossyActivity;

/** The theme homes: list downloads, tiles, header, logout, account and update checks. */
@RunWith(RobolectricTestRunner.class)
public class ThemeHomeTest {

    private String panel;

    @Before
    public void signedIn() throws Exception {
        TestSupport.deviceParts();
        panel = TestSupport.server();
        prefs().edit().clear().putString("server_url", panel).putString("user_name", "demo")
                .putString("password", "demo123").putString("any_name", "Den").putString("exp_date", "1893456000")
                .putString("login_type", "stream").putBoolean("islogged", true).commit();
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return TestSupport.settle(a, 1);
    }

    private static void confirm() {
        ((AlertDialog) DialogUtils.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void glossyDownloadsAListOnFirstTapThenOpensIt() throws Exception {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        assertTrue(text(home, R.id.tv_user_name).endsWith(" Den"));
        assertEquals("", text(home, R.id.tv_tv_auto_renew));

        assertNull(click(home, R.id.select_live));
        TestSupport.settle(home, 5);
        assertFalse(prefs().getString("date_tv", "").isEmpty());
        assertTrue(text(home, R.id.tv_tv_auto_renew).startsWith(home.getString(R.string.last_updated)));
        assertEquals(home.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());

        Intent live = click(home, R.id.select_live);
        assertEquals("lantevik.streambox.activity.LiveTvActivity", live.getComponent().getClassName());
        assertEquals("online", live.getStringExtra("pageType"));
    }
}
