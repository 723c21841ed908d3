/*
 * Shows an available update and sends the user to its store listing. launch packs the update JSON
 * into the intent as text, and onCreate parses it back, fills the version line and wires the two
 * buttons, so the screen must be opened through launch.
 */
package lantevik.streambox.activity.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lantevik.a_2;

import org.json.JSONObject;

import lantevik.binge4k.R;

/**
 * "New version available" screen for the update check's result ({"version_code", "package"}):
 * update opens the app's store page, later closes the screen.
 */
public class UpdateDialogActivity extends a_2 {

    public static final String EXTRA_UPDATE = "update_json";

    /**
     * Does nothing for a missing or finishing caller or a null update. The JSON travels as a
     * string because an Intent extra can't carry a JSONObject.
     */
    public static void launch(Activity activity, JSONObject update) {
        if (activity == null || activity.isFinishing() || update == null) return;
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra(EXTRA_UPDATE, update.toString());
        activity.startActivity(intent);
    }

    @Override
    public final int v() {
        return R.layout.activity_update_dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject update;
        try {
            // An absent or malformed extra makes this throw, and the screen closes before any view
            // is set up.
            update = new JSONObject(getIntent().getStringExtra(EXTRA_UPDATE));
        } catch (Exception e) {
            finish();
            return;
        }
        // Without a "package" key the app's own package is opened. The label is the
        // new_version_available text plus the code in brackets, e.g. " (57)", or "()" when
        // version_code is missing.
        String packageName = update.optString("package", getPackageName());
        ((TextView) findViewById(R.id.tv_update_version)).setText(getString(R.string.new_version_available)
                + " (" + update.optString("version_code") + ")");
        findViewById(R.id.btn_update_now).setOnClickListener(view -> openStore(packageName));
        findViewById(R.id.btn_update_later).setOnClickListener(view -> finish());
    }

    private void openStore(String packageName) {
        try {
            // The market scheme is tried first. When no app handles it, the web store page opens
            // instead, and the screen closes either way.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        finish();
    }
}
