/*
 * Routes one callback object to many screens: each callback method checks code, and often the
 * class of activity, before it casts and updates that screen's views and lists. A request usually
 * runs onStart, which shows a loading view, and then onEnd, onSeriesInfo or onLoginEnd. Those hide
 * the loader, fill the adapters and pick a default selection, and they return early while the
 * screen is finishing. Sign-ins from the form and from activation codes both end in finishLogin,
 * which writes the preferences and opens the home screen. Speed-test readings are posted to the
 * main looper before they move the gauge.
 */
package actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.EncrypterUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter2;
import app.adapters.FilterAdapter;
import app.adapters.PositionListener2;
import app.browse.ActivityHolder;
import app.dialog.DialogUtils;
import app.loader.AccountRequest;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.EpisodeSelectListener;
import app.ui.handlers.LiveTvListener;
import app.ui.handlers.MovieActivityCallbacks;
import app.ui.handlers.MultiInterfaceCallback;
import app.ui.handlers.NetworkSpeedRunnable;
import app.ui.handlers.SeriesListener;
import callback.ContentCallback;
import callback.ContentListener;
import callbacks.ActivityCallback;
import config.ApiConfig;
import data.AdsHelper;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInCodeActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import listeners.MovieLoadCallback;
import model.Account;
import model.CategoryItem;
import model.Credentials;
import model.DateItem;
import model.EpgItem;
import model.EpisodeItem;
import model.SeriesInfo;
import model.UserInfo;
import speedtest.SpeedTestTask;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * The int-coded callback the screens hand to their tasks, dialogs and lists. The owner is the
 * screen (or holder) it serves; the code says which job it answers:
 * 10 series details (AccountRequest get_series_info), 15 live player's now-playing EPG,
 * 17 live TV categories, 19 movie categories, 22 series categories or a movie grid pick,
 * 23 the multi-screen close confirmation, the multi-screen layout pick or a playlist movie pick, 21 the speed test gauge,
 * 24 the sign-in form's login, 25 activation-code accounts or the VPN permission result,
 * 26 the accounts bound to this device. Row picks of the EPG lists, the download, radio,
 * notification and clear-data lists go through {@link ActivityCallback}.
 */
public class ActionRunnable extends ActivityCallback
        implements Runnable, ResponseListener, ContentListener, ContentCallback, PositionListener2,
        SpeedTestTask.Listener {

    /**
     * Picks which branch of every callback runs; codes a callback does not handle fall through and
     * do nothing. Codes 22, 23 and 25 serve more than one screen, so those branches also check the
     * activity's class.
     */
    public final int code;

    /**
     * The handlers for codes 10, 17, 19, 24 and 26 cast activity without checking, so the owner
     * must be the screen its code names or the cast throws ClassCastException.
     */
    public ActionRunnable(Object owner, int code) {
        super(owner);
        this.code = code;
    }

    // ------------------------------------------------------------------ Runnable (confirm dialogs)

    @Override
    public void run() {
        // Code 23 either closes the multi-screen player or opens the layout picker on the settings
        // screen; any other code or screen does nothing here.
        if (code == 23 && activity instanceof MultipleScreenActivity) {
            ((MultipleScreenActivity) activity).finish();
        } else if (code == 23 && activity instanceof SettingMultiScreenActivity) {
            // The multi-screen layout (1 to 5 screens): the pick is saved as screen_data and
            // ActivityRunnable(17) shows it.
            SettingMultiScreenActivity a = (SettingMultiScreenActivity) activity;
            String[] layouts = {"1", "2", "3", "4", "5"};
            // With nothing saved the default is 5, and since the choice index is the count minus
            // one, the last entry "5" starts checked.
            int current = a.prefs.sharedPreferences.getInt("screen_data", 5);
            DialogUtils.dialog = new AlertDialog.Builder(a).setTitle(R.string.multiple_screen)
                    .setSingleChoiceItems(layouts, current - 1, (d, which) -> {
                        // The dialog is dismissed first, so the saved value and the loader below
                        // appear with the picker already gone.
                        DialogUtils.dismissDialog();
                        // which is zero-based and the stored count is one-based: picking "3" gives
                        // which 2 and stores 3.
                        a.prefs.editor.putInt("screen_data", which + 1).apply();
                        a.findViewById(R.id.tv_select).setVisibility(View.GONE);
                        a.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
                        // This ActionRunnable, not the activity, is handed to ActivityRunnable as
                        // its owner, and the 500 ms delay keeps the progress bar visible before
                        // code 17 runs.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 17), 500);
                    }).create();
            DialogUtils.dialog.show();
        }
    }

    // ------------------------------------------------------------------ start of a request

    @Override
    public void onStart() {
        // Shows the loading indicator that the matching end handler hides later; code 24 disables
        // the form here and onLoginEnd enables it again.
        switch (code) {
            case 10: {
                DetailsSeriesActivity a = (DetailsSeriesActivity) activity;
                // Boolean.TRUE.equals treats a null result like false, so the progress dialog is
                // used whenever the shimmer setting is missing.
                if (Boolean.TRUE.equals(a.apiConfig.isShimmerEnabled())) {
                    a.flShimmer.setVisibility(View.VISIBLE);
                    a.llPage.setVisibility(View.GONE);
                } else {
                    a.progressDialog.show();
                }
                break;
            }
            case 17:
                ((LiveTvActivity) activity).progressDialog.show();
                break;
            case 19:
                ((MovieActivity) activity).progressDialog.show();
                break;
            case 22:
                // Code 22 also answers movie grid picks, so the progress dialog is shown only when
                // the owner really is the series screen.
                if (activity instanceof SeriesActivity) ((SeriesActivity) activity).progressDialog.show();
                break;
            case 24:
                ((SignInActivity) activity).setAddingState(false);
                break;
            case 25:
                // Code 25 is shared with the VPN screen, hence the type check before showing the
                // dialog.
                if (activity instanceof SignInCodeActivity) ((SignInCodeActivity) activity).progressDialog.show();
                break;
            case 26: {
                SignInDeviceActivity a = (SignInDeviceActivity) activity;
                // The empty layout is hidden while loading, and onAccounts decides again through
                // showEmptyState once the list arrives.
                a.emptyLayout.setVisibility(View.GONE);
                a.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ 10: series details

    public void onSeriesInfo(String status, SeriesInfo info, ArrayList<String> seasons, ArrayList<EpisodeItem> episodes) {
        DetailsSeriesActivity a = (DetailsSeriesActivity) activity;
        // A finishing screen is left untouched, so a late response never updates views that are
        // closing.
        if (a.isFinishing()) return;
        // Loading ends and the page is shown before the status check, so a failed request still
        // leaves the page visible with the error toast.
        a.dismissLoading();
        a.llPage.setVisibility(View.VISIBLE);
        if (!"1".equals(status)) {
            Toasty.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        if (info != null) {
            // The episode click reads the release year from seriesInfo, the trailer button trailerId.
            a.seriesInfo = info;
            a.trailerId = info.youtubeTrailer;
            // A missing or empty name from the server falls back to the name the screen was opened
            // with; the rating below falls back the same way.
            a.tvTitle.setText(info.name == null || info.name.isEmpty() ? a.seriesName : info.name);
            a.tvDirected.setText(info.director);
            a.tvRelease.setText(info.releaseDate);
            a.tvGenre.setText(info.genre);
            a.tvPlot.setText(info.plot);
            setStars(a, info.rating == null || info.rating.isEmpty() ? a.seriesRating : info.rating);
        } else {
            a.tvTitle.setText(a.seriesName);
            setStars(a, a.seriesRating);
        }
        // Both episode lists are replaced, not appended to, so a repeated request does not
        // duplicate episodes.
        a.arrayListEpisodes.clear();
        a.arrayListEpisodes.addAll(episodes);
        a.arrayListData.clear();
        a.arrayListData.addAll(episodes);
        // One chip per season, the first selected: the list shows that season's episodes.
        a.cachedList.clear();
        for (String season : seasons) a.cachedList.add(new DateItem(a.getString(R.string.season_number, season), season));
        // With no seasons, selectedCategoryId becomes "0"; otherwise it is the first season's
        // value, which matches the chip highlighted at position 0.
        a.selectedCategoryId = a.cachedList.isEmpty() ? "0" : a.cachedList.get(0).value;
        RecyclerView chips = a.findViewById(R.id.rv_seasons);
        chips.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        ChannelAdapter2 seasonAdapter = new ChannelAdapter2(a, a.cachedList, new EpisodeSelectListener(a));
        seasonAdapter.selectedPosition = 0;
        chips.setAdapter(seasonAdapter);
        // Runs last, after the episode lists and selectedCategoryId are set, because the episode
        // list is built from them.
        a.setEpisodeAdapter();
    }

    /** A 0–10 rating as five stars. */
    static void setStars(DetailsSeriesActivity a, String rating) {
        // A null or non-numeric rating makes parseDouble throw; the catch leaves value at 0, so
        // all five stars show as borders.
        double value = 0;
        try {
            // Halving maps the 0–10 scale onto five stars, so "7" becomes 3.5.
            value = Double.parseDouble(rating) / 2.0;
        } catch (Exception ignored) {
        }
        ImageView[] stars = {a.ivStar1, a.ivStar2, a.ivStar3, a.ivStar4, a.ivStar5};
        for (int i = 0; i < stars.length; i++) {
            // Star i is filled when value reaches i + 0.5: for 3.5 the thresholds 0.5, 1.5, 2.5
            // and 3.5 pass, giving four filled stars and one border.
            stars[i].setImageResource(value >= i + 0.5 ? R.drawable.ic_star : R.drawable.ic_star_border);
        }
    }

    // ------------------------------------------------------------------ 15: now-playing EPG

    @Override
    public void onEnd(ArrayList list) {
        // Every code except 15 is passed to the two-argument onEnd, so list loads handle a single
        // form.
        if (code != 15) {
            // An empty or null list becomes status "0" with an empty list, and any other list
            // becomes status "1"; the list handlers then check status before reading items.
            onEnd(list == null || list.isEmpty() ? "0" : "1", list == null ? new ArrayList() : list);
            return;
        }
        ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) activity;
        // Returns when epgLayout is null as well as when finishing, so the player can run without
        // the EPG strip.
        if (a.isFinishing() || a.epgLayout == null) return;
        if (list == null || list.isEmpty()) {
            a.epgLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first entry is shown, as the programme now playing; an empty result hides the
        // strip above.
        EpgItem now = (EpgItem) list.get(0);
        // The title arrives Base64-encoded and is decoded before display.
        a.epgTitleView.setText(EncrypterUtils.decodeBase64(now.title));
        a.epgTimeView.setText(timeOf(now.startTimestamp, a) + " - " + timeOf(now.stopTimestamp, a));
        a.epgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a Unix time in seconds into a clock string, multiplying by 1000 because Date takes
     * milliseconds. A null or non-numeric value, or any other failure, returns "", so that side of
     * the range shows as blank.
     */
    static String timeOf(String unixSeconds, Activity context) {
        try {
            boolean is12 = new ApiConfig(context).is12Format();
            // "hh:mm a" gives a 12-hour time with AM/PM and "HH:mm" a 24-hour time, both in the
            // device's default locale.
            SimpleDateFormat f = new SimpleDateFormat(is12 ? "hh:mm a" : "HH:mm", Locale.getDefault());
            return f.format(new Date(Long.parseLong(unixSeconds) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ list loads

    @Override
    public void onEnd(String status, ArrayList list) {
        // Codes 25 and 26 share onAccounts, which tells them apart by code; other codes ignore
        // list results.
        switch (code) {
            case 17:
                liveCategories(status, list);
                break;
            case 19:
                movieCategories(status, list);
                break;
            case 22:
                seriesCategories(status, list);
                break;
            case 25:
            case 26:
                onAccounts(status, list);
                break;
            default:
                break;
        }
    }

    /** The three fixed entries ahead of an account's categories. */
    static void addFixedCategories(ArrayList<CategoryItem> into, Activity a) {
        // The ids "01", "02" and "03" mark the favourite, recently watched and recently added
        // entries; these three always come first, so account categories start at index 3.
        into.add(new CategoryItem("01", a.getString(R.string.favourite)));
        into.add(new CategoryItem("02", a.getString(R.string.recently)));
        into.add(new CategoryItem("03", a.getString(R.string.recently_add)));
    }

    void liveCategories(String status, ArrayList list) {
        LiveTvActivity a = (LiveTvActivity) activity;
        if (a.isFinishing()) return;
        a.progressDialog.dismiss();
        // On failure or an empty list only the empty state is shown, and the previous categories
        // stay in the list.
        if (!"1".equals(status) || list == null || list.isEmpty()) {
            a.updateEmptyState(true);
            return;
        }
        // A playlist gets no fixed entries, so its first real category is at index 0 instead of 3.
        boolean playlist = "playlist".equals(a.pageType);
        a.categories.clear();
        if (!playlist) addFixedCategories(a.categories, a);
        a.categories.addAll(list);
        int first = playlist ? 0 : 3;
        a.categoryAdapter = new CategoryAdapter(a, a.categories, new LiveTvListener(a));
        a.categoryRecycler.setAdapter(a.categoryAdapter);
        // The highlight and selectCategory use the same index, so the marked row matches the
        // content that loads.
        a.categoryAdapter.setSelectedPosition(first);
        a.selectCategory(first);
    }

    void movieCategories(String status, ArrayList list) {
        MovieActivity a = (MovieActivity) activity;
        if (a.isFinishing()) return;
        a.progressDialog.dismiss();
        if (!"1".equals(status) || list == null || list.isEmpty()) {
            MovieActivity.updateEmptyView(a);
            return;
        }
        boolean playlist = a.pageType.equals("playlist");
        a.items.clear();
        if (!playlist) addFixedCategories(a.items, a);
        a.items.addAll(list);
        // selectedIndex is kept on the screen, and the item at that index is handed to
        // selectCategory below.
        a.selectedIndex = playlist ? 0 : 3;
        a.categoryAdapter = new CategoryAdapter(a, a.items, new MovieActivityCallbacks(a));
        a.categoryRecycler.setAdapter(a.categoryAdapter);
        a.categoryAdapter.setSelectedPosition(a.selectedIndex);
        a.selectCategory(a.items.get(a.selectedIndex));
    }

    void seriesCategories(String status, ArrayList list) {
        SeriesActivity a = (SeriesActivity) activity;
        if (a.isFinishing()) return;
        a.progressDialog.dismiss();
        if (!"1".equals(status) || list == null || list.isEmpty()) {
            a.updateEmptyView();
            return;
        }
        a.categoryList.clear();
        addFixedCategories(a.categoryList, a);
        a.categoryList.addAll(list);
        // Series always receive the three fixed entries, so index 3 is always the first account
        // category.
        a.selectedIndex = 3;
        a.categoryAdapter = new CategoryAdapter(a, a.categoryList, new SeriesListener(a, 0));
        a.categoryRecyclerView.setAdapter(a.categoryAdapter);
        a.categoryAdapter.setSelectedPosition(a.selectedIndex);
        a.selectCategory(a.categoryList.get(a.selectedIndex));
    }

    /** Backend accounts: an activation code signs in with its account, a device lists its accounts. */
    void onAccounts(String status, ArrayList list) {
        // An activation code signs in with the first account returned; any further accounts are
        // ignored.
        if (code == 25) {
            SignInCodeActivity a = (SignInCodeActivity) activity;
            if (a.isFinishing()) return;
            a.progressDialog.dismiss();
            if (!"1".equals(status) || list == null || list.isEmpty()) {
                Toasty.makeText(a, a.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                return;
            }
            Account account = (Account) list.get(0);
            // A second request logs in with that account's URL and credentials, and its
            // AccountLogin listener hands the outcome to finishLogin.
            new AccountRequest(new AccountLogin(a, account), account.url,
                    RandomHolder.buildRequest(account.userName, account.password)).execute(null);
            return;
        }
        SignInDeviceActivity a = (SignInDeviceActivity) activity;
        if (a.isFinishing()) return;
        a.progressBar.setVisibility(View.GONE);
        // The list is cleared first and refilled only when status is "1" and the list exists, so a
        // failed request shows an empty list.
        a.deviceUsers.clear();
        if ("1".equals(status) && list != null) a.deviceUsers.addAll(list);
        // Each row signs in with its account (ActionClickListener through the callback's target).
        a.rvDevices.setAdapter(new FilterAdapter(a, a.deviceUsers,
                new MultiInterfaceCallback(a, 18)));
        // Called after the adapter is set, so the empty state reflects the list just loaded.
        a.showEmptyState();
    }

    /** Signs in with a backend account and opens the home screen, as the sign-in form does. */
    public static final class AccountLogin implements ResponseListener {
        /**
         * Both are kept because the login result alone lacks the account's display name and type,
         * which finishLogin needs.
         */
        final Activity activity;
        final Account account;

        public AccountLogin(Activity activity, Account account) {
            this.activity = activity;
            this.account = account;
        }

        /**
         * Nothing is shown here; the activation screen's own progress dialog was already dismissed
         * in onAccounts.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
            // The account's userName serves as the display name and its type decides between
            // "stream" and "xui".
            finishLogin(activity, success, userInfo, credentials, account.userName, account.type, msg);
        }
    }

    /**
     * Stores an accepted login (account details, the user in the saved users list, login type
     * "stream" or "one_ui") and opens the home screen; a refused one shows the panel's word.
     */
    public static void finishLogin(Activity a, String success, UserInfo userInfo, Credentials credentials,
                                   String anyName, String userType, String msg) {
        if (a.isFinishing()) return;
        // A login counts only when success is "1" and credentials is non-null.
        if (!"1".equals(success) || credentials == null) {
            // The message comes first from msg, then from userInfo.status, then from the generic
            // not-connected string, each used only when non-empty.
            String text = msg != null && !msg.isEmpty() ? msg
                    : userInfo != null && !userInfo.status.isEmpty() ? userInfo.status
                    : a.getString(R.string.err_server_not_connected);
            Toasty.makeText(a, text, Toast.LENGTH_SHORT);
            return;
        }
        // An empty or null display name falls back to the login user name.
        String name = anyName == null || anyName.isEmpty() ? credentials.userName : anyName;
        // A new Credentials is built so the display name is saved alongside the URL, user name and
        // password.
        Credentials named = new Credentials(credentials.url, credentials.userName, credentials.password, name);
        ApiConfig prefs = new ApiConfig(a);
        prefs.saveUserInfo(userInfo, named);
        // Any type other than "stream", including "xui" or null, is saved as "xui".
        String type = "stream".equals(userType) ? "stream" : "xui";
        try {
            // A failure while adding to the saved users list is ignored, so the login still
            // completes.
            new AdsHelper(a).addUser(type, name, credentials.userName, credentials.password, credentials.url);
        } catch (Exception ignored) {
        }
        // "xui" is saved as login type "one_ui" and "stream" stays "stream".
        prefs.setLoginType("stream".equals(type) ? "stream" : "one_ui");
        prefs.editor.putBoolean("islogged", true);
        // The next start signs in with this account and opens its home (LauncherActivity).
        prefs.editor.putBoolean("first_open", false);
        prefs.editor.putBoolean("autologin", true);
        // One apply commits the login type flags together, after the setters above.
        prefs.editor.apply();
        Toast.makeText(a, a.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        DisplayUtils.open(a, DisplayUtils.getHome(a), null);
    }

    // ------------------------------------------------------------------ 24: sign-in form

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        // Only the sign-in form's code handles this; other codes ignore login results.
        if (code != 24) return;
        SignInActivity a = (SignInActivity) activity;
        if (a.isFinishing()) return;
        // Enables the form again (onStart disabled it) before the outcome is known, so a refused
        // login leaves it usable.
        a.setAddingState(true);
        // The trimmed field may be empty, in which case finishLogin falls back to the login user
        // name.
        String anyName = a.etAnyName.getText().toString().trim();
        finishLogin(a, success, userInfo, credentials, anyName, a.isXuiSource ? "xui" : "stream", msg);
    }

    // ------------------------------------------------------------------ grid picks

    @Override
    public void onSelect(int position) {
        // The grid may report through the movie screen itself, an ActivityHolder or a
        // MovieLoadCallback; each route is unwrapped to reach the MovieActivity.
        MovieActivity a = null;
        if (activity instanceof MovieActivity) {
            a = (MovieActivity) activity;
        } else if (activity instanceof ActivityHolder
                && ((ActivityHolder) activity).owner instanceof MovieActivity) {
            a = (MovieActivity) ((ActivityHolder) activity).owner;
        } else if (activity instanceof MovieLoadCallback
                && ((MovieLoadCallback) activity).activity instanceof MovieActivity) {
            a = (MovieActivity) ((MovieLoadCallback) activity).activity;
        }
        // Picks outside the current movie list, and owners that lead to no MovieActivity, are
        // ignored.
        if (a != null && position >= 0 && position < a.movieList.size()) {
            a.filterController.select(position);
        }
    }

    // ------------------------------------------------------------------ 25: VPN permission

    @Override
    public void c(Object result) {
        // Only code 25 on the VPN screen handles this result; every other case goes to the
        // superclass.
        if (code == 25 && activity instanceof OpenVPNActivity) {
            // The configuration file picked for the VPN: its text becomes the profile to use.
            OpenVPNActivity a = (OpenVPNActivity) activity;
            f.a_2 r = (f.a_2) result;
            // Returns unless r.w equals RESULT_OK and r.x carries a data Uri, so a cancelled pick
            // leaves the current configuration as it is.
            if (r == null || r.w != Activity.RESULT_OK || r.x == null || r.x.getData() == null) return;
            try {
                a.vpnConfig = a.readFileFromUri(r.x.getData());
                // The button shows the file's last path segment, or the added-success text when
                // the Uri has none.
                String name = r.x.getData().getLastPathSegment();
                a.browseButton.setText(name == null ? a.getString(R.string.added_success) : name);
            } catch (Exception e) {
                // A read failure clears the configuration, so no half-read text is kept.
                a.vpnConfig = "";
                Toasty.makeText(a, Boolean.TRUE, "Failed to read the VPN configuration file.", Toast.LENGTH_SHORT);
            }
            return;
        }
        super.c(result);
    }

    // ------------------------------------------------------------------ 21: speed test

    /** Mbps shown at the gauge's full turn. */
    static final double GAUGE_MAX_MBPS = 100.0;
    /**
     * The gauge sweeps 270 degrees from zero to GAUGE_MAX_MBPS.
     */
    static final float GAUGE_MAX_DEGREES = 270f;

    /**
     * Speeds are clamped to the maximum before scaling: 50 Mbps gives 50 / 100 × 270 = 135
     * degrees, and 250 Mbps stops at 270.
     */
    static float degreesFor(double mbps) {
        return (float) (Math.min(mbps, GAUGE_MAX_MBPS) / GAUGE_MAX_MBPS * GAUGE_MAX_DEGREES);
    }

    @Override
    public void onSpeedProgress(double mbps) {
        // Speed readings for any screen other than the speed test are dropped.
        if (!(activity instanceof NetworkSpeedActivity)) return;
        NetworkSpeedActivity a = (NetworkSpeedActivity) activity;
        // The gauge fields and views are changed only inside this post to the main looper,
        // whatever thread the reading arrived on.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The new animation starts where the last one was aimed, so the needle moves on from
            // its previous target without jumping.
            a.fromDegree = a.toDegree;
            a.toDegree = degreesFor(mbps);
            // The last argument is 0 for a progress reading and 1 for the final one in
            // onSpeedDone.
            new NetworkSpeedRunnable(this, mbps, 0).run();
        });
    }

    @Override
    public void onSpeedDone(double mbps, boolean failed) {
        if (!(activity instanceof NetworkSpeedActivity)) return;
        NetworkSpeedActivity a = (NetworkSpeedActivity) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The progress panel is swapped back for the start panel, so the test can be run
            // again.
            a.layoutProgress.setVisibility(View.GONE);
            a.layoutStart.setVisibility(View.VISIBLE);
            // A failed test still draws its last reading after the toast.
            if (failed) {
                Toasty.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            }
            a.fromDegree = a.toDegree;
            a.toDegree = degreesFor(mbps);
            new NetworkSpeedRunnable(this, mbps, 1).run();
        });
    }
}
