/*
 * Shows a read-only summary of the account in landscape. onCreate themes the window, then fills
 * the text views from ApiConfig: the profile and user names come through its getters, and the rest
 * comes straight from its sharedPreferences under the keys active_cons, max_connections, exp_date,
 * message and status. A status of exactly "Active" shows activeText; any other value, including
 * empty, shows activeNoneText holding the raw status. The Back key finishes the screen and Home is
 * passed to DisplayUtils.handleHomeKey.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.FormatUtils;

import config.ApiConfig;

import app.ui.handlers.InsetsListener;

import lantevik.binge4k.R;

import s0.m0_2;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

public class ProfileActivity extends a_2 {

    @Override
    public final int v() {
        return R.layout.activity_profile;
    }

    public ApiConfig sessionManager;
    /**
     * All seven views are bound and filled once in onCreate; nothing here refreshes them later.
     */
    public TextView profileNameText, activeConnectionsText, cardExpiryText, noteText, activeText, activeNoneText, accountNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(9));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        sessionManager = new ApiConfig(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // On TV boxes the arrow is hidden and the remote's Back key, handled in onKeyDown, closes
        // the screen.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        profileNameText = findViewById(R.id.tv_profile_name);
        activeConnectionsText = findViewById(R.id.tv_active_connections);
        cardExpiryText = findViewById(R.id.tv_card_expiry);
        accountNameText = findViewById(R.id.card_any_name);
        noteText = findViewById(R.id.tv_profile_note);
        activeText = findViewById(R.id.tv_active);
        activeNoneText = findViewById(R.id.tv_active_none);

        profileNameText.setText(sessionManager.getProfileName());
        // Missing keys become "", so with no stored data the text reads " / "; with "1" and "3"
        // stored it reads "1 / 3".
        String connectionsText = sessionManager.sharedPreferences.getString("active_cons", "") + " / "
                + sessionManager.sharedPreferences.getString("max_connections", "");
        activeConnectionsText.setText(connectionsText);
        // The pattern gives the full month name, a two-digit day and a four-digit year; when the
        // key is missing, "0" is passed on.
        String expiryDate = FormatUtils.convertIntToDate(sessionManager.sharedPreferences.getString("exp_date", "0"), "MMMM dd, yyyy");
        cardExpiryText.setText(expiryDate);
        accountNameText.setText(sessionManager.getUserName());
        noteText.setText(sessionManager.sharedPreferences.getString("message", ""));
        // The comparison is exact and case-sensitive, so a stored "active" takes the else branch.
        if(((SharedPreferences) sessionManager.sharedPreferences).getString("status", "").equals("Active")) {
            activeText.setVisibility(View.VISIBLE);
            activeNoneText.setVisibility(View.GONE);
        }else {
            activeText.setVisibility(View.GONE);
            activeNoneText.setVisibility(View.VISIBLE);
            // The stored status text itself is shown, so an empty status leaves this view visible
            // but blank.
            activeNoneText.setText(((SharedPreferences) sessionManager.sharedPreferences).getString("status", ""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are matched only on ACTION_DOWN and consumed; every other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
