/*
 * Runs one of many short UI actions, chosen by the index given at construction and applied to a
 * target object of the type that index expects. Most branches act on a screen: they set a busy or
 * first-page flag and reload a list, show the ads popup dialog, replay one of the four
 * multi-screen streams, start a network speed test, or restore a save button and its progress bar
 * after a save. Branches that show dialogs, play streams or start the speed test first skip all
 * work when the activity is finishing. Any index without its own case updates a bandwidth
 * monitor's network type and resets its estimate under the monitor's lock. A target that does not
 * match the index fails with a ClassCastException inside run.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;

import java.util.Locale;

import app.dialog.DialogUtils;
import lantevik.binge4k.R;
import listeners.MovieScrollListener;
import text.LocaleUtils;

public final class ActivityRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 have their own cases, and every other value,
     * including negatives, takes the default branch.
     */
    public final int index;
    /**
     * Its required type depends on index: an ActivityHolder for 0 to 3, the activity itself for 4
     * and 10 to 16 and 18 to 28, a MovieScrollListener for 5, a MultiPlayerListener for 6 to 9, an
     * ActionRunnable for 17 and a ScheduledAction for the default branch.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatch between obj and i only shows up when run
     * casts the target.
     */
    public ActivityRunnable(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each case ends in its own return, so no branch falls through into the next one.
        switch (this.index) {
            case 0:
                // Cases 0 to 3 reach the activity through the holder's activity field and set a
                // flag before the load call, so the flag is already set when loading starts.
                lantevik.streambox.activity.FilterActivity filterActivity = (lantevik.streambox.activity.FilterActivity) ((app.browse.ActivityHolder) this.target).activity;
                filterActivity.isBusy = Boolean.TRUE;
                filterActivity.loadItems();
                return;
            case 1:
                lantevik.streambox.activity.FilterPlaylistActivity filterPlaylistActivity = (lantevik.streambox.activity.FilterPlaylistActivity) ((app.browse.ActivityHolder) this.target).activity;
                filterPlaylistActivity.isBusy = Boolean.TRUE;
                filterPlaylistActivity.loadItems();
                return;
            case 2:
                lantevik.streambox.activity.LiveTvActivity liveTvActivity = (lantevik.streambox.activity.LiveTvActivity) ((app.browse.ActivityHolder) this.target).activity;
                // Case 2 marks the adapter dirty before loadChannels, and case 3 sets isFirstPage
                // before loadData.
                liveTvActivity.isAdapterDirty = Boolean.TRUE;
                liveTvActivity.loadChannels();
                return;
            case 3:
                lantevik.streambox.activity.LiveTvActivityInBackground liveTvActivityInBackground = (lantevik.streambox.activity.LiveTvActivityInBackground) ((app.browse.ActivityHolder) this.target).activity;
                liveTvActivityInBackground.isFirstPage = Boolean.TRUE;
                liveTvActivityInBackground.loadData();
                return;
            case 4:
                lantevik.streambox.activity.LocalStorageActivity localStorageActivity = (lantevik.streambox.activity.LocalStorageActivity) this.target;
                // The dialog is shown only while the activity is not finishing. On a finishing
                // activity the runnable does nothing.
                if (!localStorageActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(localStorageActivity);
                    return;
                }
                return;
            case 5:
                MovieScrollListener holder = (MovieScrollListener) this.target;
                // Case 5 reaches the movie screen through the scroll listener's screen field
                // rather than through a holder.
                lantevik.streambox.activity.MovieActivity movieActivity = (lantevik.streambox.activity.MovieActivity) holder.screen;
                try {
                    // When lastLoading is set, no further page is requested and only the loading
                    // flag is cleared. Otherwise the next load starts.
                    if (movieActivity.lastLoading) {
                        movieActivity.loading = Boolean.FALSE;
                    } else {
                        movieActivity.loadMovies();
                    }
                    return;
                } catch (Exception e) {
                    movieActivity.loading = Boolean.FALSE;
                    return;
                }
            case 6:
                // Cases 6 to 9 each replay the stream already held in one of the fields streamOne
                // to streamFour on its own player, and they skip a finishing activity.
                lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity = ((MultiPlayerListener) this.target).activity;
                if (!multipleScreenActivity.isFinishing()) {
                    multipleScreenActivity.playStreamOne(multipleScreenActivity.streamOne);
                    return;
                }
                return;
            case 7:
                lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity2 = ((MultiPlayerListener) this.target).activity;
                if (!multipleScreenActivity2.isFinishing()) {
                    multipleScreenActivity2.playStreamTwo(multipleScreenActivity2.streamTwo);
                    return;
                }
                return;
            case 8:
                lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity3 = ((MultiPlayerListener) this.target).activity;
                if (!multipleScreenActivity3.isFinishing()) {
                    multipleScreenActivity3.playStreamThree(multipleScreenActivity3.streamThree);
                    return;
                }
                return;
            case 9:
                lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity4 = ((MultiPlayerListener) this.target).activity;
                if (!multipleScreenActivity4.isFinishing()) {
                    multipleScreenActivity4.playStreamFour(multipleScreenActivity4.streamFour);
                    return;
                }
                return;
            case 10:
                lantevik.streambox.activity.NetworkSpeedActivity networkSpeedActivity = (lantevik.streambox.activity.NetworkSpeedActivity) this.target;
                // A finishing activity returns before any connectivity check or layout change.
                if (networkSpeedActivity.isFinishing()) {
                    return;
                }
                // Without a connection only an error toast is made, and all three layouts stay as
                // they were.
                if (!NetworkUtils.isConnected(networkSpeedActivity)) {
                    Toasty.makeText(networkSpeedActivity, networkSpeedActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                    return;
                }
                // The start layout is hidden and progress and speed are shown before the test
                // begins.
                networkSpeedActivity.layoutStart.setVisibility(View.GONE);
                networkSpeedActivity.layoutProgress.setVisibility(View.VISIBLE);
                networkSpeedActivity.layoutSpeed.setVisibility(View.VISIBLE);
                // The task gets the activity as its context, an ActionRunnable with code 21 on the
                // same activity as its listener, a fixed URL and a single thread. start is called
                // only after all of these fields are set.
                speedtest.SpeedTestTask speedTestTask = new speedtest.SpeedTestTask();
                speedTestTask.context = networkSpeedActivity;
                speedTestTask.listener = new actions.ActionRunnable(networkSpeedActivity, 21);
                speedTestTask.url = "http://speedtest.example/uploads/1Mo.dat";
                speedTestTask.threadCount = 1;
                speedTestTask.start();
                return;
            case 11:
                lantevik.streambox.activity.PlaylistActivity playlistActivity = (lantevik.streambox.activity.PlaylistActivity) this.target;
                if (!playlistActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(playlistActivity);
                    return;
                }
                return;
            case 12:
                lantevik.streambox.activity.RadioActivity radioActivity = (lantevik.streambox.activity.RadioActivity) this.target;
                // Case 12 starts a DataTask for the radio screen with a null argument to execute
                // and does not wait for it to finish.
                new app.browse.DataTask(radioActivity).execute(null);
                return;
            case 13:
                lantevik.streambox.activity.SettingAutomationActivity settingAutomationActivity = (lantevik.streambox.activity.SettingAutomationActivity) this.target;
                // After a save completes, the save label returns and its progress bar hides.
                settingAutomationActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingAutomationActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingAutomationActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            // Cases 14 to 16 and 18 to 20 repeat case 13 for other settings screens. Each layout
            // must contain views with the ids tv_save and pb_save, because findViewById returns
            // null for a missing id and setVisibility would then throw.
            case 14:
                lantevik.streambox.activity.SettingFormatActivity settingFormatActivity = (lantevik.streambox.activity.SettingFormatActivity) this.target;
                settingFormatActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingFormatActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingFormatActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            case 15:
                lantevik.streambox.activity.SettingGeneralActivity settingGeneralActivity = (lantevik.streambox.activity.SettingGeneralActivity) this.target;
                settingGeneralActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingGeneralActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingGeneralActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            case 16:
                lantevik.streambox.activity.SettingMultiScreenActivity settingMultiScreenActivity = (lantevik.streambox.activity.SettingMultiScreenActivity) this.target;
                settingMultiScreenActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingMultiScreenActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingMultiScreenActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            case 17:
                // Case 17 expects an ActionRunnable whose own target field is the multi-screen
                // settings activity, not the activity itself.
                lantevik.streambox.activity.SettingMultiScreenActivity settingMultiScreenActivity2 = (lantevik.streambox.activity.SettingMultiScreenActivity) ((actions.ActionRunnable) this.target).target;
                // It restores the select label and hides the select progress bar, and
                // updateScreenImage runs only after the toast is made.
                settingMultiScreenActivity2.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                settingMultiScreenActivity2.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(settingMultiScreenActivity2, "Changed screen", Toast.LENGTH_LONG);
                settingMultiScreenActivity2.updateScreenImage();
                return;
            case 18:
                lantevik.streambox.activity.SettingPlayerActivity settingPlayerActivity = (lantevik.streambox.activity.SettingPlayerActivity) this.target;
                settingPlayerActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingPlayerActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingPlayerActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            case 19:
                lantevik.streambox.activity.SettingTimeFormatActivity settingTimeFormatActivity = (lantevik.streambox.activity.SettingTimeFormatActivity) this.target;
                settingTimeFormatActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingTimeFormatActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingTimeFormatActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            case 20:
                lantevik.streambox.activity.SettingUIActivity settingUIActivity = (lantevik.streambox.activity.SettingUIActivity) this.target;
                settingUIActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingUIActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingUIActivity, "Save Data", Toast.LENGTH_LONG);
                return;
            // Cases 21 to 28 repeat the ads-popup pattern of cases 4 and 11 for further
            // activities.
            case 21:
                lantevik.streambox.activity.SingleStreamActivity singleStreamActivity = (lantevik.streambox.activity.SingleStreamActivity) this.target;
                if (!singleStreamActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(singleStreamActivity);
                    return;
                }
                return;
            case 22:
                lantevik.streambox.activity.ui.BlackPantherActivity blackPantherActivity = (lantevik.streambox.activity.ui.BlackPantherActivity) this.target;
                if (!blackPantherActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(blackPantherActivity);
                    return;
                }
                return;
            case 23:
                lantevik.streambox.activity.ui.GlossyActivity glossyActivity = (lantevik.streambox.activity.ui.GlossyActivity) this.target;
                if (!glossyActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(glossyActivity);
                    return;
                }
                return;
            case 24:
                lantevik.streambox.activity.ui.HalloweenActivity halloweenActivity = (lantevik.streambox.activity.ui.HalloweenActivity) this.target;
                if (!halloweenActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(halloweenActivity);
                    return;
                }
                return;
            case 25:
                lantevik.streambox.activity.ui.OneUIActivity oneUIActivity = (lantevik.streambox.activity.ui.OneUIActivity) this.target;
                if (!oneUIActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(oneUIActivity);
                    return;
                }
                return;
            case 26:
                lantevik.streambox.activity.ui.RamadanActivity ramadanActivity = (lantevik.streambox.activity.ui.RamadanActivity) this.target;
                if (!ramadanActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(ramadanActivity);
                    return;
                }
                return;
            case 27:
                lantevik.streambox.activity.ui.SportsActivity sportsActivity = (lantevik.streambox.activity.ui.SportsActivity) this.target;
                if (!sportsActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(sportsActivity);
                    return;
                }
                return;
            case 28:
                lantevik.streambox.activity.ui.VUIActivity vUIActivity = (lantevik.streambox.activity.ui.VUIActivity) this.target;
                if (!vUIActivity.isFinishing()) {
                    DialogUtils.showAdsPopupDialog(vUIActivity);
                    return;
                }
                return;
            // The default branch reacts to a network type reported through a ScheduledAction and
            // reaches the bandwidth monitor through the holder that listenerRef yields.
            default:
                util.ScheduledAction scheduledAction = (util.ScheduledAction) this.target;
                bandwidth.PhoneStateHolder phoneStateHolder = (bandwidth.PhoneStateHolder) scheduledAction.listenerRef.get();
                // If the reference yields null, nothing is read or updated.
                if (phoneStateHolder != null) {
                    int b = scheduledAction.networkObserver.getNetworkType();
                    bandwidth.NetworkStateMonitor networkStateMonitor = phoneStateHolder.monitor;
                    // Locking on the monitor keeps the type check, the country lookup, the
                    // estimate, the sample counters and the sampler reset together as one step for
                    // any other code that synchronizes on the same object.
                    synchronized (networkStateMonitor) {
                        int i3 = networkStateMonitor.networkType;
                        // Returns early when a type is already stored and resetOnNetworkChange is
                        // false, or when the new type equals the stored one and a country code is
                        // already known. For example, a stored 2 with resets allowed and a new 4
                        // goes on to reset; a stored 2 and a new 2 with a known country return; a
                        // stored 0 always passes the first test.
                        if ((i3 != 0 && !networkStateMonitor.resetOnNetworkChange) || (i3 == b && networkStateMonitor.countryCode != null)) {
                            return;
                        }
                        // The new type is stored even for the types that return next, so a later
                        // report of the same type is compared against it.
                        networkStateMonitor.networkType = b;
                        // Types 0, 1 and 8 do not trigger a reset of the estimate.
                        if (b == 1 || b == 0 || b == 8) {
                            return;
                        }
                        // The country code is computed only while it is still null, so the first
                        // value found is kept for later calls.
                        if (networkStateMonitor.countryCode == null) {
                            Context context = networkStateMonitor.context;
                            String country;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // The network country ISO from TelephonyManager is used when the
                            // context, the service and a non-empty ISO value are all present.
                            // Otherwise the default locale's country is used, and both results are
                            // upper-cased.
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                country = LocaleUtils.toUpperCase(networkCountryIso);
                            } else {
                                country = LocaleUtils.toUpperCase(Locale.getDefault().getCountry());
                            }
                            networkStateMonitor.countryCode = country;
                        }
                        // The estimate restarts from getInitialBitrate for the new type instead of
                        // from the earlier measured samples.
                        networkStateMonitor.bitrateEstimate = networkStateMonitor.getInitialBitrate(b);
                        // Calling getClass on clock throws NullPointerException if clock is null.
                        // Its result is unused, and the time itself comes from
                        // SystemClock.elapsedRealtime.
                        networkStateMonitor.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The time since sampleStartTime, narrowed to int, is reported only while
                        // streamCount is positive and is 0 otherwise, together with the open
                        // sample's bytes and the new estimate. For example, a start of 10000 and a
                        // current time of 12500 with one stream report 2500 milliseconds.
                        networkStateMonitor.notifyBandwidthSample(networkStateMonitor.streamCount > 0 ? (int) (elapsedRealtime - networkStateMonitor.sampleStartTime) : 0, networkStateMonitor.sampleBytes, networkStateMonitor.bitrateEstimate);
                        // The sample window then restarts at the current time and every byte and
                        // time counter is zeroed, so traffic seen on the old network does not
                        // count toward the new one.
                        networkStateMonitor.sampleStartTime = elapsedRealtime;
                        networkStateMonitor.sampleBytes = 0;
                        networkStateMonitor.totalBytes = 0;
                        networkStateMonitor.totalElapsedTime = 0;
                        bandwidth.TrafficCounter trafficCounter = networkStateMonitor.sampler;
                        // The sampler drops its samples, and its index, weight and sort-order
                        // fields go back to their starting values of 0 and -1.
                        trafficCounter.samples.clear();
                        trafficCounter.currentSortOrder = -1;
                        trafficCounter.nextSampleIndex = 0;
                        trafficCounter.totalWeight = 0;
                    }
                    return;
                }
                return;
        }
    }
}
