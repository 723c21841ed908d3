/*
 * Plays live TV channels full screen in landscape. The channel list and current index live in
 * static ThemeSettings, and next/previous change that index and recreate the whole activity.
 * onCreate builds the bandwidth meter, HTTP data source factory, player, media session and all
 * control listeners, then runs a PlayChannelTask on the UI thread. playCurrentChannel turns the
 * selected entry into a URL, picks a media source type for it, starts playback and may request
 * short EPG data. The media info panel and the channel list share the close view, padding and
 * visibility flags, and closeOverlays shuts whichever is open. Remote-control keys are handled
 * only on TV boxes, where D-pad up/down waits 300 ms so a double press can move focus instead.
 */
package lantevik.streambox.activity;

import app.loader.MultiLoadTask;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.t_2;
import androidx.fragment.app.BackPressCallback;
import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.lantevik.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.c_2;

import com.bumptech.glide.manager.r;

import config.ApiConfig;

import e2.g0_2;
import e2.l_2;
import e2.p_2;

import e5.k_2;

import f2.m_2;

import util.RandomHolder;

import i.d_2;
import i.h_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

import request.RequestConfig;

import app.task.u_2;

import n2.s_2;

import lantevik.binge4k.R;
import lantevik.streambox.utils.player.CustomPlayerView;

import s0.s1_2;

import actions.ActionRunnable;

import u2.t0_2;

import gesture.BrightnessListener;
import handler.ChannelKeyRunnable;
import handler.PlayChannelTask;
import app.ui.handlers.BatteryReceiver;
import app.ui.handlers.LiveClickHandler;
import handlers.PlayerCallback;
import listener.AudioTrackChoiceListener;
import listener.VideoTrackChoiceListener;
import app.ui.handlers.PlayerEventHandler;

import app.adapters.ChannelAdapter2;

import v1.f0_2;
import v1.l1_2;
import v1.m1_2;
import v1.q_2;

import w8.d1;
import w8.j0_2;
import w8.l0_2;

import y1.y_2;

import y2.g_2;

import config.ThemeSettings;

import model.StreamItem;

import data.AdsHelper;
import data.ActivationRepository;

import utils.DisplayUtils;
import theme.ActivityThemeHelper;

import volume.VolumeHelper;

public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Process-wide cookie store with ACCEPT_ORIGINAL_SERVER, built in the static block and made
     * the default CookieHandler in onCreate, after createDataSourceFactory may already have
     * installed another one.
     */
    public static final CookieManager cookieManager;

    /**
     * Main-thread handler that runs the delayed D-pad runnable; onPause, onDestroy and a repeated
     * key press remove it again.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * pendingKeyRunnable and pendingKeyCode are set and cleared together; -1 in pendingKeyCode
     * means no key is waiting.
     */
    public ChannelKeyRunnable pendingKeyRunnable = null;
    public int pendingKeyCode = -1;

    public CustomPlayerView playerView;
    public g0_2 player;
    public u_2 mediaSession;
    public g_2 bandwidthMeter;
    /**
     * Built in onCreate with the bandwidth meter attached and used by HLS, RTSP-free and
     * progressive sources; DASH and SmoothStreaming manifests get a separate factory without the
     * meter.
     */
    public c_2 dataSourceFactory;
    public ProgressBar progressBar;
    public TextView titleView, epgTitleView, epgTimeView;
    public RelativeLayout epgLayout;
    public ImageView favoriteButton, subtitleButton, playButton, audioTracksButton, videoTracksButton;
    public ImageView previousButton, nextButton, resetButton;
    /**
     * Replaced on each channel start by setLoudness and released in onDestroy; the volume-up key
     * reads it when the stream volume is already at its maximum.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public AudioManager audioManager;
    public PlayerEventHandler playerListener;
    public BatteryReceiver batteryReceiver;
    /**
     * Source of the player type, stream format, server credentials and the hardware_decoding and
     * live_limit preferences.
     */
    public ApiConfig preferences;
    /**
     * Used for favorite lookups and recent-list writes, only for the one_ui and stream player
     * types.
     */
    public AdsHelper favoriteStore;
    /**
     * Set once in onCreate from ThemeSettings.timeoutMinutes, e.g. 5 minutes gives 300000 ms.
     */
    public long timeoutMillis;
    public CountDownTimer hideTimer;
    /**
     * controlsLocked makes the center and enter keys ignore play/pause; controllerShown lets Back
     * hide the controller before finishing; isTvBox is read once in onCreate.
     */
    public boolean controllerShown, controlsLocked, isTvBox;
    public int resizeMode = 1;
    /**
     * Only the values 0 and 1 let playCurrentChannel request EPG data.
     */
    public int epgMode = 0;
    public ActivationRepository epgHelper;
    /**
     * Mirrors the last value given to onPictureInPictureModeChanged.
     */
    public boolean inPipMode = false;
    /**
     * closeOverlays checks the channel list before the info panel, so if both flags were true only
     * the list would close on the first call.
     */
    public boolean infoVisible = false, channelListVisible = false;
    /** The error-state views and the retry budget. */
    public View errorView, loadingText, overlayView;
    public int retryCount = 1;

    /**
     * With neither overlay open this does nothing. Back on a TV box calls it before any finish, so
     * Back closes an overlay first.
     */
    public final void closeOverlays() {
        if (channelListVisible) {
            setChannelList(false);
        } else if (infoVisible) {
            showInfoPanel(false);
        }
    }

    /**
     * openSettings is true when the user asks for PiP and false from onUserLeaveHint, so leaving
     * the app never opens the settings screen on its own.
     */
    public final void enterPip(boolean openSettings) {
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Stays false below API 26, so older devices return at the settings step before reaching
        // the player checks.
        boolean pipAllowed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int mode;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29+
                mode = s1_2.a(appOps, Process.myUid(), getPackageName());
            } else {
                // API 26-28
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), getPackageName());
            }

            // Only MODE_ALLOWED counts. Default, ignored or errored modes send the user to the
            // settings screen instead of entering PiP when the PiP button asks (openSettings).
            pipAllowed = (mode == AppOpsManager.MODE_ALLOWED);
        }

        // If PiP not allowed, open system settings for this app
        if (!pipAllowed) {
            // Targets this package's own entry in the system PiP settings screen.
            Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.fromParts("package", getPackageName(), null));

            // resolveActivity returns null when no activity handles the intent, where
            // startActivity would throw ActivityNotFoundException.
            if (openSettings && intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        // Check if player is ready
        if (player == null || playerView == null) {
            Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Already in PiP mode?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isInPictureInPictureMode()) {
            return;
        }

        // Configure player for PiP
        playerView.setControllerAutoShow(false);
        playerView.d();

        // player.n0 is read right after G1(); its width and height size the surface below, and a
        // null value leaves both at 0.
        player.G1();
        q_2 videoFormat = player.n0;
        int videoWidth = 0, videoHeight = 0;

        if (videoFormat != null) {
            videoWidth = videoFormat.u;
            videoHeight = videoFormat.v;
        }

        // Set fixed SurfaceView size for proper PiP rendering
        View videoView = playerView.getVideoSurfaceView();
        // Fixing the holder to the video's pixel size, e.g. 1920 by 1080, keeps rendering at that
        // size inside the small PiP window; other view types and unknown sizes are skipped.
        if (videoView instanceof SurfaceView sv && videoWidth > 0 && videoHeight > 0) {
            sv.getHolder().setFixedSize(videoWidth, videoHeight);
        }

        // Clamp the aspect ratio to the range PiP accepts
        Rational maxRatio = new Rational(239, 100);
        // PictureInPictureParams with a ratio outside 1:2.39 to 2.39:1 is rejected by the
        // platform. A 1920:1080 ratio (about 1.78) passes unchanged, 3:1 becomes 239:100, and 1:3
        // becomes 100:239.
        Rational minRatio = new Rational(100, 239);
        Rational videoRatio = RandomHolder.aspectRatioOf(videoFormat);
        Rational aspectRatio = videoRatio;

        if (videoRatio.floatValue() > maxRatio.floatValue()) {
            aspectRatio = maxRatio;
        } else if (videoRatio.floatValue() < minRatio.floatValue()) {
            aspectRatio = minRatio;
        }

        // Build and enter PiP
        PictureInPictureParams pipParams = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
        enterPictureInPictureMode(pipParams);
    }

    /**
     * Shared by the headset, select, center and enter keys; the dedicated play and pause media
     * keys call g() and b() on their own.
     */
    public final void togglePlayPause() {
        if (player.k0()) {
            player.b();
        } else {
            player.g();
        }
    }

    /**
     * Needs both API 26 and the device feature; onCreate hides the PiP button when this is false,
     * and enterPip and onUserLeaveHint check it too.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Wraps from the last channel to the first: with 5 channels, index 4 becomes 0. The index is
     * static, so it outlives recreate(), which rebuilds the activity and its player.
     */
    public final void nextChannel() {

        // Returns early on an empty list or no network, each with a toast, so an empty list never
        // reaches the index arithmetic.
        if (checkPlaybackAvailable()) {
            return;
        }

        if (ThemeSettings.currentPosition < ThemeSettings.channelList.size() - 1) {
            ThemeSettings.currentPosition++;
        } else {
            ThemeSettings.currentPosition = 0;
        }
        recreate();
    }

    /**
     * Broadcasts the standard audio-effect open or close action for the player's audio session, so
     * an equalizer app can attach to or detach from it. Any exception from sendBroadcast is
     * ignored.
     */
    public final void setAudioEffectSession(boolean open) {
        Intent intent = new Intent(open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        // The player is needed here, which is why onDestroy calls this before releasing and
        // nulling it.
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.g1());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps from the first channel to the last: with 5 channels, index 0 becomes 4, then
     * recreate() starts over on that index.
     */
    public final void previousChannel() {

        if (checkPlaybackAvailable()) {
            return;
        }

        if (ThemeSettings.currentPosition > 0) {
            ThemeSettings.currentPosition--;
        } else {
            ThemeSettings.currentPosition = ThemeSettings.channelList.size() - 1;
        }
        recreate();
    }

    /**
     * value is an audio session ID, as LoudnessEnhancer takes; 0 or negative skips creating the
     * effect. The older enhancer is released first so only one exists at a time.
     */
    public final void setLoudness(int value) {
        if (value <= 0) {
            return;
        }
        try {
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(value);
            // Runs after the enhancer is built; if the constructor throws, the field is left null
            // so later volume handling sees no enhancer.
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Returns silently on no data, no network or a missing player. Otherwise it updates the title,
     * favorite icon and arrows, builds the URL, picks a source by type, then prepares and starts
     * the player on the channel at ThemeSettings.currentPosition.
     */
    public final void playCurrentChannel() {

        if (checkPlaybackAvailable() || player == null || ThemeSettings.channelList.isEmpty()) {
            return;
        }

        // The channels strip gets LiveClickHandler code 12 each time a channel starts.
        findViewById(R.id.ll_channels_list).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 12));

        // While the reset button is showing, starting a channel hides it and brings back both
        // arrows; the arrows are then set for the list ends further down.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        titleView.setText(ThemeSettings.channelList.get(ThemeSettings.currentPosition).name);

        // Favorites and recents exist only for the one_ui and stream player types; the playlist
        // type hides the favorite button in onCreate.
        if (preferences.getPlayerType().equals("one_ui") ||
                preferences.getPlayerType().equals("stream")) {
            favoriteButton.setImageResource(
                    favoriteStore.isFavorite("fav_live", ThemeSettings.channelList.get(ThemeSettings.currentPosition).streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border
            );
        }

        String liveUrl;
        // For the playlist type the entry's streamId already holds the full stream URL, and the
        // EPG layout is hidden.
        if (preferences.getPlayerType().equals("playlist")) {
            liveUrl = ThemeSettings.channelList.get(ThemeSettings.currentPosition).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            String extension;
            // Stream format 1 requests a ".ts" stream; any other value uses ".m3u8".
            if (preferences.getStreamFormat() == 1) {
                extension = ".ts";
            } else {
                extension = ".m3u8";
            }
            liveUrl = PlayerAPI.getLiveURL(
                    preferences.getServerUrl(),
                    preferences.getUserName(""),
                    preferences.getPassword(),
                    preferences.getApiKey(),
                    ThemeSettings.channelList.get(ThemeSettings.currentPosition).streamId,
                    extension
            );
            // The short EPG request runs asynchronously through MultiLoadTask, with ActionRunnable
            // code 15 as its listener, and is skipped offline or for other EPG modes.
            if ((epgMode == 0 || epgMode == 1) && NetworkUtils.isConnected(this)) {
                ActionRunnable epgListener = new ActionRunnable(ExoPlayerLiveActivity.this, 15);
                RequestConfig request = RandomHolder.buildRequest(
                        "get_short_epg",
                        "stream_id",
                        ThemeSettings.channelList.get(ThemeSettings.currentPosition).streamId,
                        preferences.getUserName(""),
                        preferences.getPassword()
                );
                new MultiLoadTask(
                        this,
                        epgListener,
                        request
                ).execute(null);
            }
        }

        if (liveUrl != null) {
            Uri uri = Uri.parse(liveUrl);
            int type = y_2.I(uri);
            u2.a_2 mediaSource;

            f0_2 mediaItemBuilder = f0_2.b(uri);
            // The cases follow Media3's content-type numbering: 0 DASH, 1 SmoothStreaming, 2 HLS,
            // 3 RTSP; anything else becomes a progressive source.
            switch (type) {
                case 0:
                    // Manifest loads for DASH and SmoothStreaming use a factory without the
                    // bandwidth meter.
                    mediaSource = new DashMediaSource.Factory(new m_2(dataSourceFactory), createDataSourceFactory(false)).d(mediaItemBuilder);
                    break;
                case 1:
                    mediaSource = new SsMediaSource.Factory(new r(dataSourceFactory), createDataSourceFactory(false)).d(mediaItemBuilder);
                    break;
                case 2:
                    // HLS uses only the main factory, so its requests go through the bandwidth
                    // meter.
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).d(mediaItemBuilder);
                    break;
                case 3:
                    mediaSource = new RtspMediaSource.Factory().d(mediaItemBuilder);
                    break;
                default: {
                    // Progressive source; the DRM session manager comes from the item's DRM configuration
                    c3.o_2 extractorsFactory = new c3.o_2();
                    s_2 extractorsProvider = new s_2(extractorsFactory, 14);
                    Object drmLock = new Object();
                    q8.a_2 loadErrorPolicy = new q8.a_2(11);
                    // getClass() throws NullPointerException on a null reference, so these calls
                    // stop here if field b of the item is null.
                    mediaItemBuilder.b.getClass();
                    mediaItemBuilder.b.getClass();
                    v1.z_2 drmConfiguration = mediaItemBuilder.b.c;
                    j2.o_2 drmSessionManager;
                    // With no DRM configuration a shared constant session manager is used;
                    // otherwise one is built from the configuration through
                    // ApiConfig.createDrmSessionManager.
                    if (drmConfiguration == null) {
                        drmSessionManager = j2.o_2.l;
                    } else {
                        synchronized (drmLock) {
                            j2.g_2 defaultDrmManager = null;
                            if (!drmConfiguration.equals(null)) {
                                defaultDrmManager = ApiConfig.createDrmSessionManager(drmConfiguration);
                            }
                            defaultDrmManager.getClass();
                            drmSessionManager = defaultDrmManager;
                        }
                    }
                    mediaSource = new t0_2(mediaItemBuilder, dataSourceFactory, extractorsProvider, drmSessionManager, loadErrorPolicy, 1048576, null);
                    break;
                }
            }

            player.w1(mediaSource);
            // setLoudness gets the player's audio session, the same value the effect broadcast
            // sends, so the enhancer follows the current player.
            setLoudness(player.g1());
            player.a();
            player.Y(true);
            playButton.setImageResource(R.drawable.ic_pause);

            playButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the layout space. With 3 channels at index 2, previous shows and
            // next is hidden; at index 0 it is the other way round.
            previousButton.setVisibility(ThemeSettings.currentPosition > 0 ? View.VISIBLE : View.INVISIBLE);
            nextButton.setVisibility(ThemeSettings.currentPosition >= ThemeSettings.channelList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            if (preferences.getPlayerType().equals("one_ui") ||
                    preferences.getPlayerType().equals("stream")) {
                try {
                    // Adds the channel to the recent list capped by the live_limit preference, 20
                    // when unset; any failure is ignored so playback is unaffected.
                    favoriteStore.addRecent("recent_live", ThemeSettings.channelList.get(ThemeSettings.currentPosition), preferences.sharedPreferences.getInt("live_limit", 20));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * true lists audio tracks and false lists video tracks, each in a single-choice dialog built
     * from player.h0() groups; a PlayerCallback for this activity goes to the choice listener.
     */
    public final void showTrackSelector(boolean action) {

        if (player == null) {
            return;
        }

        if (action) {
            PlayerCallback callback = new PlayerCallback(ExoPlayerLiveActivity.this);
            m1_2 tracks = player.h0();
            ArrayList<l1_2> audioGroups = new ArrayList<>();
            j0_2 groupIterator = tracks.a.listIterator(0);
            while (groupIterator.hasNext()) {
                l1_2 group = (l1_2) groupIterator.next();
                // Groups of type 1 are the audio ones; when there are none, a toast is shown and
                // no dialog opens.
                if (group.b.c == 1) {
                    audioGroups.add(group);
                }
            }
            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }
            h_2 dialogBuilder = new h_2(this);
            dialogBuilder.setTitle("Select Audio Track");
            ArrayList<String> trackNames = new ArrayList<>();
            // Runs parallel to trackNames: dialog item i is track second of audioGroups entry
            // first, which is how a pick is mapped back to a track.
            ArrayList<Pair<Integer, Integer>> trackPositions = new ArrayList<>();
            // Stays -1 when no track is marked selected, so no item is checked; with several
            // marked, the last one wins.
            int checkedItem = -1;
            for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {
                l1_2 group = audioGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                    q_2 format = group.a(trackIndex);
                    String name;
                    if (format == null) {
                        name = getString(R.string.track_unknown);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        String label = format.b;
                        int sampleRate = format.G;
                        int channelCount = format.F;
                        String language = format.d;
                        // A format's label takes priority over its language. The language code
                        // becomes a display name in the default locale, e.g. "en" gives "English"
                        // on an English device, and a code Locale.Builder rejects is shown raw.
                        if (label != null) {
                            builder.append(label);
                        } else if (language != null) {
                            try {
                                String displayLanguage = new Locale.Builder().setLanguage(language.trim()).build()
                                        .getDisplayLanguage();
                                if (!displayLanguage.isEmpty()) {
                                    builder.append(displayLanguage);
                                }
                            } catch (IllegalArgumentException | IllformedLocaleException e) {
                                builder.append(language);
                            }
                        }
                        // -1 marks an unknown value. For 6 channels at 48000 Hz with language "en"
                        // the name becomes "English (6ch) 48kHz"; integer division shows 44100 Hz
                        // as 44kHz.
                        if (channelCount != -1) {
                            builder.append(" (");
                            builder.append(channelCount);
                            builder.append("ch)");
                        }
                        if (sampleRate != -1) {
                            builder.append(" ");
                            builder.append(sampleRate / 1000);
                            builder.append("kHz");
                        }
                        name = RandomHolder.textOrDefault(builder, getString(R.string.track_unknown));
                    }
                    trackNames.add(name);
                    trackPositions.add(new Pair<>(groupIndex, trackIndex));
                    if (group.e[trackIndex]) {
                        checkedItem = trackPositions.size() - 1;
                    }
                }
            }
            CharSequence[] items = trackNames.toArray(new String[0]);
            AudioTrackChoiceListener selectionListener = new AudioTrackChoiceListener(1,
                    trackPositions, callback);
            d_2 params = dialogBuilder.a;
            params.m = items;
            params.o = selectionListener;
            params.r = checkedItem;
            params.q = true;
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.create().show();
            return;
        }

        // Video list: index 0 is the fixed auto entry, so each track sits one place after its
        // running count across all type 2 groups.
        PlayerCallback callback = new PlayerCallback(ExoPlayerLiveActivity.this);
        m1_2 tracks = player.h0();
        ArrayList<String> trackNames = new ArrayList<>();
        trackNames.add(getString(R.string.track_auto));
        j0_2 groupIterator = tracks.a.listIterator(0);
        int checkedItem = 0;
        int trackCount = 0;
        while (groupIterator.hasNext()) {
            l1_2 group = (l1_2) groupIterator.next();
            if (group.b.c != 2) {
                continue;
            }
            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                q_2 format = group.a(trackIndex);
                String name;
                if (format == null) {
                    name = getString(R.string.track_unknown_quality);
                } else {
                    int bitrate = format.j;
                    float frameRate = format.y_3;
                    StringBuilder builder = new StringBuilder();
                    int height = format.v;
                    if (height != -1) {
                        builder.append(height);
                        builder.append("p");
                    }
                    // Frame rate is cut, not rounded. With height 1080, 29.97 fps and bitrate
                    // 4500000 the name reads "1080p @ 29fps - 4.50 Mbps"; Locale.US keeps the
                    // decimal point a dot on every device.
                    if (frameRate != -1.0F) {
                        builder.append(" @ ");
                        builder.append((int) frameRate);
                        builder.append("fps");
                    }
                    if (bitrate != -1) {
                        builder.append(" - ");
                        builder.append(String.format(Locale.US, "%.2f Mbps", bitrate / 1E06F));
                    }
                    name = RandomHolder.textOrDefault(builder, getString(R.string.track_unknown_quality));
                }
                trackNames.add(name);
                if (group.e[trackIndex]) {
                    // With two video tracks and the second selected, trackCount is 1 there and
                    // checkedItem becomes 2; when none is selected the auto entry stays checked.
                    checkedItem = trackCount + 1;
                }
                trackCount++;
            }
        }
        Pair<List<String>, Integer> trackData = new Pair<>(trackNames, checkedItem);
        h_2 dialogBuilder = new h_2(this).setTitle(getString(R.string.select_video_track));
        CharSequence[] items = trackData.first.toArray(new CharSequence[0]);
        int selectedIndex = trackData.second;
        VideoTrackChoiceListener selectionListener = new VideoTrackChoiceListener(callback,
                1);
        d_2 params = dialogBuilder.a;
        params.m = items;
        params.o = selectionListener;
        params.r = selectedIndex;
        params.q = true;
        dialogBuilder.setNegativeButton(android.R.string.cancel, null).create().show();
    }

    /**
     * true opens the media info panel only once player.r() is true and a video format is present,
     * otherwise it shows a wait toast; false restores the padding and hides the panel and close
     * view.
     */
    public final void showInfoPanel(boolean action) {

        if (action) {

            if (player == null) {
                return;
            }
            boolean playerReady = player.r();
            // G1() runs before n0 is read, as in enterPip.
            player.G1();
            boolean hasVideoFormat = player.n0 != null;
            if (!playerReady || !hasVideoFormat) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }

            playerView.d();
            // The 100 px padding shrinks the video around the panel; both close paths reset it to
            // 0.
            playerView.setPadding(100, 100, 100, 100);
            infoVisible = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            // The close view and the back button both use handler code 6, which closes the open
            // overlay.
            findViewById(R.id.vw_close).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 6));
            findViewById(R.id.back_player_info).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 6));
            // On a TV box focus goes to the back button so the D-pad can dismiss the panel at
            // once.
            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            ((TextView) findViewById(R.id.text_info_video)).setText(RandomHolder.videoInfo(player, true));
            ((TextView) findViewById(R.id.text_info_audio)).setText(RandomHolder.audioInfo(player));
        } else {
            playerView.setPadding(0, 0, 0, 0);
            infoVisible = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * true shows the channel list over the shrunken video, scrolled to the current channel and
     * marking it; false restores the padding and hides the list and close view. The adapter gets a
     * PlayerCallback for this activity.
     */
    public final void setChannelList(boolean action) {

        if (action) {
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);
            channelListVisible = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 6));
            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            recyclerView.setItemAnimator(new k_2());

            ChannelAdapter2 channelAdapter = new ChannelAdapter2(
                    ExoPlayerLiveActivity.this,
                    ThemeSettings.channelList,
                    new PlayerCallback(ExoPlayerLiveActivity.this)
            );
            recyclerView.setAdapter(channelAdapter);
            recyclerView.g0(ThemeSettings.currentPosition);
            // selectedPosition is set after setAdapter, and notifyDataSetChanged then rebinds the
            // rows with the current channel marked.
            channelAdapter.selectedPosition = ThemeSettings.currentPosition;
            channelAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            playerView.setPadding(0, 0, 0, 0);
            channelListVisible = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested before the theme helpers and view lookups run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        t_2.a(this);

        ActivityThemeHelper.applyWindowFlags(this);
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applySystemBars(this);
        ActivityThemeHelper.applyScreenMode(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            s1_2.i(getWindow());
        }

        isTvBox = DeviceUtils.isTvBox(this);

        // The long literal keeps the product in long arithmetic; e.g. 10 minutes becomes 600000
        // ms.
        timeoutMillis = ThemeSettings.timeoutMinutes * 60000L;

        epgHelper = new ActivationRepository(this);
        preferences = new ApiConfig(this);
        favoriteStore = new AdsHelper(this);

        titleView = findViewById(R.id.tv_player_title);
        progressBar = findViewById(R.id.pb_player);

        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.rl_player_epg);
        epgTitleView = findViewById(R.id.tv_epg_title);
        epgTimeView = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);
        errorView = findViewById(R.id.ll_player_error);
        loadingText = findViewById(R.id.tv_player_loading);
        overlayView = findViewById(R.id.vw_player_overlay);
        // The error layout starts hidden on every create, including after a channel change
        // recreates the activity.
        errorView.setVisibility(View.GONE);

        Long noDataDefault = C.TIME_UNSET;
        Context context = getApplicationContext();
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);

        // One key gets 1000000 and seven others C.TIME_UNSET; the map is handed to the bandwidth
        // meter as its starting values.
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, noDataDefault);
        initialBitrates.put(3, noDataDefault);
        initialBitrates.put(4, noDataDefault);
        initialBitrates.put(5, noDataDefault);
        initialBitrates.put(10, noDataDefault);
        initialBitrates.put(9, noDataDefault);
        initialBitrates.put(7, noDataDefault);

        // Must be assigned before createDataSourceFactory(true) below, which copies this field
        // into the factory options.
        bandwidthMeter = new g_2(context, initialBitrates);
        // This installs a default CookieHandler when none is set. The check below runs
        // afterwards, so the shared manager is the default when onCreate ends.
        dataSourceFactory = createDataSourceFactory(true);

        audioManager = (AudioManager) ExoPlayerLiveActivity.this.getSystemService(Context.AUDIO_SERVICE);
        // Replaces whatever default the call above installed with the static cookie manager,
        // unless that one is already the default from an earlier create.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // All three track buttons start hidden.
        setCaptionsVisibility(false, false, false);

        c3.o_2 extractorHolder = DisplayUtils.extractorHolder();
        // Hardware decoding is on when the preference was never saved.
        l_2 renderersFactory = DisplayUtils.renderers(ExoPlayerLiveActivity.this, preferences.sharedPreferences.getBoolean("hardware_decoding", true));
        x2.q_2 trackSelector = DisplayUtils.trackSelector(this);

        p_2 builder2 = new p_2(ExoPlayerLiveActivity.this, renderersFactory);

        builder2.c(trackSelector);
        u2.p_2 mediaSource = new u2.p_2(ExoPlayerLiveActivity.this, extractorHolder);

        builder2.b(mediaSource);
        player = builder2.a();
        v1.c_2 audioParams = new v1.c_2(3, 0, 1, 1, 0, false);
        player.Q(audioParams, true);
        player.v1(!isTvBox);

        if (mediaSession != null) {
            mediaSession.a();
        }
        player.getClass();
        // Any failure while building the media session is swallowed, leaving mediaSession null;
        // onDestroy checks for null before releasing it.
        try {
            g0_2 player1 = player;
            of.c_2 sessionCallback = new of.c_2(25);
            player1.getClass();

            Bundle bundle = new Bundle();
            Bundle conditionVars = new Bundle();

            j0_2 emptyIterator = l0_2.x;
            d1 emptyList = d1.A;
            n4.a0_2 bitmapLoader = new n4.a0_2(new a2.k_2(ExoPlayerLiveActivity.this));

            mediaSession = new u_2(ExoPlayerLiveActivity.this, player1, emptyList, emptyList, emptyList, sessionCallback, bundle, conditionVars, bitmapLoader);
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessListener(this));
        playerView.setControllerVisibilityListener(new PlayerCallback(ExoPlayerLiveActivity.this));
        DisplayUtils.attachController(this, playerView);
        playerListener = new PlayerEventHandler(ExoPlayerLiveActivity.this, 1);
        // The same PlayerEventHandler object is passed to player.O in onDestroy before the player
        // is released.
        player.I.a(playerListener);

        resetButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 13));
        playButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 15));
        if (isTvBox) {
            playButton.requestFocus();
        }

        if (preferences.getPlayerType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }

        favoriteButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 16));
        previousButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 4));
        nextButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 5));

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 0));

        ImageView batteryInfo = findViewById(R.id.exo_battery_info);

        // On phones and tablets the battery icon follows ACTION_BATTERY_CHANGED broadcasts, and
        // the receiver is unregistered in onDestroy; TV boxes keep the space but hide the icon.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryInfo, 1);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 1));
        findViewById(R.id.exo_media_info).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 2));
        findViewById(R.id.iv_back_player).setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 3));

        ImageView pipButton = findViewById(R.id.exo_pip);
        // Same check enterPip makes, so the button only appears where PiP can work at all.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 18));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        ImageView exitButton = findViewById(R.id.exo_controller_close);
        if (!isTvBox) {
            exitButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 14));
        } else {
            if (exitButton.getVisibility() != View.GONE) {
                exitButton.setVisibility(View.GONE);
            }
        }

        subtitleButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 8));
        videoTracksButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 9));
        audioTracksButton.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 10));

        ImageView streamInfo = findViewById(R.id.exo_stream_format);
        if (preferences.getPlayerType().equals("stream") ||
                preferences.getPlayerType().equals("one_ui")) {
            streamInfo.setOnClickListener(new LiveClickHandler(ExoPlayerLiveActivity.this, 11));
        } else {
            streamInfo.setVisibility(View.GONE);
        }

        // onCreate runs on the UI thread, so runOnUiThread executes the task at once rather than
        // queueing it.
        runOnUiThread(new PlayChannelTask(ExoPlayerLiveActivity.this, 27));

        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            i.p_2.l();
        }

        // BackPressCallback code 5 takes Back through the dispatcher, tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().a(this, new BackPressCallback(ExoPlayerLiveActivity.this, 5));
    }

    @Override
    public final void onDestroy() {

        // Cleared before super.onDestroy so a delayed channel key is not run on a destroyed
        // activity.
        if (pendingKeyRunnable != null) {
            handler.removeCallbacks(pendingKeyRunnable);
            pendingKeyRunnable = null;
            pendingKeyCode = -1;
        }

        super.onDestroy();

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        // setAudioEffectSession needs the player, so it runs before the listener is removed, q1()
        // is called and the field is nulled.
        if (player != null) {
            setAudioEffectSession(false);
            player.O(playerListener);
            player.q1();
            player = null;
        }
        if (mediaSession != null) {
            mediaSession.a();
            mediaSession = null;
        }
        // Released after the player; nulling the field keeps setLoudness and the volume key from
        // using a released effect.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final void onPause() {

        // Clear the pending D-pad runnable
        if (pendingKeyRunnable != null) {
            // Without this a pending up/down key could still act 300 ms after the activity left
            // the foreground.
            handler.removeCallbacks(pendingKeyRunnable);
            pendingKeyRunnable = null;
            pendingKeyCode = -1;
        }
        super.onPause();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // All custom key handling is for TV boxes; on other devices every key goes straight to the
        // base class.
        if (DeviceUtils.isTvBox(this)) {

            // Up/down is consumed in both branches: the first press posts ChannelKeyRunnable after
            // 300 ms, and a second press of the same key within that time cancels it.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                // A second press of the same key before the delay runs moves focus
                if (pendingKeyRunnable != null && pendingKeyCode == keyCode) {
                    handler.removeCallbacks(pendingKeyRunnable);
                    pendingKeyRunnable = null;
                    pendingKeyCode = -1;
                    try {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // Up prefers the favorite button, then the play button; down prefers
                            // the channels strip, then the EPG layout; hidden targets are skipped
                            // and errors ignored.
                            if (favoriteButton != null && favoriteButton.getVisibility() == View.VISIBLE) {
                                favoriteButton.requestFocus();
                            } else if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
                                playButton.requestFocus();
                            }
                        } else {
                            View channelsList = findViewById(R.id.ll_channels_list);
                            if (channelsList != null && channelsList.getVisibility() == View.VISIBLE) {
                                channelsList.requestFocus();
                            } else if (epgLayout != null && epgLayout.getVisibility() == View.VISIBLE) {
                                epgLayout.requestFocus();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // ChannelKeyRunnable code 4 carries the key code it acts on once the delay
                    // passes.
                    pendingKeyRunnable = new ChannelKeyRunnable(this, keyCode, 4);
                    pendingKeyCode = keyCode;
                    handler.postDelayed(pendingKeyRunnable, 300);
                    // Consume the key; don't navigate yet
                }
                return true;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back order: close an overlay first; then, while k0() is true and
                    // controllerShown is set, only hide the controller and clear the flag;
                    // otherwise finish.
                    if (infoVisible || channelListVisible) {
                        closeOverlays();
                    } else {
                        if (!DeviceUtils.isTvBox(this)) {
                            finish();
                        } else if (player != null && player.k0()) {
                            if (controllerShown) {
                                playerView.d();
                                controllerShown = false;
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    togglePlayPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    player.b();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    player.g();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    nextChannel();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    previousChannel();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BUTTON_A:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                case KeyEvent.KEYCODE_BUTTON_START:
                    // Locked controls swallow these keys without toggling.
                    if (!controlsLocked) {
                        togglePlayPause();
                    }
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    boolean isVolumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                    // repeatCount 0 marks the first event of a held key; with no enhancer it is
                    // passed as false.
                    boolean firstPress = keyEvent.getRepeatCount() == 0;

                    // The hide runnable is removed and re-posted 800 ms out, so the volume display
                    // stays until 0.8 s after the last key event.
                    playerView.removeCallbacks(playerView.hideRunnable);
                    int previousVol = VolumeHelper.getVolume(this, false, audioManager);
                    int maxVolume = VolumeHelper.getVolume(this, true, audioManager);
                    LoudnessEnhancer enhancer = loudnessEnhancer;
                    if (enhancer == null) {
                        firstPress = false;
                    }
                    // Volume up at the stream maximum, e.g. 15 of 15, takes the enhancer path; any
                    // other case changes the system volume from previousVol.
                    if (previousVol == maxVolume && isVolumeUp) {
                        VolumeHelper.setVolumeWithEnhancer(playerView, enhancer, isVolumeUp, firstPress, maxVolume);
                    } else {
                        VolumeHelper.setVolume(this, audioManager, playerView, isVolumeUp, previousVol);
                    }
                    // The icon reflects the volume after the change and shows muted only at 0.
                    playerView.setIconVolume(VolumeHelper.getVolume(this, false, audioManager) != 0);
                    playerView.setHighlight(false);
                    playerView.postDelayed(playerView.hideRunnable, 800);
                    return true;
                default:
                    return super.onKeyDown(keyCode, keyEvent);
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        // Recorded before the null check so the flag is right even when the view is not yet set.
        inPipMode = isInPip;

        if (playerView == null) {
            return;
        }

        if (isInPip) {
            playerView.d();
        } else {
            // Leaving PiP turns auto-show back on, undoing what enterPip set before entering.
            playerView.setControllerAutoShow(true);
            playerView.i(playerView.h());
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // Passes true to Y(), as onResume does; onStop passes false, so that setting follows
        // whether the activity is visible. Errors are ignored.
        try {
            if (player != null) {
                player.Y(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            if (player != null) {
                player.Y(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The counterpart of onRestart and onResume, passing false to the same call.
        try {
            if (player != null) {
                player.Y(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Leaving the app moves to PiP only while k0() is true; false keeps enterPip from opening
        // the settings screen when PiP is not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPipSupported() && player != null && player.k0()) {
                enterPip(false);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    /**
     * Returns true when playback must not start: an empty channel list or no network, each with
     * its own toast. Every channel-change method returns early on true.
     */
    public final boolean checkPlaybackAvailable() {
        if (ThemeSettings.channelList.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public final void setCaptionsVisibility(boolean subtitle, boolean videoTracks, boolean audioTracks) {

        // Skipped while finishing so the views are not touched during teardown.
        if (isFinishing()) {
            return;
        }

        subtitleButton.setVisibility(subtitle ? View.VISIBLE : View.GONE);
        if (subtitle) {
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }
        videoTracksButton.setVisibility(videoTracks ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(audioTracks ? View.VISIBLE : View.GONE);
    }

    /**
     * customTs true attaches the shared bandwidth meter, and false builds a factory without one.
     * A call installs a new CookieManager as the process-wide default only when none is set.
     */
    public final c_2 createDataSourceFactory(boolean customTs) {
        g_2 bandwidthMeter = customTs ? this.bandwidthMeter : null;

        // A new manager is built on every call even when another default is already set and this
        // one is discarded.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(cookieManager);

        a2.q_2 options = new a2.q_2();

        options.y = "Sampleplay LibVLC/3.0.18";
        options.x = bandwidthMeter;
        options.B = true;
        options.C = true;
        return new c_2(ExoPlayerLiveActivity.this, options);
    }

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * The media info panel as LiveClickHandler opens (2) and closes (6) it: true opens the panel,
     * false closes the open overlay.
     */
    public final void setControlsVisible(boolean show) {
        if (show) {
            showInfoPanel(true);
        } else {
            closeOverlays();
        }
    }

    /**
     * Opens SettingFormatActivity on top of the player, which stays in the back stack.
     */
    public final void openSettings() {
        startActivity(new Intent(this, SettingFormatActivity.class));
    }
}
