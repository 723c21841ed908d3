/*
 * Shows a full-width blocking dialog or starts the login flow, depending on the "from" extra of
 * the launching intent. The values "vpn", "maintenance", "upgrade" and "developer" each build a
 * dialog from the same dialog_app layout into the static DialogUtils.dialog. They differ only in
 * their texts and in which buttons they keep. Their buttons delegate to DialogClickListener, or
 * for upgrade partly to ActionClickListener wrapping a DialogCloseAction; an index picks the
 * behaviour. Any other value runs handleLoginType, which reads the stored login_type and either
 * schedules a DialogTask after two seconds or opens the login screen. openPlayerSelect moves on to
 * SelectPlayerActivity and closes this one.
 */
package lantevik.streambox.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lantevik.BaseActivity;

import app.core.Wrapper;

import java.util.Objects;

import n2.DialogCloseAction;

import lantevik.binge4k.R;

import utils.DisplayUtils;

import app.ui.handlers.DialogTask;

import theme.ActivityThemeHelper;

import helper.PreferenceHelper;

import app.dialog.ActionClickListener;
import app.dialog.DialogClickListener;
import app.dialog.DialogUtils;

public class DialogActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Reuses the launcher layout, whose theme_bg root gets the insets padding and the theme
        // background in onCreate.
        return R.layout.activity_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),
                (v, insets) -> {
                    androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackgroundRes(this));

        // requireNonNull throws if the intent has no "from" extra, so every launcher must set it.
        // Any value outside the four cases, including "", goes to handleLoginType.
        switch (Objects.requireNonNull(getIntent().getStringExtra("from"))) {
            case "vpn": {
                // A dialog created for an activity that is already finishing may fail to show, so
                // this case builds nothing then.
                if (isFinishing()) {
                    break;
                }
                // DialogUtils.dialog is a static field, so the dialog built here stays reachable
                // from outside this activity until the field is replaced.
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                // Android requires window features to be requested before setContentView, so this
                // order must be kept.
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.sniffing_detected);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_all_sniffers_tools);
                TextView tvTitleSub = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.sniffing_detected);
                // The close icon uses listener index 3 and cancel uses 4. Maintenance uses 5 and
                // 6, developer uses 1 and 2, and upgrade's confirm button uses 0.
                DialogUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 3));
                TextView tvNo = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new DialogClickListener(this, 4));
                // The confirm button and its divider bar are hidden, so cancel and the close icon
                // are the only actions.
                DialogUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                // A transparent window background lets the layout's own drawables give the dialog
                // its shape.
                PreferenceHelper.setDialogBackground(DialogUtils.dialog, android.R.color.transparent);
                // The animation style is set on the window attributes before show so it also
                // applies to the opening transition.
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtils.dialog.show();
                // Full width and content height are applied once the dialog is showing. getWindow
                // can return null, hence the check.
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "maintenance": {
                if (isFinishing()) {
                    break;
                }
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.maintenance);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.we_are_performing_scheduled);
                TextView tvTitleSub = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                // Unlike the sniffing dialog, the subtitle here differs from the title.
                tvTitleSub.setText(R.string.temporarily_down_for_maintenance);
                DialogUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 5));
                TextView tvNo = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new DialogClickListener(this, 6));
                DialogUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                PreferenceHelper.setDialogBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "upgrade": {
                // Created before the isFinishing check; its close icon and cancel button go
                // through ActionClickListener with indexes 0 and 1 around this shared action,
                // instead of DialogClickListener.
                DialogCloseAction closeAction = new DialogCloseAction(this, 16);
                if (isFinishing()) {
                    break;
                }
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.upgrade);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.its_time_to_upgrade);
                TextView tvTitleSub = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.upgrade);
                DialogUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ActionClickListener(closeAction, 0));
                TextView tvNo = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new ActionClickListener(closeAction, 1));
                // Only the upgrade dialog keeps the confirm button and its divider bar. The button
                // reads "do it now" and uses DialogClickListener index 0.
                TextView tvYes = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_yes);
                tvYes.setText(R.string.do_it_now);
                tvYes.setOnClickListener(new DialogClickListener(this, 0));
                PreferenceHelper.setDialogBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case "developer": {
                if (isFinishing()) {
                    break;
                }
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_app);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.iv_dialog_icon)).setImageResource(R.drawable.ic_error);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.developer_mode);
                ((TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_developer_mode);
                TextView tvTitleSub = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.developer_mode);
                DialogUtils.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 1));
                TextView tvNo = (TextView) DialogUtils.dialog.findViewById(R.id.tv_dialog_no);
                // The developer dialog's second button reads "try again later" instead of
                // "cancel".
                tvNo.setText(R.string.try_again_later);
                tvNo.setOnClickListener(new DialogClickListener(this, 2));
                DialogUtils.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                PreferenceHelper.setDialogBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default:
                // Reached for every "from" value other than the four dialog names.
                handleLoginType();
                break;
        }
    }

    /**
     * The Wrapper object is built with this activity and index 6 but is not stored. For login_type
     * "single_stream" it posts DialogTask 0 after 2000 ms. For "one_ui" or "stream" it posts
     * DialogTask 1 if first_open or autologin is set, and otherwise opens the login screen at
     * once. For example, "stream" with both flags false goes straight to login. Any other value,
     * including the "none" fallback when the key is unset, posts DialogTask 1.
     */
    public void handleLoginType() {
        new Wrapper(this,6);
        SharedPreferences sharedPreferences = getSharedPreferences("APPLICATION_ID_sp_streambox5", MODE_PRIVATE);
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")){
            // A handler on the main looper runs the task on the UI thread 2000 ms later; the
            // activity stays on screen meanwhile.
            new Handler(Looper.getMainLooper()).postDelayed(new DialogTask(this,0), 2000);
        } else if (sharedPreferences.getString("login_type", "none").equals("one_ui")
                || sharedPreferences.getString("login_type", "none").equals("stream")) {
            // first_open is checked before autologin, so on a first open DialogTask 1 runs
            // whatever autologin holds.
            if (PreferenceHelper.getBoolean(sharedPreferences, "first_open", true, Boolean.TRUE)) {
                new Handler(Looper.getMainLooper()).postDelayed(new DialogTask(this,1), 2000);
            }else if (PreferenceHelper.getBoolean(sharedPreferences,"autologin", false, Boolean.FALSE)){
                new Handler(Looper.getMainLooper()).postDelayed(new DialogTask(this,1), 2000);
            } else {
                DisplayUtils.openLoginScreen(this);
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DialogTask(this,1), 2000);
        }
    }

    /**
     * Static and given the activity explicitly. FLAG_ACTIVITY_CLEAR_TOP plus finish() keep this
     * screen from staying beneath the player selection, and "from" is sent as an empty string.
     */
    public static void openPlayerSelect(DialogActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back finishes this screen directly. Tasks already posted by handleLoginType are not
        // removed here.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
