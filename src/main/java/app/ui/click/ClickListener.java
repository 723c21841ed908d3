/*
 * Turns one Android click interface into many behaviours by choosing a branch from an integer kind
 * fixed at construction. Each instance keeps the kind plus two untyped references: a target,
 * usually an adapter or activity, and a payload, usually the tapped view holder, a view or a
 * config object. onClick casts both to the types its branch expects. It then reads the tapped
 * row's position from the holder and hands that index to a callback, an activity method or a
 * shared static field, or it starts a new screen. Settings branches write preferences and post a
 * delayed follow-up step, and list branches move a highlighted index and redraw the adapter.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.EncrypterUtils;

import app.adapters.CastAdapter;
import app.adapters.CastViewHolder;
import app.adapters.CatchUpAdapter;
import app.adapters.ChannelAdapter;
import app.adapters.ChannelAdapter2;
import app.adapters.CheckChangeListener;
import adapter.ClearDataViewHolder;
import adapter.DateViewHolder;
import app.adapters.DnsListViewHolder;
import app.adapters.DownloadAdapter;
import adapter.DownloadViewHolder;
import app.adapters.EpgViewHolder;
import app.adapters.EpisodeViewHolder;
import app.adapters.EpisodesAdapter;
import app.adapters.FilterAdapter;
import app.adapters.GridCardViewHolder;
import app.adapters.HomeMovieViewHolder;
import app.adapters.IndexCallback;
import app.adapters.ListHolderState;
import app.adapters.LiveChannelViewHolder;
import adapter.LiveViewHolder;
import app.adapters.MediaViewHolder;
import adapter.MenuViewHolder;
import adapter.ModeViewHolder;
import app.adapters.MovieBannerHolder;
import app.adapters.MovieCardAdapter;
import app.adapters.MovieCardViewHolder;
import app.adapters.MovieCardViewHolder2;
import app.adapters.MovieViewHolder;
import app.adapters.ParentHolderPair;
import app.adapters.ParentPosition;
import app.adapters.PositionCallback;
import app.adapters.PositionListener2;
import adapter.RadioAdapter;
import adapter.RadioViewHolder;
import app.adapters.SeasonViewHolder;
import adapter.SelectableAdapter;
import app.adapters.StarMovieViewHolder;
import app.adapters.TextCardViewHolder;

import actions.ActionRunnable;

import bridge.PlayerBridge;

import app.browse.DataTask;

import callbacks.ActivityCallback;

import common.Globals;

import components.ComponentContainer;

import config.ApiConfig;
import config.ThemeSettings;

import app.core.Wrapper;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.CatchUpEpgHolder;
import app.ui.handlers.EpisodeSelectListener;
import app.ui.handlers.FlexibleCallback;
import handlers.LiveCallback;
import app.ui.handlers.MultiInterfaceCallback;
import handlers.PlayerCallback;

import model.CastMember;
import model.CategoryItem;
import model.DateItem;
import model.DnsItem;
import model.DownloadItem;
import model.EpgItem;
import model.EpisodeItem;
import model.MenuItem2;
import model.MenuItem3;
import model.ModeItem;
import model.MovieItem;
import model.SeriesInfo;
import model.StreamItem;

import player.PlayerState;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;


import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lantevik.binge4k.R;
import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInCodeActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;

/**
 * One listener class serves every kind. The code that builds it must pair each kind with the exact
 * target and payload types its branch casts to, or the click fails with a ClassCastException when
 * the user taps.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick. Values 0 to 28 have their own branches, and any other
     * value, negative ones included, runs the default catch-up date branch.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it to its own adapter, activity or controller type.
     */
    public final Object target;
    /**
     * The second reference a branch needs. It is often the view holder whose getPosition gives the
     * tapped row, and sometimes an ImageView, CheckBox, ApiConfig or SeriesInfo.
     */
    public final Object payload;

    /**
     * Adapter-side constructor: the adapter becomes target and the holder becomes payload, and the
     * item argument is not stored in any field. Only kinds whose branches cast target to the given
     * adapter type and payload to the holder type fit this form.
     */
    public ClickListener(RecyclerAdapter adapter, Serializable item, RecyclerViewHolder holder, int n) {
        this.kind = n;
        this.target = adapter;
        this.payload = holder;
    }

    /**
     * General constructor for branches whose target and payload are not an adapter and holder
     * pair, such as settings screens with their ApiConfig.
     */
    public ClickListener(int n, Object target, Object payload) {
        this.kind = n;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the branch chosen by kind. Most branches end with break; several clear-data and menu
     * branches return directly after starting their action, which has the same effect because
     * nothing follows the switch.
     */
    @Override
    public final void onClick(View view) {
        // Locals shared by several branches. Some branches only read a list element into them, so
        // an index outside the list still throws even when the value goes unused.
        MovieItem movieItem;
        StreamItem streamItem;
        EpgItem epgItem;
        CategoryItem categoryItem;
        EpisodeItem episodeItem;
        DnsItem dnsItem;
        // Starts at -1 so the category search in kind 10 reports -1 when no id matches.
        int position = -1;
        switch (this.kind) {
            case 0:
                player.PlayerUiListener controls = (player.PlayerUiListener) target;
                ImageView playPauseButton = (ImageView) payload;
                PlayerState delegateState = controls.bridge;
                // A player state equal to 4 switches the button to the play icon and sends
                // pauseVideo through the bridge's session. Any other state shows the pause icon
                // and sends playVideo, so the icon always names the action the next tap will take.
                if (controls.player.state == 4) {
                    playPauseButton.setImageResource(R.drawable.ic_play);
                    PlayerBridge pauseBridge = (PlayerBridge) delegateState;
                    pauseBridge.send(pauseBridge.session, "pauseVideo");
                } else {
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    PlayerBridge playBridge = (PlayerBridge) delegateState;
                    playBridge.send(playBridge.session, "playVideo");
                }
                break;
            case 1:
                // Builds a ComponentContainer on the series screen and sets its title to the
                // prefix "Series - " followed by the series name.
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) target;
                SeriesInfo seriesInfo = (SeriesInfo) payload;
                new ComponentContainer(seriesActivity).setTitle("Series - " + seriesInfo.name);
                break;
            case 2:
                SettingFormatActivity formatActivity = (SettingFormatActivity) target;
                ((ApiConfig) payload).setFormat(formatActivity.formatSelection);
                formatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // The follow-up step, ActivityRunnable kind 14, runs 500 ms later on a Handler
                // made here. The progress bar therefore stays visible for at least that long after
                // the write.
                new Handler().postDelayed(new ActivityRunnable(formatActivity, 14), 500);
                break;
            case 3:
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) target;
                // The stored value comes from the checkbox's checked state at tap time, not from a
                // field on the activity.
                CompoundButton checkBox = (CheckBox) payload;
                ApiConfig multiScreenConfig = multiScreenActivity.prefs;
                boolean isChecked = checkBox.isChecked();
                SharedPreferences.Editor multiScreenEditor = multiScreenConfig.editor;
                // Written under the key is_screen through the config's shared editor. apply()
                // writes asynchronously, so the delayed step below may run before the file is
                // written.
                multiScreenEditor.putBoolean("is_screen", isChecked);
                multiScreenEditor.apply();
                multiScreenActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Same save sequence as the format setting, but the follow-up is ActivityRunnable
                // kind 16.
                new Handler().postDelayed(new ActivityRunnable(multiScreenActivity, 16), 500);
                break;
            case 4:
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) target;
                ApiConfig playerConfig = (ApiConfig) payload;
                // Unlike the multi-screen branch, the value comes from the activity's
                // hardwareDecoding field, so the screen must update that field before the save
                // button is tapped.
                boolean hardwareDecoding = playerActivity.hardwareDecoding;
                SharedPreferences.Editor playerEditor = playerConfig.editor;
                playerEditor.putBoolean("hardware_decoding", hardwareDecoding);
                playerEditor.apply();
                playerActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                playerActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Follow-up is ActivityRunnable kind 18 after the same 500 ms delay.
                new Handler().postDelayed(new ActivityRunnable(playerActivity, 18), 500);
                break;
            case 5:
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) target;
                ApiConfig timeConfig = (ApiConfig) payload;
                // Stored under time_format, read from the activity's use24HourFormat field. The
                // save sequence then ends with ActivityRunnable kind 19.
                boolean use24Hour = activity.use24HourFormat;
                SharedPreferences.Editor timeEditor = timeConfig.editor;
                timeEditor.putBoolean("time_format", use24Hour);
                timeEditor.apply();
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(activity, 19), 500);
                break;
            case 6:
                SignInActivity signInActivity = (SignInActivity) target;
                ImageView ivPassword = (ImageView) payload;
                // The old flag picks the icon and the new flag picks the masking. If the password
                // was hidden (false), the flag becomes true, the icon becomes ic_login_visibility,
                // and HideReturnsTransformationMethod shows the text in plain form. A second tap
                // reverses both.
                boolean wasVisible = signInActivity.passwordVisible;
                signInActivity.passwordVisible = !wasVisible;
                ivPassword.setImageResource(wasVisible ? R.drawable.ic_login_visibility_off : R.drawable.ic_login_visibility);
                signInActivity.etPassword.setTransformationMethod(signInActivity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case 7:
                ListHolderState bannerState = (ListHolderState) target;
                MovieBannerHolder movieBannerHolder = (MovieBannerHolder) payload;
                // A banner row reports two indices: the parent row's position stored in the holder
                // state, and this child's adapter position, both passed to onChildClick.
                ParentPosition bannerParent = (ParentPosition) bannerState.parentPosition;
                int adapterPosition = movieBannerHolder.getPosition();
                bannerParent.parent.onChildClick(bannerParent.position, adapterPosition);
                break;
            case 8:
                ListHolderState homeState = (ListHolderState) target;
                HomeMovieViewHolder homeMovieViewHolder = (HomeMovieViewHolder) payload;
                // Same two-index report as the banner branch, but routed to onSeriesSelect.
                ParentPosition homeParent = (ParentPosition) homeState.parentPosition;
                int adapterPosition2 = homeMovieViewHolder.getPosition();
                homeParent.parent.onSeriesSelect(homeParent.position, adapterPosition2);
                break;
            case 9:
                FilterAdapter filterAdapter = (FilterAdapter) target;
                EpgViewHolder epgViewHolder = (EpgViewHolder) payload;
                // Catch-up programme tap. The adapter position indexes the activity's
                // filteredEpgs, so the adapter must be showing that same filtered list.
                CatchUpEpgHolder catchUpEpgHolder = filterAdapter.catchUpHolder;
                int adapterPosition3 = epgViewHolder.getPosition();
                CatchUpEpgActivity catchUpEpgActivity = catchUpEpgHolder.activity;
                // Only programmes whose hasArchive equals exactly 1 can be replayed; any other
                // value ends the branch without feedback.
                if (((EpgItem) catchUpEpgActivity.filteredEpgs.get(adapterPosition3)).hasArchive != 1) break;
                epgItem = (EpgItem) catchUpEpgActivity.filteredEpgs.get(adapterPosition3);
                try {
                    // The EPG times are parsed with the device locale. The URL start value uses a
                    // fixed English locale and a colon between date and time, so its digits and
                    // layout do not change with the device language.
                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    SimpleDateFormat tsFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    // A time string that does not match the pattern throws ParseException, which
                    // the catch below turns into an error message, and no player starts.
                    Date start = sourceFormat.parse(epgItem.startTime);
                    Date end = sourceFormat.parse(epgItem.endTime);
                    if (start == null) break;
                    if (end == null) break;
                    String startTimeS = dateFormat.format(start);
                    String endTimeS = dateFormat.format(end);
                    String startTS = tsFormat.format(start);
                    // The duration counts from the full start and end, so a programme that ends
                    // after midnight keeps its whole length.
                    Date startTime = dateFormat.parse(startTimeS);
                    Date endTime = dateFormat.parse(endTimeS);
                    if (startTime == null || endTime == null) break;
                    // duration in minutes
                    String duration = String.valueOf((end.getTime() - start.getTime()) / (60 * 1000));
                    // Duration is whole minutes, cut down by integer division. A programme from
                    // 21:30:00 to 23:00:00 spans 5,400,000 ms, which gives 90, and one lasting 90
                    // minutes 40 seconds also gives 90. The URL joins the base from buildUrl(""),
                    // the account username and password, the stream id, start and duration as
                    // query parameters on timeshift.php.
                    String videoUrl = catchUpEpgActivity.api.buildUrl("") + "streaming/timeshift.php?username=" + catchUpEpgActivity.api.getUsername() + "&password=" + catchUpEpgActivity.api.getPassword() + "&stream=" + catchUpEpgActivity.streamId + "&start=" + startTS + "&duration=" + duration;
                    Intent playerIntent = new Intent(catchUpEpgActivity, ExoPlayerActivity.class);
                    playerIntent.putExtra("player_type", "single");
                    // The programme title is held Base64-encoded and is decoded only to become the
                    // player's display name.
                    playerIntent.putExtra("video_name", EncrypterUtils.decodeBase64(epgItem.titleEncoded));
                    playerIntent.putExtra("video_url", videoUrl);
                    catchUpEpgActivity.startActivity(playerIntent);
                } catch (Exception e) {
                    // Any failure from parsing through startActivity is passed to Toasty.makeText
                    // with a short duration instead of propagating.
                    Toasty.makeText(catchUpEpgActivity, "Unexpected error", Toast.LENGTH_SHORT);
                }
                break;
            case 10:
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) target;
                categoryItem = (CategoryItem) payload;
                IndexCallback indexCallback = catchUpAdapter.listener;
                // The category's id must be non-null, because equals is called on it. A linear
                // search then finds the first list entry with the same id. Duplicate ids resolve
                // to the earliest index, and no match sends -1 to onSelect.
                String id = categoryItem.id;
                List categories = catchUpAdapter.items;
                int i = 0;
                while (i < categories.size()) {
                    if (id.equals(((CategoryItem) categories.get(i)).id)) {
                        position = i;
                        break;
                    } else {
                        i++;
                    }
                }
                indexCallback.onSelect(position);
                break;
            case 11:
                ChannelAdapter selectableAdapter = (ChannelAdapter) target;
                int adapterPosition4 = ((MovieViewHolder) payload).getPosition();
                // A holder position of -1 ends the branch before the selection or the listener is
                // touched.
                if (adapterPosition4 == -1) break;
                // The adapter's selection is set before the listener hears of the check, so the
                // listener sees the new selection. The second argument is always false here.
                selectableAdapter.setSelectedPosition(adapterPosition4);
                streamItem = (StreamItem) selectableAdapter.items.get(adapterPosition4);
                CheckChangeListener checkChangeListener = (CheckChangeListener) selectableAdapter.listener;
                checkChangeListener.onItemChecked(adapterPosition4, false);
                break;
            case 12:
                ChannelAdapter2 channelAdapter = (ChannelAdapter2) target;
                LiveChannelViewHolder liveChannelViewHolder = (LiveChannelViewHolder) payload;
                ActivityCallback activityCallback = (ActivityCallback) channelAdapter.callback;
                streamItem = (StreamItem) ((List) channelAdapter.data).get(liveChannelViewHolder.getPosition());
                // Only the row index is passed on; the callback itself decides what tapping a live
                // channel does.
                activityCallback.run(liveChannelViewHolder.getPosition());
                break;
            case 13:
                ChannelAdapter2 liveAdapter = (ChannelAdapter2) target;
                LiveViewHolder liveViewHolder = (LiveViewHolder) payload;
                try {
                    // The callback cast sits inside the try as well, so a callback of the wrong
                    // type is swallowed like a playback failure, and nothing visible happens.
                    LiveCallback liveCallback = (LiveCallback) liveAdapter.callback;
                    int h = liveViewHolder.getPosition();
                    ExoPlayerLiveActivity liveActivity = liveCallback.activity;
                    // The index is stored in ThemeSettings before playCurrentChannel runs. The highlighted
                    // row moves only if playback starts without throwing.
                    ThemeSettings.currentPosition = h;
                    liveActivity.playCurrentChannel();
                    liveAdapter.selected = liveViewHolder.getPosition();
                    liveAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case 14:
                CastAdapter castAdapter = (CastAdapter) target;
                // Clear-data menu. The row title is compared in turn with five string resources,
                // each tied to a stored list key (recent_live, recent_movie, recent_series,
                // movie_seek, epi_seek). Any other title is treated as the cache entry.
                ClearDataViewHolder clearDataViewHolder = (ClearDataViewHolder) payload;
                ActivityCallback clearDataCallback = (ActivityCallback) castAdapter.callback;
                int pos = clearDataViewHolder.getPosition();
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) clearDataCallback.target;
                String title = ((MenuItem3) settingClearDataActivity.items.get(pos)).title;
                // A row with no title does nothing.
                if (title == null) break;
                if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_channels))) {
                    // Boolean.TRUE.equals treats a null flag the same as false, so the first tap
                    // on each category always clears.
                    if (Boolean.TRUE.equals(settingClearDataActivity.channelsCleared)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        // The flag is set before clearData runs, so a second tap on the same row,
                        // while this screen instance keeps its flags, shows already_cleared
                        // instead of clearing again.
                        settingClearDataActivity.channelsCleared = true;
                        settingClearDataActivity.clearData("recent_live", settingClearDataActivity.getResources().getString(R.string.clear_channels));
                    }
                    return;
                }
                if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_movies))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.moviesCleared)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        settingClearDataActivity.moviesCleared = true;
                        settingClearDataActivity.clearData("recent_movie", settingClearDataActivity.getResources().getString(R.string.clear_movies));
                    }
                    return;
                }
                if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_series))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.seriesCleared)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        settingClearDataActivity.seriesCleared = true;
                        settingClearDataActivity.clearData("recent_series", settingClearDataActivity.getResources().getString(R.string.clear_series));
                    }
                    return;
                }
                if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_movies))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.moviePlaybackCleared)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        settingClearDataActivity.moviePlaybackCleared = true;
                        settingClearDataActivity.clearData("movie_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_movies));
                    }
                    return;
                }
                if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes))) {
                    if (Boolean.TRUE.equals(settingClearDataActivity.episodePlaybackCleared)) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        settingClearDataActivity.episodePlaybackCleared = true;
                        settingClearDataActivity.clearData("epi_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes));
                    }
                    return;
                } else {
                    // Reached by any title not matching the five categories. The cache counts as
                    // empty only when cacheSize is exactly the string "0 MB"; any other text, such
                    // as "0.0 MB", starts ActivityDataTask kind 7.
                    if (settingClearDataActivity.cacheSize.equals("0 MB")) {
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        new ActivityDataTask(settingClearDataActivity, 7).execute(null);
                    }
                }
                break;
            case 15:
                DownloadAdapter downloadAdapter = (DownloadAdapter) target;
                DownloadViewHolder downloadViewHolder = (DownloadViewHolder) payload;
                ActionRunnable action2 = downloadAdapter.action;
                int posV = downloadViewHolder.getPosition();
                // The position indexes the activity's downloads list, not the adapter's own items,
                // so both must stay in the same order. The player opens in its download mode with
                // that entry's title and url.
                DownloadActivity downloadActivity = (DownloadActivity) action2.target;
                Intent downloadIntent = new Intent(downloadActivity, ExoPlayerActivity.class);
                downloadIntent.putExtra("player_type", "download");
                downloadIntent.putExtra("video_name", ((DownloadItem) downloadActivity.downloads.get(posV)).title);
                downloadIntent.putExtra("video_url", ((DownloadItem) downloadActivity.downloads.get(posV)).url);
                downloadActivity.startActivity(downloadIntent);
                break;
            case 16:
                EpisodesAdapter episodesAdapter = (EpisodesAdapter) target;
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) payload;
                EpisodeSelectListener episodeListener = episodesAdapter.listener;
                // The episode is read from the adapter's items at the tapped position, but only
                // the position is passed on, to showAd on the activity's activationRepository.
                episodeItem = (EpisodeItem) episodesAdapter.items.get(episodeViewHolder.getPosition());
                int adapterPosition5 = episodeViewHolder.getPosition();
                episodeListener.activity.activationRepository.showAd(adapterPosition5);
                break;
            case 17:
                ChannelAdapter2 mediaAdapter = (ChannelAdapter2) target;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) payload;
                try {
                    PlayerCallback playerCallback = (PlayerCallback) mediaAdapter.callback;
                    int j = mediaViewHolder.getPosition();
                    ExoPlayerActivity exoPlayerActivity = playerCallback.activity;
                    // Mirrors the live-channel branch: the static episodeIndex is set before
                    // startPlayback, and the highlight moves only if no exception is thrown. Any
                    // failure is silently discarded.
                    ThemeSettings.episodeIndex = j;
                    exoPlayerActivity.startPlayback();
                    mediaAdapter.selected = mediaViewHolder.getPosition();
                    mediaAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case 18:
                MovieCardAdapter movieCardAdapter = (MovieCardAdapter) target;
                MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) payload;
                // Unlike the banner branch, the parent row's index is read live from the paired
                // parent holder's getPosition at tap time rather than from a stored value.
                ParentHolderPair movieHolderPair = (ParentHolderPair) movieCardAdapter.listener;
                int adapterPosition6 = movieCardViewHolder.getPosition();
                movieHolderPair.parent.onChildClick(movieHolderPair.holder.getPosition(), adapterPosition6);
                break;
            case 19:
                MovieCardAdapter seriesCardAdapter = (MovieCardAdapter) target;
                MovieCardViewHolder2 movieCardViewHolder2 = (MovieCardViewHolder2) payload;
                ParentHolderPair seriesHolderPair = (ParentHolderPair) seriesCardAdapter.listener;
                int adapterPosition7 = movieCardViewHolder2.getPosition();
                // Same live parent lookup as kind 18, routed to onSeriesSelect.
                seriesHolderPair.parent.onSeriesSelect(seriesHolderPair.holder.getPosition(), adapterPosition7);
                break;
            case 20:
                MovieCardAdapter gridAdapter = (MovieCardAdapter) target;
                GridCardViewHolder gridCardViewHolder = (GridCardViewHolder) payload;
                PositionListener2 positionListener2 = (PositionListener2) gridAdapter.listener;
                // The movie is read from the adapter's items at the tapped index, and that index
                // is then passed alone to the grid's listener.
                movieItem = (MovieItem) gridAdapter.items.get(gridCardViewHolder.getPosition());
                positionListener2.onSelect(gridCardViewHolder.getPosition());
                break;
            case 21:
                CastAdapter castListAdapter = (CastAdapter) target;
                CastViewHolder castViewHolder = (CastViewHolder) payload;
                FlexibleCallback flexibleCallback = (FlexibleCallback) castListAdapter.callback;
                int pos5 = castViewHolder.getPosition();
                // The callback carries the activity as primary and the cast list as secondary. The
                // adapter position must be a valid index into that list, and the tapped member's
                // name is shown as a short toast.
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) flexibleCallback.primary;
                ArrayList castMembers = (ArrayList) flexibleCallback.secondary;
                Toast.makeText(detailsMovieActivity, ((CastMember) castMembers.get(pos5)).name, Toast.LENGTH_SHORT).show();
                break;
            case 22:
                CastAdapter notificationAdapter = (CastAdapter) target;
                TextCardViewHolder textCardViewHolder = (TextCardViewHolder) payload;
                ActivityCallback notificationCallback = (ActivityCallback) notificationAdapter.callback;
                int notificationPosition = textCardViewHolder.getPosition();
                Context notificationsActivity = (NotificationsActivity) notificationCallback.target;
                // The tapped index goes into the shared static notificationIndex before
                // NotificationsWebActivity starts. The new screen gets no extras, only that static
                // value.
                Globals.notificationIndex = notificationPosition;
                notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                break;
            case 23:
                RadioAdapter radioAdapter = (RadioAdapter) target;
                RadioViewHolder radioViewHolder = (RadioViewHolder) payload;
                ActivityCallback radioCallback = radioAdapter.callback;
                streamItem = (StreamItem) radioAdapter.items.get(radioViewHolder.getPosition());
                int pos0 = radioViewHolder.getPosition();
                RadioActivity radioActivity = (RadioActivity) radioCallback.target;
                // The shared radio state is rebuilt: radioIndex takes the tapped row, and
                // radioList is emptied and refilled with the activity's current items. Both are
                // set before refresh, so the index points into the copied list.
                Globals.radioIndex = pos0;
                ArrayList radioList = Globals.radioList;
                if (!radioList.isEmpty()) {
                    radioList.clear();
                }
                radioList.addAll(radioActivity.items);
                radioActivity.refresh();
                break;
            case 24:
                SelectableAdapter modeAdapter = (SelectableAdapter) target;
                ModeViewHolder modeViewHolder = (ModeViewHolder) payload;
                // Selection is held by name, not by index, so every row whose item has the same
                // name shows as selected once the full redraw runs.
                modeAdapter.selectedName = ((ModeItem) modeAdapter.items.get(modeViewHolder.getPosition())).name;
                modeAdapter.notifyDataSetChanged();
                break;
            case 25:
                ChannelAdapter2 seasonAdapter = (ChannelAdapter2) target;
                DateViewHolder dateViewHolder = (DateViewHolder) payload;
                List seasons = (List) seasonAdapter.data;
                // A season entry whose value is "0" does nothing.
                if (((DateItem) seasons.get(dateViewHolder.getPosition())).value.equals("0")) break;
                EpisodeSelectListener seasonListener = (EpisodeSelectListener) seasonAdapter.callback;
                int adapterPosition8 = dateViewHolder.getPosition();
                DetailsSeriesActivity detailsSeriesActivity = seasonListener.activity;
                // The season id comes from the activity's cachedList at the adapter position, so
                // cachedList and the adapter data must share order. The episode adapter is rebuilt
                // before the season highlight moves.
                detailsSeriesActivity.selectedCategoryId = ((DateItem) detailsSeriesActivity.cachedList.get(adapterPosition8)).value;
                detailsSeriesActivity.setEpisodeAdapter();
                seasonAdapter.selected = dateViewHolder.getPosition();
                seasonAdapter.notifyDataSetChanged();
                break;
            case 26:
                CastAdapter menuAdapter = (CastAdapter) target;
                MenuViewHolder menuViewHolder = (MenuViewHolder) payload;
                // Login-method menu. The tapped title is matched against string resources, and the
                // first match wins. Most entries open their screen with FLAG_ACTIVITY_CLEAR_TOP
                // and an empty or named "from" extra, then finish this menu. A title matching none
                // of them does nothing.
                FlexibleCallback menuCallback = (FlexibleCallback) menuAdapter.callback;
                int menuPosition = menuViewHolder.getPosition();
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) menuCallback.primary;
                ArrayList menuItems = (ArrayList) menuCallback.secondary;
                String menuTitle = ((MenuItem2) menuItems.get(menuPosition)).title;
                if (menuTitle == null) break;
                Intent menuIntent;
                // The first two entries both open SignInActivity and differ only in the "from"
                // extra, which is xtream here and stream below.
                if (menuTitle.equals(selectPlayerActivity.getString(R.string.login_with_xtream_codes))) {
                    menuIntent = new Intent(selectPlayerActivity, SignInActivity.class);
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    menuIntent.putExtra("from", "xtream");
                    selectPlayerActivity.startActivity(menuIntent);
                    selectPlayerActivity.finish();
                } else {
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string._1_stream))) {
                        menuIntent = new Intent(selectPlayerActivity, SignInActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "stream");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string.m3u_playlist))) {
                        menuIntent = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string.login_with_device_id))) {
                        menuIntent = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string.play_single_stream))) {
                        menuIntent = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string.list_users))) {
                        menuIntent = new Intent(selectPlayerActivity, UsersListActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string._downloads))) {
                        // The downloads entry is the only one that keeps this menu open: no finish
                        // and no flags.
                        selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string._local_storage))) {
                        new Wrapper(selectPlayerActivity, 6);
                        // Before local storage opens, login_type is set to videos in the
                        // APPLICATION_ID_sp_streambox5 preferences file. apply() writes it
                        // asynchronously.
                        SharedPreferences sharedPreferences1 = selectPlayerActivity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor30 = sharedPreferences1.edit();
                        editor30.putString("login_type", "videos");
                        editor30.apply();
                        menuIntent = new Intent(selectPlayerActivity, LocalStorageActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                    if (menuTitle.equals(selectPlayerActivity.getString(R.string.login_with_activation_code))) {
                        menuIntent = new Intent(selectPlayerActivity, SignInCodeActivity.class);
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        menuIntent.putExtra("from", "");
                        selectPlayerActivity.startActivity(menuIntent);
                        selectPlayerActivity.finish();
                        return;
                    }
                }
                break;
            case 27:
                MovieCardAdapter starAdapter = (MovieCardAdapter) target;
                StarMovieViewHolder starMovieViewHolder = (StarMovieViewHolder) payload;
                PositionCallback positionCallback = (PositionCallback) starAdapter.listener;
                // Only the tapped index is passed on; the callback decides what it selects.
                positionCallback.onSelect(starMovieViewHolder.getPosition());
                break;
            case 28:
                ChannelAdapter2 dnsListAdapter = (ChannelAdapter2) target;
                DnsListViewHolder dnsListViewHolder = (DnsListViewHolder) payload;
                // In this adapter use, the data field holds the callback and entries holds the
                // server list, the reverse of how the channel and season branches read data.
                MultiInterfaceCallback multiInterfaceCallback = (MultiInterfaceCallback) dnsListAdapter.data;
                dnsItem = (DnsItem) ((ArrayList) dnsListAdapter.entries).get(dnsListViewHolder.getPosition());
                int pos21 = dnsListViewHolder.getPosition();
                SignInActivity dnsSignInActivity = (SignInActivity) multiInterfaceCallback.target;
                // When the URL row was hidden and the first entry is chosen, the field is emptied
                // before the row appears.
                if (dnsSignInActivity.llUrl.getVisibility() == View.GONE && pos21 == 0) {
                    dnsSignInActivity.etUrl.setText("");
                }
                // Only the first row shows the URL field. For example, tapping row 0 while the
                // field is hidden clears and shows it, tapping row 0 again keeps what was typed,
                // and tapping row 2 hides it.
                int urlVisibility = pos21 == 0 ? View.VISIBLE : View.GONE;
                dnsSignInActivity.llUrl.setVisibility(urlVisibility);
                // The highlight is applied to the activity's dnsAdapter, not to the adapter that
                // built this listener. selectionActive is set to TRUE so that adapter draws a
                // selection at all.
                ChannelAdapter2 dnsAdapter = dnsSignInActivity.dnsAdapter;
                dnsAdapter.selectionActive = Boolean.TRUE;
                dnsAdapter.selected = pos21;
                dnsAdapter.notifyDataSetChanged();
                break;
            default:
                // Every kind not listed above runs here, so a wrong kind fails on these casts.
                // This branch handles the catch-up date list.
                ChannelAdapter2 catchUpDateAdapter = (ChannelAdapter2) target;
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) payload;
                List catchUpDates = (List) catchUpDateAdapter.data;
                // A date whose value is "0" does nothing, the same convention as the season list.
                if (((DateItem) catchUpDates.get(seasonViewHolder.getPosition())).value.equals("0")) break;
                CatchUpEpgHolder dateHolder = (CatchUpEpgHolder) catchUpDateAdapter.callback;
                int adapterPosition9 = seasonViewHolder.getPosition();
                CatchUpEpgActivity dateActivity = dateHolder.activity;
                // The date passed to DataTask comes from the activity's dateList, not the
                // adapter's, so both lists must share the same order. The task starts before the
                // highlight moves.
                DateItem dateItem2 = (DateItem) dateActivity.dateList.get(adapterPosition9);
                new DataTask(dateActivity, dateItem2).execute(null);
                catchUpDateAdapter.selected = seasonViewHolder.getPosition();
                catchUpDateAdapter.notifyDataSetChanged();
                break;
        }
    }
}
