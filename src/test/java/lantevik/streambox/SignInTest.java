package lantevik.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import config.ApiConfig;
import config.ThemeSettings;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInCodeActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.TrialAccountActivity;
import lantevik.streambox.activity.UsersListActivity;
import model.DnsItem;
import model.UserItem2;
import utils.DisplayUtils;

/** Signing in: the account form, the saved users, activation code, device id, trial and the VPN screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Context context;
    private String panel;

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        context = RuntimeEnvironment.getApplication();
        panel = TestSupport.server();
        ThemeSettings.BLACKLIST.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    private SignInActivity form(String from, String user, String password, String url) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (from != null) intent.putExtra("from", from);
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        a.etUserName.setText(user);
        a.etPassword.setText(password);
        a.etUrl.setText(url);
        return a;
    }

    private static void assertOpens(Class<?> expected, Intent next) {
        assertNotNull("a screen opens", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private ApiConfig prefs() {
        return new ApiConfig(context);
    }

    @Test
    public void accountFormLogsInSavesTheAccountAndOpensTheHome() throws Exception {
        SignInActivity a = form(null, "demo", "demo123", panel);
        a.etAnyName.setText("Living room");
        a.findViewById(R.id.ll_btn_add).performClick();
        Intent next = TestSupport.settle(a, 20);
        assertOpens(DisplayUtils.getThemeHome(context), next);
        assertEquals("one_ui", prefs().getLoginType());
        assertEquals("demo", prefs().getUserName());
        assertEquals("demo123", prefs().getPassword());
        assertEquals(panel, prefs().getServerUrl());
        List<UserItem2> users = new AdsHelper(context).getUsers();
        assertEquals(1, users.size());
        assertEquals("Living room", users.get(0).displayName);
        assertEquals("xui", users.get(0).userType);
    }

    @Test
    public void accountFormRefusesEmptyFieldsAWrongPasswordAndABlacklistedServer() throws Exception {
        SignInActivity a = form(null, "", "", panel);
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(a.etUserName.getError());
        assertNotNull(a.etPassword.getError());
        assertNull(TestSupport.settle(a, 2));

        a = form(null, "demo", "wrong", panel);
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNull(TestSupport.settle(a, 5));
        assertEquals(context.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("none", prefs().getLoginType());

        ThemeSettings.BLACKLIST.add(new DnsItem("Blocked panel", "blocked-panel.example"));
        a = form(null, "demo", "demo123", "http://Blocked-Panel.example:8080/");
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNull(TestSupport.settle(a, 2));
        assertEquals("Blacklist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetServerOfTheStreamSourceFillsTheUrlAndLogsIn() throws Exception {
        prefs().editor.putBoolean("is_stream_dns", true).commit();
        new AdsHelper(context).setDnsList("tbl_dns_stream", Collections.singletonList(new DnsItem("Test panel", panel)));
        SignInActivity a = form("stream", "family", "family456", "");
        assertEquals(View.GONE, a.findViewById(R.id.btn_lines).getVisibility());
        assertEquals(2, a.rvDns.getChildCount());
        a.rvDns.getChildAt(1).findViewById(R.id.ll_dns_list).performClick();
        assertEquals(View.GONE, a.llUrl.getVisibility());
        a.findViewById(R.id.ll_btn_add).performClick();
        Intent next = TestSupport.settle(a, 20);
        assertEquals(panel, a.etUrl.getText().toString());
        assertOpens(DisplayUtils.getThemeHome(context), next);
        assertEquals("stream", prefs().getLoginType());
        assertEquals("stream", new AdsHelper(context).getUsers().get(0).userType);
    }

    @Test
    public void formButtonsOpenTheUsersVpnAndTrialScreens() throws Exception {
        prefs().editor.putBoolean("is_oven", true).commit();
        int[] buttons = {R.id.btn_list_users, R.id.btn_vpn, R.id.btn_lines};
        Class<?>[] screens = {UsersListActivity.class, OpenVPNActivity.class, TrialAccountActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            SignInActivity a = form(null, "", "", "");
            assertEquals(View.VISIBLE, a.findViewById(buttons[i]).getVisibility());
            a.findViewById(buttons[i]).performClick();
            assertOpens(screens[i], shadowOf(a).getNextStartedActivity());
            assertTrue(a.isFinishing());
        }
    }
}
