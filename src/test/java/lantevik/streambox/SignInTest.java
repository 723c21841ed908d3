/*
 * Walks each sign-in route against the server that setUp starts: the account form, preset servers,
 * saved users, an activation code, bound device accounts, a trial and the VPN config. A route
 * passes when the intent returned by TestSupport.settle opens the theme home from DisplayUtils and
 * ApiConfig and AdsHelper then hold the expected account. setUp clears the static blacklist,
 * because one test adds to it. Tests that depend on the device id write ANDROID_ID into
 * Settings.Secure before the screen is built.
 */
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
import org.robolectric.shadows.ShadowVpnService;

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
    /**
     * The address returned by TestSupport.server, typed into the URL field and expected back as
     * the saved server URL.
     */
    private String panel;

    @Before
    public void setUp() throws Exception {
        TestSupport.deviceParts();
        context = RuntimeEnvironment.getApplication();
        panel = TestSupport.server();
        // BLACKLIST is static and one test adds a host to it; without clearing it, a later login
        // to that host would be refused.
        ThemeSettings.BLACKLIST.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.ReplacementServer.stop();
    }

    /**
     * A null from leaves the extra out entirely; the fields are filled after setup, so they
     * replace whatever the activity put there on creation.
     */
    private SignInActivity form(String from, String user, String password, String url) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (from != null) intent.putExtra("from", from);
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        a.etUserName.setText(user);
        a.etPassword.setText(password);
        a.etUrl.setText(url);
        return a;
    }

    /**
     * Fails with a message when nothing was started, rather than with a null pointer on
     * getComponent.
     */
    private static void assertOpens(Class<?> expected, Intent next) {
        assertNotNull("a screen opens", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private ApiConfig prefs() {
        // A new ApiConfig on every call, over the same shared preferences the activities write.
        return new ApiConfig(context);
    }

    @Test
    public void accountFormLogsInSavesTheAccountAndOpensTheHome() throws Exception {
        SignInActivity a = form(null, "demo", "demo123", panel);
        a.etAnyName.setText("Living room");
        a.findViewById(R.id.ll_btn_add).performClick();
        // settle returns the next started intent, or null when nothing opened within the given
        // count.
        Intent next = TestSupport.settle(a, 20);
        assertOpens(DisplayUtils.getThemeHome(context), next);
        // The form without a from extra saves the login type "one_ui" but stores the user row with
        // type "xui".
        assertEquals("one_ui", prefs().getLoginType());
        assertEquals("demo", prefs().getUserName());
        assertEquals("demo123", prefs().getPassword());
        assertEquals(panel, prefs().getServerUrl());
        List<UserItem2> users = new AdsHelper(context).getUsers();
        assertEquals(1, users.size());
        assertEquals("Living room", users.get(0).displayName);
        assertEquals("xui", users.get(0).userType);

        // The home is built from the intent the form started; loading live then needs a live count
        // above zero and a stored date_tv.
        Activity home = Robolectric.buildActivity(DisplayUtils.getThemeHome(context).asSubclass(Activity.class), next)
                .setup().get();
        home.findViewById(R.id.select_live).performClick();
        TestSupport.settle(home, 10);
        assertTrue(new data.LogoutTask(context, 0).getLiveCount() > 0);
        assertTrue(!prefs().getDate("date_tv").isEmpty());
    }

    @Test
    public void accountFormRefusesEmptyFieldsAWrongPasswordAndABlacklistedServer() throws Exception {
        SignInActivity a = form(null, "", "", panel);
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(a.etUserName.getError());
        assertNotNull(a.etPassword.getError());
        // Empty fields mark both edits with an error, and no screen opens.
        assertNull(TestSupport.settle(a, 2));

        a = form(null, "demo", "wrong", panel);
        a.findViewById(R.id.ll_btn_add).performClick();
        // A wrong password shows err_server_not_connected and leaves the login type at "none".
        assertNull(TestSupport.settle(a, 5));
        assertEquals(context.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("none", prefs().getLoginType());

        // The listed host is lowercase while the URL has mixed case, a port and a path, so the
        // match is on the host alone and ignores case.
        ThemeSettings.BLACKLIST.add(new DnsItem("Blocked panel", "blocked-panel.example"));
        a = form(null, "demo", "demo123", "http://Blocked-Panel.example:8080/");
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNull(TestSupport.settle(a, 2));
        assertEquals("Blacklist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetServerOfTheStreamSourceFillsTheUrlAndLogsIn() throws Exception {
        // With is_stream_dns set and a one-row stream table, the list shows two children and the
        // preset is the one at index 1.
        prefs().editor.putBoolean("is_stream_dns", true).commit();
        new AdsHelper(context).setDnsList("tbl_dns_stream", Collections.singletonList(new DnsItem("Test panel", panel)));
        SignInActivity a = form("stream", "family", "family456", "");
        assertEquals(View.GONE, a.findViewById(R.id.btn_lines).getVisibility());
        assertEquals(2, a.rvDns.getChildCount());
        // Choosing the preset hides the URL field; the panel address appears in etUrl once the
        // login runs.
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
        // With is_oven set, all three buttons are visible, and each one starts its screen and
        // finishes the form.
        prefs().editor.putBoolean("is_oven", true).commit();
        int[] buttons = {R.id.btn_list_users, R.id.btn_vpn, R.id.btn_lines};
        Class<?>[] screens = {UsersListActivity.class, OpenVPNActivity.class, TrialAccountActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new form is needed on each pass, because the previous one is finishing.
            SignInActivity a = form(null, "", "", "");
            assertEquals(View.VISIBLE, a.findViewById(buttons[i]).getVisibility());
            a.findViewById(buttons[i]).performClick();
            assertOpens(screens[i], shadowOf(a).getNextStartedActivity());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void usersListLogsInWithAPickedAccountAddsAndDeletes() throws Exception {
        AdsHelper db = new AdsHelper(context);
        db.addUser("xui", "Kitchen", "demo", "demo123", panel);
        db.addUser("xui", "Old", "expired", "old789", panel);
        UsersListActivity a = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        TestSupport.settle(a, 2);
        assertEquals(2, a.rvUsers.getChildCount());
        assertEquals("Kitchen", ((TextView) a.rvUsers.getChildAt(0).findViewById(R.id.tv_users_list)).getText().toString());

        // A long click asks for confirmation; OK deletes "Old", and idling runs the delete before
        // the count is read.
        a.rvUsers.getChildAt(1).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, db.getUsers().size());

        a.findViewById(R.id.btn_user_add).performClick();
        assertOpens(SelectPlayerActivity.class, shadowOf(a).getNextStartedActivity());

        // Row 0 is still Kitchen, so it logs in with its stored credentials and display name.
        a.rvUsers.getChildAt(0).performClick();
        assertOpens(DisplayUtils.getThemeHome(context), TestSupport.settle(a, 20));
        assertEquals("Kitchen", prefs().getDisplayName());
        assertEquals("demo", prefs().getUserName());
    }

    @Test
    public void activationCodeLogsInWithItsAccountAndAnUnknownCodeIsRefused() throws Exception {
        SignInCodeActivity a = Robolectric.buildActivity(SignInCodeActivity.class).setup().get();
        // An unknown code shows err_no_data_found, an empty code sets a field error, and "123456"
        // signs in as demo with login type "one_ui".
        a.etActivationCode.setText("000001");
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNull(TestSupport.settle(a, 5));
        assertEquals(context.getString(R.string.err_no_data_found), ShadowToast.getTextOfLatestToast());

        a.etActivationCode.setText("");
        a.findViewById(R.id.ll_btn_add).performClick();
        assertNotNull(a.etActivationCode.getError());

        a.etActivationCode.setText("123456");
        a.findViewById(R.id.ll_btn_add).performClick();
        assertOpens(DisplayUtils.getThemeHome(context), TestSupport.settle(a, 20));
        assertEquals("demo", prefs().getUserName());
        assertEquals("one_ui", prefs().getLoginType());
    }

    @Test
    public void deviceScreenListsTheBoundAccountsAndLogsInWithOne() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SignInDeviceActivity a = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        TestSupport.settle(a, 5);
        // The device id is shown after an "ID - " prefix, and the server lists two accounts for
        // it.
        assertEquals("ID - 0123456789abcdef", ((TextView) a.findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals(2, a.rvDevices.getChildCount());
        a.rvDevices.getChildAt(1).performClick();
        assertOpens(DisplayUtils.getThemeHome(context), TestSupport.settle(a, 20));
        assertEquals("family", prefs().getUserName());
        assertEquals("stream", prefs().getLoginType());
        // A row whose listener kept an older position (a real list moves rows without binding them again) signs in with its own account.
        SignInDeviceActivity b = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        TestSupport.settle(b, 5);
        // The listener gets row 0's holder together with a stale position of 1, and the sign-in
        // goes to row 0's demo account, not row 1's family account.
        new app.adapters.ActionClickListener((recycler.RecyclerAdapter) b.rvDevices.getAdapter(), b.rvDevices.findViewHolderForAdapterPosition(0), 1, 1).onClick(null);
        assertOpens(DisplayUtils.getThemeHome(context), TestSupport.settle(b, 20));
        assertEquals("demo", prefs().getUserName());
    }

    @Test
    public void trialIsCreatedForThisDeviceAndSignsIn() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef0123456789");
        TrialAccountActivity a = Robolectric.buildActivity(TrialAccountActivity.class).setup().get();
        TestSupport.settle(a, 5);
        // The trial user name is a fixed prefix followed by the device id in upper case:
        // abcdef0123456789 gives WIXOSABCDEF0123456789.
        assertEquals("WIXOSABCDEF0123456789", a.trialUsername);
        assertEquals(context.getString(R.string.create_trial_account), a.tvLoginText.getText().toString());
        a.llBtnAdd.performClick();
        assertOpens(DisplayUtils.getThemeHome(context), TestSupport.settle(a, 20));
        assertEquals("Trial account ready: WIXOSABCDEF0123456789", a.tvMsg.getText().toString());
        assertEquals("WIXOSABCDEF0123456789", prefs().getUserName());
        assertEquals("one_ui", prefs().getLoginType());
        // After the sign-in the form still opens, its trial button kept.
        assertEquals(View.VISIBLE, form(null, "", "", "").findViewById(R.id.btn_lines).getVisibility());
    }

    @Test
    public void refusedTrialShowsTheStoredNote() throws Exception {
        // With this device id the trial is refused: the add button is hidden, the stored
        // trial_note is shown, and the message reads "Trial not available".
        prefs().editor.putString("trial_note", "No trial here.").commit();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000000");
        TrialAccountActivity a = Robolectric.buildActivity(TrialAccountActivity.class).setup().get();
        TestSupport.settle(a, 5);
        assertEquals(View.GONE, a.llBtnAdd.getVisibility());
        assertEquals("No trial here.", a.tvMsgNote.getText().toString());
        assertEquals("Trial not available", a.tvMsg.getText().toString());
    }

    @Test
    public void vpnTakesItsConfigFromAFile() throws Exception {
        java.io.File file = java.io.File.createTempFile("test", ".ovpn");
        // rd_1 selects file mode; browsing starts a chooser, and the picked file's text is loaded
        // into vpnConfig exactly as written.
        java.nio.file.Files.write(file.toPath(), "client\nremote vpn.example 1194\n".getBytes());
        OpenVPNActivity a = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        a.edtUsername.setText("vpnuser");
        a.edtPassword.setText("vpnpass");
        a.findViewById(R.id.rd_1).performClick();
        a.browseButton.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertEquals("client\nremote vpn.example 1194\n", a.vpnConfig);
        // In file mode, connecting leaves the URL field without an error and shows added_success.
        a.findViewById(R.id.ll_btn_connected).performClick();
        assertNull(a.edtUrl.getError());
        assertEquals(context.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());

        // The same file is rewritten with text that is not a profile, so after reloading it,
        // connecting shows err_file_invalid.
        java.nio.file.Files.write(file.toPath(), "<html>not a profile</html>\n".getBytes());
        a.browseButton.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        a.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals(context.getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vpnTakesItsConfigFromAUrlAndRefusesEmptyFields() throws Exception {
        OpenVPNActivity a = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // rd_2 selects URL mode, in which all three empty fields are marked with errors.
        a.findViewById(R.id.rd_2).performClick();
        a.findViewById(R.id.ll_btn_connected).performClick();
        assertNotNull(a.edtUsername.getError());
        assertNotNull(a.edtPassword.getError());
        assertNotNull(a.edtUrl.getError());

        a.edtUsername.setText("vpnuser");
        a.edtPassword.setText("vpnpass");
        a.edtUrl.setText("https://streams.example/uploads/vpn/test.ovpn");
        Intent permission = new Intent("android.net.vpn.SETTINGS");
        // VpnService.prepare then returns this intent, so connecting starts the permission screen,
        // which settle returns after the config has been downloaded.
        ShadowVpnService.setPrepareResult(permission);
        a.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals(permission, TestSupport.settle(a, 5));
        assertTrue(a.vpnConfig.startsWith("client"));
        assertEquals(context.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());
    }
}
