/*
 * Lets the user add an M3U playlist from a name and a URL, typed in or filled from the file
 * picker. addPlaylist checks both fields. A content or file address is accepted without a
 * connection check. A network address is accepted only while connected. The URL then goes to
 * AccountRequest, with a ResultCallbackBinder of kind 16 and a WelcomeDialog that carries the
 * playlist name. The back key returns to SelectPlayerActivity, and no other key closes the screen.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.t0_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import app.dialog.WelcomeDialog;
import app.loader.AccountRequest;
import app.ui.handlers.InsetsListener;
import callback.ResultCallbackBinder;
import f.c_2;
import lantevik.binge4k.R;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Adds an M3U playlist by name and URL (a network address, or a file chosen with the picker): the
 * playlist is downloaded (AccountRequest with a playlist URL) and, once loaded, the playlist home
 * opens (ResultCallbackBinder kind 16, as for a saved playlist user).
 */
public class AddPlaylistActivity extends a_2 {

    public EditText editName;
    public EditText editUrl;

    /** The system file picker: the chosen M3U file's address goes into the URL field. */
    public final c_2 filePicker = registerForActivityResult(new t0_2(3), (f.b_2) result -> {
        f.a_2 r = (f.a_2) result;
        // Only a successful pick with a data address fills the field; a cancelled pick leaves any
        // typed URL as it was.
        if (r.w == Activity.RESULT_OK && r.x != null && r.x.getData() != null) {
            editUrl.setText(r.x.getData().toString());
        }
    });

    @Override
    public final int v() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        // The fields are looked up before the click listeners are set, because addPlaylist and the
        // picker callback read them.
        editName = findViewById(R.id.et_any_name);
        editUrl = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(view -> addPlaylist());
        findViewById(R.id.ll_btn_file).setOnClickListener(view -> filePicker.a(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)));
        // On a TV box focus starts in the name field so the remote can type at once.
        if (DeviceUtils.isTvBox(this)) editName.requestFocus();
    }

    /**
     * Checks the fields and starts loading the playlist.
     */
    public final void addPlaylist() {
        // Errors from the last attempt are cleared first, so only the field that fails now shows
        // one.
        editName.setError(null);
        editUrl.setError(null);
        String name = editName.getText().toString().trim();
        String url = editUrl.getText().toString().trim();
        // The name is checked before the URL, so with both empty only the name field gets the
        // error and the focus.
        if (TextUtils.isEmpty(name)) {
            editName.setError(getString(R.string.err_cannot_empty));
            editName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            editUrl.setError(getString(R.string.err_cannot_empty));
            editUrl.requestFocus();
            return;
        }
        boolean file = URLUtil.isContentUrl(url) || URLUtil.isFileUrl(url);
        if (!file && !URLUtil.isNetworkUrl(url)) {
            Toasty.makeText(this, getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
            return;
        }
        // Only network addresses need a connection check; file and content addresses skip it.
        if (!file && !NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The name reaches both the WelcomeDialog and the binder, so the playlist is stored and
        // greeted under the text the user typed.
        new AccountRequest(this, Boolean.FALSE, url,
                new ResultCallbackBinder(this, new WelcomeDialog(this, name), name, 16)).execute(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // CLEAR_TOP brings an existing SelectPlayerActivity forward and removes the screens
            // above it, and this screen also finishes itself.
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
