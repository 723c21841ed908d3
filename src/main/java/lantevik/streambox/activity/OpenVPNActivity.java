/*
 * Imports an OpenVPN profile and starts it with a username and password. onCreate themes the
 * window, binds the three text fields and routes the two radio options, the connect button and the
 * browse button to OpenVpnClickHandler with codes 0 to 3. startVpn rejects empty input, asks for
 * the system VPN permission through vpnPermissionLauncher when it is still missing, and passes the
 * profile to the VPN client, reporting the outcome through OpenVpnToastTask on the UI thread.
 * readStream and readFileFromUri turn a stream or a content URI into text line by line.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.t0_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.Toasty;

import f.c_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import actions.ActionRunnable;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.OpenVpnClickHandler;
import app.ui.handlers.OpenVpnToastTask;

import lantevik.binge4k.R;

import s0.m0_2;

import theme.ActivityThemeHelper;

public class OpenVPNActivity extends a_2 {

    public String vpnConfig = "";
    public EditText edtUsername, edtPassword, edtUrl;
    public TextView browseButton;

    @Override
    public final int v() {
        return R.layout.activity_open_vpn;
    }

    /**
     * Registered as a field initializer, during construction; the Activity Result API refuses
     * registration once the activity has reached STARTED. The answer to the permission prompt goes
     * to ActionRunnable with code 25.
     */
    public final c_2 vpnPermissionLauncher =
            registerForActivityResult(new t0_2(3), new ActionRunnable(this, 25));

    public final void startVpn(String configText, String username, String password) {
        // TextUtils.isEmpty is true for both null and "", so a missing value in any of the three
        // shows the error toast and nothing is launched.
        if (TextUtils.isEmpty(configText) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to fetch VPN configuration.", Toast.LENGTH_SHORT);
            return;
        }
        try {
            // The device's VPN permission is asked for where it is not given yet, then the VPN
            // client takes the profile: 0 says it was added, 1 that the text is no profile.
            android.content.Intent permission = android.net.VpnService.prepare(this);
            if (permission != null) vpnPermissionLauncher.launch(permission);
            // launch does not block, so the profile is added right away, without waiting for the
            // user's reply to the permission prompt.
            runOnUiThread(new OpenVpnToastTask(this, vpn.OpenVpnClient.addProfile(configText, username, password) ? 0 : 1));
        } catch (Exception e) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to start VPN", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Each line is re-terminated with "\n", so CRLF input comes out with LF endings and any
     * non-empty result ends in a newline; an empty stream gives "". Closing the reader also closes
     * the stream passed in, and bytes are decoded with the platform default charset.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        }
        return result.toString();
    }

    /**
     * Works like readStream, but the stream is opened from the ContentResolver for the given URI
     * and closed by the same try-with-resources block.
     */
    public final String readFileFromUri(Uri uri) throws IOException {
        StringBuilder result = new StringBuilder();
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        }
        return result.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(7));
        ActivityThemeHelper.setupWindow(this);

        edtUsername = findViewById(R.id.et_user_name);
        edtPassword = findViewById(R.id.et_login_password);
        edtUrl = findViewById(R.id.et_url);

        // All four controls share one handler class, and the integer chooses which action it runs.
        findViewById(R.id.rd_1).setOnClickListener(new OpenVpnClickHandler(this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new OpenVpnClickHandler(this, 1));
        findViewById(R.id.ll_btn_connected).setOnClickListener(new OpenVpnClickHandler(this, 2)); // connected Button Click

        browseButton = findViewById(R.id.btn_browse);
        browseButton.setOnClickListener(new OpenVpnClickHandler(this, 3)); // Browse Button Click
    }
}
