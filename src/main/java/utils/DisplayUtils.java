/*
 * Reads two saved preferences, the int "is_theme" and the string "login_type", from the app's
 * private preferences file and turns them into a background drawable or the activity class to open
 * next. Routing always goes through open, which starts the target with CLEAR_TOP and finishes the
 * caller, so every navigation helper ends the current screen. The image loader and the player
 * factories only build and configure objects for the caller, and the many short methods each
 * forward to one core method.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.theme.ThemeEngine;
import androidx.lantevik.utils.DeviceUtils;

import config.ApiConfig;
import extractor.ExtractorsFactory;
import lantevik.binge4k.R;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import xe.d0_2;
import xe.x_2;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;
import playback.RenderersFactory;
import selection.TrackSelector;

/**
 * Screen helpers: the background for the saved theme, the router to the home screen and the login
 * screen, and the player's display parts.
 *
 * The saved theme is the int "is_theme" in the app's preferences (default 3): 1 One UI, 2 Glossy,
 * 3 Black Panther, 4 VUI, 5 Halloween, 6 Christmas, 7 Sports, 8 Ramadan, 9 Vibe UI; any other value
 * opens Black Panther.
 */
public final class DisplayUtils {

    /**
     * Every helper reads the file named by ApiConfig, so values written under that name elsewhere
     * are seen here.
     */
    public static final String PREFS = ApiConfig.PREFS_NAME;

    private DisplayUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app; the Context hands back the same
        // SharedPreferences object for the same name on every call.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- backgrounds ----

    /** Glossy (2) and Black Panther (3) have their own backgrounds; the others follow ThemeEngine's page. */
    public static int getThemeBackground(Context context) {
        // The default 3 means a fresh install takes the Black Panther background without
        // ThemeEngine being asked.
        int theme = prefs(context).getInt("is_theme", 3);
        if (theme == 2) {
            return R.drawable.bg_ui_glossy;
        } else if (theme == 3) {
            return R.drawable.bg_dark_panther;
        }
        // Every other theme, unknown values included, follows ThemeEngine's page: 1 classic, 2
        // grey, 3 blue, anything else the dark background.
        int page = new ThemeEngine(context).getThemePage();
        if (page == 1) {
            return R.drawable.bg_classic;
        } else if (page == 2) {
            return R.drawable.bg_grey;
        } else if (page == 3) {
            return R.drawable.bg_blue;
        }
        return R.drawable.bg_dark;
    }

    /**
     * getThemeBackgroundRes, getBackgroundRes and getBackgroundResource are aliases of
     * getThemeBackground.
     */
    public static int getThemeBackgroundRes(Context context) {
        return getThemeBackground(context);
    }

    public static int getBackgroundRes(Context context) {
        return getThemeBackground(context);
    }

    public static int getBackgroundResource(Context context) {
        return getThemeBackground(context);
    }

    /** The image shown while a poster loads or when it fails. */
    public static int getPlaceholder(Context context) {
        return R.drawable.placeholder_horizontal;
    }

    /** Shows the image at url in view, the placeholder while it loads and when there is none or it fails. */
    public static void loadImage(String url, ImageView view, int placeholder) {
        // An empty or null url shows the placeholder at once without starting a load.
        if (url == null || url.isEmpty()) {
            view.setImageResource(placeholder);
            return;
        }
        try {
            // The placeholder is handed to the request twice before the view is given; any
            // exception while setting this up shows the placeholder instead.
            d0_2 request = x_2.d().e(url);
            request.g(placeholder);
            request.c(placeholder);
            request.e(view, null);
        } catch (Exception e) {
            view.setImageResource(placeholder);
        }
    }

    public static int getScreenHeight(Context context) {
        // In pixels, following the current orientation of the display.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- routing ----

    /** The themed home screen for the saved "is_theme". */
    public static Class<?> getThemeHome(Context context) {
        // Value 3 has no case of its own; it and every unlisted value, such as 0 or 10, take the
        // default branch.
        switch (prefs(context).getInt("is_theme", 3)) {
            case 1:
                return OneUIActivity.class;
            case 2:
                return GlossyActivity.class;
            case 4:
                return VUIActivity.class;
            case 5:
                return HalloweenActivity.class;
            case 6:
                return ChristmasActivity.class;
            case 7:
                return SportsActivity.class;
            case 8:
                return RamadanActivity.class;
            case 9:
                return VibeUIActivity.class;
            default:
                return BlackPantherActivity.class;
        }
    }

    /** The home screen for the login type: single stream, local videos, playlist or the theme home. */
    public static Class<?> getHome(Context context) {
        // "none" is read when nothing is saved, and it goes to the theme home like any unknown
        // type.
        String type = prefs(context).getString("login_type", "none");
        if ("single_stream".equals(type)) {
            return SingleStreamActivity.class;
        } else if ("videos".equals(type)) {
            return LocalStorageActivity.class;
        } else if ("playlist".equals(type)) {
            return PlaylistActivity.class;
        }
        return getThemeHome(context);
    }

    /** Starts target over the activities above it and finishes activity. */
    public static void open(Activity activity, Class<?> target, String from) {
        Intent intent = new Intent(activity, target);
        // CLEAR_TOP acts only when target is already in the task: the activities above it are
        // finished and, with the standard launch mode, target is recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null from sends no extra at all, so the receiver finds none rather than an empty
        // string.
        if (from != null) {
            intent.putExtra("from", from);
        }
        activity.startActivity(intent);
        // The caller finishes after startActivity in every case, also when target was already
        // below it.
        activity.finish();
    }

    /** After the lists are loaded: the launcher opens the theme home and closes. */
    public static void launchNext(Activity activity) {
        // Unlike openHomeScreen, login_type is not consulted here.
        open(activity, getThemeHome(activity), null);
    }

    /** Offline with cached lists: says so and opens the theme home on the cached data. */
    public static void handleNoConnection(Activity activity) {
        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        // The theme home opens after the message in every case, closing the calling screen.
        launchNext(activity);
    }

    /** The sign-in screen for the saved login type ("stream" or the xtream panel). */
    public static void openLoginScreen(Activity activity) {
        String type = prefs(activity).getString("login_type", "none");
        // Any type other than "stream", "none" included, opens SignInActivity with from set to
        // "xtream".
        open(activity, SignInActivity.class, "stream".equals(type) ? "stream" : "xtream");
    }

    /** The Home key: back to the home screen of the login type. */
    public static void openHomeScreen(Activity activity) {
        open(activity, getHome(activity), null);
    }

    /**
     * handleHomeKey, goHome, openMenu and showMenu all forward to openHomeScreen.
     */
    public static void handleHomeKey(Activity activity) {
        openHomeScreen(activity);
    }

    public static void goHome(Activity activity) {
        openHomeScreen(activity);
    }

    public static void openMenu(Activity activity) {
        openHomeScreen(activity);
    }

    public static void showMenu(Activity activity) {
        openHomeScreen(activity);
    }

    /** The Home key on the settings screens closes the app. */
    public static void exitApp(Activity activity) {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        activity.finishAffinity();
    }

    // ---- player parts ----

    public static ExtractorsFactory createExtractorsFactory() {
        return new ExtractorsFactory();
    }

    public static c3.o_2 extractorHolder() {
        return new c3.o_2();
    }

    /** hardwareDecoding false prefers the software (extension) decoders. */
    public static RenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        RenderersFactory factory = new RenderersFactory(context);
        // 0 when hardwareDecoding is true, 2 when false; no other mode is ever passed.
        factory.setExtensionRendererMode(hardwareDecoding ? 0 : 2);
        return factory;
    }

    public static e2.l_2 renderers(Context context, boolean hardwareDecoding) {
        // Same mode rule as createRenderersFactory, applied to an e2.l_2.
        e2.l_2 factory = new e2.l_2(context);
        factory.setExtensionRendererMode(hardwareDecoding ? 0 : 2);
        return factory;
    }

    public static TrackSelector createTrackSelector(Context context) {
        // A new selector on each call; nothing here sets parameters on it.
        return new TrackSelector(context);
    }

    public static x2.q_2 trackSelector(Context context) {
        return new x2.q_2(context);
    }

    /** The player view keeps the screen on while it shows video; TV boxes give it the focus. */
    public static void applyPlayerDisplay(Activity activity, View playerView) {
        if (playerView == null) {
            return;
        }
        // The view keeps the screen on only while it is attached and visible, on phones and TV
        // boxes alike.
        playerView.setKeepScreenOn(true);
        if (DeviceUtils.isTvBox(activity)) {
            // On a TV box the view takes focus so the remote's keys reach it without a touch.
            playerView.requestFocus();
        }
    }

    public static void attachController(Activity activity, View playerView) {
        // attachController only forwards to applyPlayerDisplay.
        applyPlayerDisplay(activity, playerView);
    }
}
