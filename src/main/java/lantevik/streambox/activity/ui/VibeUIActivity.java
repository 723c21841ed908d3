/*
 * Shows the Vibe UI home as three ViewPager pages — LiveFragment, MovieFragment and SeriesFragment
 * — switched by tab views. Header icons start other activities or the logout dialog. Unlike the
 * tile themes, it keeps no list state of its own; the only field is the pager, which onKeyDown
 * reads to step back to the first page before offering exit.
 */
package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;
import androidx.viewpager.widget.ViewPager;

import app.browse.LiveFragment;
import app.browse.MovieFragment;
import app.browse.SeriesFragment;
import app.dialog.DialogUtils;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.MultiInterfaceCallback;
import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SettingActivity;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * "Vibe UI" theme home for panel logins: live TV, movies and series as pages of a ViewPager
 * (LiveFragment, MovieFragment, SeriesFragment) under tabs, and the header (notifications,
 * downloads, logout, profile, settings).
 */
public class VibeUIActivity extends a_2 {

    /**
     * Set in onCreate. onKeyDown checks it for null before use.
     */
    public ViewPager viewPager;

    @Override
    public final int v() {
        // Returns the Vibe UI layout, which must contain view_pager and the three tab ids.
        return R.layout.activity_themes_vibe_ui;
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

        viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED;
        // neighbouring pages held by the pager stay STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Must match the positions handled in getItem, so adding a tab means changing
                // both.
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position. Any position other than 0 or 1 yields SeriesFragment.
                if (position == 0) return new LiveFragment();
                if (position == 1) return new MovieFragment();
                return new SeriesFragment();
            }
        });
        // Tab positions are 0 live, 1 movies, 2 series, matching getItem.
        findViewById(R.id.tv_tab_live).setOnClickListener(view -> viewPager.setCurrentItem(0));
        findViewById(R.id.tv_tab_movies).setOnClickListener(view -> viewPager.setCurrentItem(1));
        findViewById(R.id.tv_tab_series).setOnClickListener(view -> viewPager.setCurrentItem(2));

        findViewById(R.id.iv_notifications).setOnClickListener(view -> startActivity(new Intent(this, NotificationsActivity.class)));
        View download = findViewById(R.id.iv_file_download);
        download.setOnClickListener(view -> startActivity(new Intent(this, DownloadActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(view -> startActivity(new Intent(this, ProfileActivity.class)));
        // Logout goes through a confirmation dialog whose result goes to MultiInterfaceCallback
        // index 0.
        findViewById(R.id.iv_profile_re).setOnClickListener(view -> DialogUtils.showLogoutDialog(this, new MultiInterfaceCallback(this, 0)));
        findViewById(R.id.iv_settings).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));
        // On TV boxes, focus starts on the live tab.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.tv_tab_live).requestFocus();
    }

    @Override
    public final void onResume() {
        // The flag is reset before recreate so that the rebuilt activity does not loop.
        if (Boolean.TRUE.equals(ThemeSettings.recreateRequired)) {
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from the movies or series page returns to live TV. Only on the live page, or
            // without a pager, does it show the exit dialog; the key is consumed either way.
            if (viewPager != null && viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                DialogUtils.showExitDialog(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
