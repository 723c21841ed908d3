/*
 * Builds a landscape settings screen for UI options: it applies the edge-to-edge insets and theme
 * window setup, then loads each checkbox's saved state from the preferences held by ApiConfig. It
 * hides options that do not apply to the current login type, download setting or theme number.
 * Clicks go to SettingClickListener instances told apart by an integer code, and saving goes to
 * SaveSettingsListener, which is given all eight checkboxes. onCreate only reads preferences.
 * Theme changes go through applyTheme, which writes to ThemeEngine and recreates the activity so
 * onCreate highlights the chosen page button again.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.theme.ColorUtils;
import androidx.lantevik.theme.ThemeEngine;
import androidx.lantevik.utils.DeviceUtils;

import config.ApiConfig;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.SettingClickListener;
import app.ui.handlers.SaveSettingsListener;

import config.ThemeSettings;

public class SettingUIActivity extends BaseActivity {

    /**
     * Assigned in onCreate after the back button listener is attached, so anything reading it must
     * run after onCreate has returned.
     */
    public ApiConfig prefs;
    public ThemeEngine themeEngine;

    public TextView tvBlurRadius, tvClassic, tvDarkGrey, tvDark, tvDarkBlue;

    /**
     * Starts at 0 and is replaced in onCreate by prefs.getBlurRadius(); its decimal text is what
     * tvBlurRadius shows.
     */
    public int blurRadius = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape; each of the sign-in screens makes the same call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // The InsetsListener on theme_bg is keyed by the integer 22; the sign-in screens pass 23,
        // 24 and 25 to the same class.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsListener(22)
        );
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        themeEngine = new ThemeEngine(this);

        // Code 0 is wired to the back icon; codes 1 to 5 further down go to the blur row and the
        // four theme buttons.
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingClickListener(this, 0));
        // On a TV box the icon is hidden, but its listener stays attached.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiConfig(this);

        CheckBox cboxShimmeringHome = findViewById(R.id.cbox_shimmering_home);
        CheckBox cboxShimmeringDetails = findViewById(R.id.cbox_shimmering_details);
        // The two shimmering flags come from ApiConfig getters, while the checkboxes below read
        // raw preference keys directly.
        cboxShimmeringHome.setChecked(prefs.isShimmeringHome());
        cboxShimmeringDetails.setChecked(prefs.isShimmeringDetails());
        CheckBox cboxCardTitle = findViewById(R.id.cbox_card_title);
        // These raw keys default to true, so on a fresh install the card title, cast and download
        // boxes all start checked.
        cboxCardTitle.setChecked(prefs.sharedPreferences.getBoolean("ui_card_title", true));
        CheckBox cboxCast = findViewById(R.id.cbox_cast);
        cboxCast.setChecked(prefs.sharedPreferences.getBoolean("ui_cast", true));
        CheckBox cboxDownload = findViewById(R.id.cbox_download);
        cboxDownload.setChecked(prefs.sharedPreferences.getBoolean("ui_download", true));
        // Hiding the download box does not change its loaded checked state, and the same box is
        // still handed to SaveSettingsListener.
        if (!prefs.isDownload()){
            cboxDownload.setVisibility(View.GONE);
        }

        // is_theme defaults to 3 when unset; 3 is not in the list checked further down, so a fresh
        // install hides both the snow-fall box and the theme row.
        int isTheme = prefs.sharedPreferences.getInt("is_theme", 3);
        CheckBox cboxSnowFall = findViewById(R.id.cbox_snow_fall);
        cboxSnowFall.setChecked(prefs.sharedPreferences.getBoolean("switch_snow_fall", true));
        // The snow-fall option is shown only for theme 6, and for every other theme value it is
        // hidden.
        if (isTheme == 6) {
            cboxSnowFall.setVisibility(View.VISIBLE);
        } else {
            cboxSnowFall.setVisibility(View.GONE);
        }

        CheckBox cboxSubTitle = findViewById(R.id.cbox_subtitle);
        CheckBox cboxVr = findViewById(R.id.cbox_vr);
        cboxSubTitle.setChecked(prefs.sharedPreferences.getBoolean("ui_player_subtitle", true));
        cboxVr.setChecked(prefs.sharedPreferences.getBoolean("ui_player_vr", true));

        tvBlurRadius = findViewById(R.id.tv_blur_radius);
        blurRadius = prefs.getBlurRadius();
        tvBlurRadius.setText(String.valueOf(blurRadius));

        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingClickListener(this, 1));
        // SaveSettingsListener receives the boxes in the order card title, download, cast,
        // shimmering home, shimmering details, subtitle, VR, snow fall, and it receives hidden
        // boxes as well, which keep the values loaded above.
        findViewById(R.id.ll_btn_save).setOnClickListener(
                new SaveSettingsListener(this,cboxCardTitle,cboxDownload,cboxCast,cboxShimmeringHome,
                        cboxShimmeringDetails,cboxSubTitle,cboxVr,cboxSnowFall)
        );

        // "playlist" hides shimmering details, cast, download and the blur row; "single_stream"
        // hides those and the card title too; any other login type leaves them as set above. This
        // runs after the isDownload check, so download stays hidden if either rule hides it.
        if (prefs.getLoginType().equals("playlist")){
            cboxShimmeringDetails.setVisibility(View.GONE);
            cboxCast.setVisibility(View.GONE);
            cboxDownload.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (prefs.getLoginType().equals("single_stream")){
            cboxShimmeringDetails.setVisibility(View.GONE);
            cboxCast.setVisibility(View.GONE);
            cboxDownload.setVisibility(View.GONE);
            cboxCardTitle.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // Themes 1 and 4 through 10 show the theme row and focus it. Any other value hides the row
        // and moves focus to the card title box; for example, the default 3 takes the else branch.
        if (isTheme == 1 || isTheme == 4 || isTheme == 5 || isTheme == 6 ||
                isTheme == 7 || isTheme == 8 || isTheme == 9 || isTheme == 10) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        tvClassic = findViewById(R.id.tv_classic);
        tvDarkGrey = findViewById(R.id.tv_dark_grey);
        tvDark = findViewById(R.id.tv_dark);
        tvDarkBlue = findViewById(R.id.tv_dark_blue);
        // The click codes are classic 2, dark grey 3, dark blue 4 and dark 5.
        tvClassic.setOnClickListener(new SettingClickListener(this, 2));
        tvDarkGrey.setOnClickListener(new SettingClickListener(this, 3));
        tvDarkBlue.setOnClickListener(new SettingClickListener(this, 4));
        tvDark.setOnClickListener(new SettingClickListener(this, 5));

        // Page to highlighted button: 0 classic, 1 dark, 2 dark grey, 3 dark blue. The order
        // differs from the click codes, so page 1 is dark, not dark grey. The highlighted button
        // gets focused_btn_accent with white text, and the others get focused_save_btn with the
        // title colour. Any other page value leaves the layout's own styling.
        int mThPage = themeEngine.getThemePage();
        if (mThPage == 0) {
            tvClassic.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorWhite(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));

        } else if (mThPage == 1) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_btn_accent);

            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorWhite(this));

        } else if (mThPage == 2) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorWhite(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));

        } else if (mThPage == 3) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorWhite(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Stores mode and page, then raises the static isRecreateSetting flag before recreate(). The
     * rebuilt activity re-runs onCreate and picks its highlight from the new page.
     */
    public final void applyTheme(Boolean mode, int page) {
        themeEngine.setThemeMode(mode);
        themeEngine.setThemePage(page);
        ThemeSettings.isRecreateSetting = Boolean.TRUE;
        recreate();
    }
}
