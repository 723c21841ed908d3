/*
 * Plays a video whose source is chosen by the "player_type" extra: movie, episodes, single, local
 * or download. onCreate reads the extras and builds a bandwidth meter and a data source factory:
 * an AES/CTR encrypted one for downloads, an HTTP one for everything else. It then builds the
 * player and wires the player view, controls, battery indicator, picture-in-picture button, Cast
 * button and back handling. startPlayback resolves the URI and saved seek position for the current
 * item and passes them to a SubtitleLoader thread; the episode list and current position live in
 * the shared ThemeSettings.episodes and ThemeSettings.episodeIndex, which several methods read.
 * Key events map to play/pause, 10-second seeks and volume or loudness boost, lifecycle callbacks
 * pause and resume the player, and onDestroy saves watch progress before releasing the player.
 */
package lantevik.streambox.activity;

import datasource.ActivityRef;
import datasource.DataSourceConfig;
import datasource.DataSourceFactory;

import android.app.PictureInPictureParams;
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
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackPressCallback;
import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.FormatUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.lantevik.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import factory.EncryptedDataSourceFactory;
import factory.HttpDataSourceFactory;

import com.bumptech.glide.manager.r;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import playback.MediaPlayer;
import playback.PlayerBuilder;
import playback.RenderersFactory;

import animation.ItemAnimator;

import subtitle.SubtitleManager;

import dash.DashChunkFactory;

import data.ActivationRepository;
import data.AdsHelper;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import session.MediaSessionHelper;

import progressive.ActionRunnable;

import callback.WrappedCallback;

import lantevik.binge4k.R;
import lantevik.streambox.utils.player.CustomPlayerView;

import insets.EdgeToEdgeHelper;

import cast.CastSessionListener;

import ui.BrightnessGesture;
import ui.TrackNameProvider;

import controller.ControllerView;

import loader.DataLoader;

import callbacks.ActivityCallback;
import app.ui.handlers.BatteryReceiver;
import app.ui.handlers.ExoPlayerControlsListener;
import app.ui.handlers.PlayerControlListener;
import app.ui.handlers.PlayerEventHandler;
import app.ui.handlers.SubtitleLoader;
import handler.UiTask;

import media.AudioConfig;
import media.DrmConfiguration;
import media.LocalConfiguration;
import media.MediaItem;

import collect.ImmutableArrayList;

import common.MediaUtils;
import bandwidth.NetworkStateMonitor;

import mediasource.MediaSource;
import mediasource.ProgressiveSource;
import mediasource.SourceFactory;

import extractor.ExtractorsFactory;
import selection.TrackSelector;
import retry.RetryPolicy;
import options.ExtraOptions;
import config.ApiConfig;
import utils.DisplayUtils;
import util.RandomHolder;
import pip.PipHelper;
import compat.PipCompat;
import volume.VolumeHelper;
import adapter.EpisodesAdapter;
import theme.ActivityThemeHelper;
import display.DisplayHelper;

import config.ThemeSettings;

import model.EpisodeItem;
import model.MovieItem;

public class ExoPlayerActivity extends BaseActivity {

    /**
     * Filled from "movie_id" only for the movie type; it keys the movie URL, the "movie_seek"
     * progress entry and the recent-movie item.
     */
    public String movieId = "";
    /**
     * Starts as ".mp4", but for the movie type it is overwritten by the "movie_container" extra,
     * which becomes null when that extra is absent; it is passed to getMovieURL as the container.
     */
    public String movieContainer = ".mp4";
    public String movieRating = "";
    public String moviePoster = "";
    /**
     * True while the episode list is shown; together with infoShown it decides whether Back closes
     * an overlay or leaves the player.
     */
    public boolean dialogVisible = false;
    /**
     * Source for the single, local and download types, and the URL loadCastMedia sends when the
     * type is neither movie nor episodes.
     */
    public String videoUrl = "";
    /**
     * Created once in onCreate for the download type. It stays null if Cipher.getInstance fails,
     * and it is left uninitialised if only init fails.
     */
    public Cipher cipher = null;
    /**
     * Key material for the AES SecretKeySpec built in onCreate; String.getBytes uses the platform
     * default charset.
     */
    public final byte[] keyBytes = "REPLACE_WITH_KEY".getBytes();
    /**
     * Initialisation vector passed both to Cipher.init and to EncryptedDataSourceFactory; init
     * rejects an IV that is not one AES block long.
     */
    public final byte[] ivBytes  = "nstencryptiv1234".getBytes();
    public SecretKeySpec secretKey;
    /**
     * Built in onCreate from a per-key initial bitrate map and shared by the encrypted factory and
     * createDataSourceFactory(true); manifest factories are built without it.
     */
    public NetworkStateMonitor bandwidthMeter;
    public DataSourceFactory dataSourceFactory;
    /**
     * Read with equals() throughout without a null check, so the launching intent must carry
     * "player_type".
     */
    public String playerType = "";
    public String title = "";
    public int volumeLevel = 0;
    public int volumeStep = 1;
    /**
     * Mirrors the last value given to onPictureInPictureModeChanged.
     */
    public boolean inPictureInPicture = false;
    /**
     * True while the media-info overlay is visible; showInfoOverlay sets and clears it.
     */
    public boolean infoShown = false;
    /**
     * Set to null in onDestroy after release, which is why setPlayWhenReady, seekBy and
     * showInfoOverlay check for null first.
     */
    public MediaPlayer player;
    public String movieYear = "";
    /** The episode subtitle query (extra series_year) and the retry budget used by the helpers. */
    public String episodeQuery = "";
    public int retryCount = 1;
    public final String emptyText = "";
    /**
     * Minutes from ThemeSettings times 60000L; the long literal keeps the product in long
     * arithmetic, so 30 minutes gives 1,800,000 ms.
     */
    public long timeoutMillis;
    /**
     * Cancelled in onDestroy if set.
     */
    public CountDownTimer countDownTimer;
    /**
     * Left null when the SubtitleManager constructor throws, so users must allow for a missing
     * helper.
     */
    public SubtitleManager playerHelper;
    /**
     * One process-wide cookie store that only accepts cookies from the server that set them;
     * onCreate installs it as the default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public CustomPlayerView playerView;
    public AudioManager audioManager;
    public BatteryReceiver batteryReceiver;
    public LoudnessEnhancer loudnessEnhancer;
    public MediaSessionHelper mediaSessionHelper;
    /**
     * controllerShown lets Back on a TV box hide the controller before leaving. seekLocked blocks
     * the confirm-key toggle and the D-pad and shoulder seeks, but not the dedicated media keys.
     */
    public boolean controllerShown, seekLocked;
    /**
     * Only set when the Cast button is set up, which is on non-TV devices for types other than
     * local and download; onResume and onPause check it before touching sessionManager.
     */
    public CastContext castContext;
    /**
     * loadCastMedia loads only when this session is non-null and connected.
     */
    public CastSession castSession;
    public LinearLayout skipNextButton;
    public ProgressBar progressBar;
    public SessionManager sessionManager;
    /**
     * Registered with the session manager in onResume and removed in onPause, so Cast session
     * events arrive only while the activity is in the foreground.
     */
    public final CastSessionListener sessionListener = new CastSessionListener(this,14);
    /**
     * Added to the player in onCreate and removed in onDestroy just before the player is released.
     */
    public PlayerEventHandler playerListener;

    public ActivationRepository sessionStore;
    public ApiConfig settings;
    public AdsHelper database;
    public boolean isTvBox;

    static {
        // Runs once per class load, before any instance exists, so the shared manager already has
        // its policy when onCreate installs it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public int getLayoutResId() {
        // BaseActivity inflates this layout; every findViewById in onCreate expects the views it
        // declares.
        return R.layout.activity_player_exoplayer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The steps below must run in this order: the extras give playerType, playerType picks the
        // data source factory, the factory feeds the player, and the player is bound to the view.
        super.onCreate(savedInstanceState);

        // The player is fixed to landscape orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        androidx.activity.t_2.a(this);

        ActivityThemeHelper.applyEdgeToEdge(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyAccent(this);

        // Extra edge-to-edge window handling is applied only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeHelper.apply(getWindow());
        }

        sessionStore = new ActivationRepository(this);
        database = new AdsHelper(this);
        settings = new ApiConfig(this);

        isTvBox = DeviceUtils.isTvBox(this);
        playerType = getIntent().getStringExtra("player_type");
        Intent intent = getIntent();
        // Stored for the subtitle helpers; getStringExtra gives null when the extra is absent.
        episodeQuery = intent.getStringExtra("series_year");

        if (playerType.equals("movie")) {
            movieId = intent.getStringExtra("movie_id");
            title = intent.getStringExtra("movie_title");
            movieContainer = intent.getStringExtra("movie_container");
            movieRating = intent.getStringExtra("movie_rating");
            moviePoster = intent.getStringExtra("movie_poster");
            movieYear = intent.getStringExtra("movie_year");

        } else if (playerType.equals("local") || playerType.equals("single") || playerType.equals("download")) {

            // single, local and download play a direct URL from "video_url"; episodes read nothing
            // here because their data comes from ThemeSettings.
            title = intent.getStringExtra("video_name");
            videoUrl = intent.getStringExtra("video_url");
        }

        progressBar = findViewById(R.id.exo_pb_player);
        skipNextButton = findViewById(R.id.exo_skip_next);
        // Hidden from the start; it becomes meaningful only for the episodes type, and
        // playNextEpisode hides it again on the last episode.
        skipNextButton.setVisibility(View.GONE);
        // Converts the configured minutes to milliseconds for timeoutMillis.
        timeoutMillis = ThemeSettings.timeoutMinutes * 60000L;

        // Installs the shared manager unless it is already the default, so activity restarts don't
        // replace it.
        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Seeds the bandwidth meter with per-key starting estimates: key 0 starts at 1000000 and
        // the other listed keys at C.TIME_UNSET.
        Long bitrateBound = C.TIME_UNSET;
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, bitrateBound);
        initialBitrates.put(3, bitrateBound);
        initialBitrates.put(4, bitrateBound);
        initialBitrates.put(5, bitrateBound);
        initialBitrates.put(10, bitrateBound);
        initialBitrates.put(9, bitrateBound);
        initialBitrates.put(7, bitrateBound);
        bandwidthMeter = new NetworkStateMonitor(getApplicationContext(), initialBitrates);

        // Downloaded files are read through a decrypting factory; every other type streams over
        // HTTP.
        if (playerType.equals("download")) {
            // The cipher is created only if none exists yet; the check means a cipher that is
            // already set is reused.
            if (this.cipher == null) {
                this.secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    // CTR mode with no padding makes the output exactly as long as the input.
                    this.cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    this.cipher.init(
                            Cipher.DECRYPT_MODE,
                            this.secretKey,
                            new IvParameterSpec(ivBytes)
                    );
                } catch (Exception e) {
                    // Errors are only logged, and the factory below is still built with whatever
                    // cipher and key exist at this point.
                    Log.e("ExoPlayerActivity","Error onCreate mCipher: ", e);
                }
            }

            // A fresh IvParameterSpec is built from the same bytes, so the factory and the cipher
            // share one IV.
            this.dataSourceFactory = new EncryptedDataSourceFactory(
                    this.cipher , this.secretKey,
                    new IvParameterSpec(ivBytes),
                    this.bandwidthMeter
            );
        } else {
            // Passing true attaches the shared bandwidth meter to the HTTP factory that carries
            // media data.
            this.dataSourceFactory = createDataSourceFactory(true);
        }

        // Subtitle support is optional: any Throwable from the constructor leaves playerHelper
        // null and playback continues without it.
        try {
            playerHelper = new SubtitleManager(this);
        } catch (Throwable t) {
            playerHelper = null;
        }

        ExtractorsFactory extractors = DisplayUtils.createExtractorsFactory();
        // Hardware decoding is on unless the "hardware_decoding" preference turns it off.
        RenderersFactory renderers = DisplayUtils.createRenderersFactory(this, settings.preferences.getBoolean("hardware_decoding", true));

        TrackSelector trackSelector = DisplayUtils.createTrackSelector(this);

        PlayerBuilder builder = new PlayerBuilder(this, renderers);

        builder.setTrackSelector(trackSelector);
        builder.setMediaSourceFactory(new SourceFactory(this, extractors));

        // The track selector and source factory must be set before build(), because the built
        // player keeps what the builder holds at that moment.
        player = builder.build();

        AudioConfig audioConfig = new AudioConfig(3, 0, 1, 1, 0, false);

        player.setAudioConfig(audioConfig, true);
        // Video scaling is enabled on phones and tablets and disabled on TV boxes.
        player.setVideoScalingEnabled(!isTvBox);

        // Releases any helper from an earlier creation so that only one media session helper is
        // held.
        if (mediaSessionHelper != null) mediaSessionHelper.release();

        // If construction throws, the exception is swallowed and mediaSessionHelper stays null;
        // onDestroy checks for null before releasing it.
        try {
            mediaSessionHelper = new MediaSessionHelper(
                    this,
                    player,
                    ImmutableArrayList.EMPTY,
                    ImmutableArrayList.EMPTY,
                    ImmutableArrayList.EMPTY,
                    new ExtraOptions(25),
                    new Bundle(),
                    new Bundle(),
                    new WrappedCallback(new ActivityRef(this))
            );
        } catch (Exception ignored) {}

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setShowVrButton(settings.preferences.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(settings.preferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        // Touching the video doesn't hide the controller, and the controller shows itself when
        // playback state changes.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessGesture(this));
        playerView.setControllerVisibilityListener(new ExoPlayerControlsListener(this));

        // Swap the controller's private track name provider for a custom one
        if (playerView != null) {
            // Writes a TrackNameProvider into the controller's declared field "L" through
            // reflection. If the field is missing, inaccessible or the lookup fails for any other
            // reason, the error is logged and the controller keeps its own provider.
            try {
                ControllerView controllerView = playerView.findViewById(R.id.exo_controller);
                TrackNameProvider trackNameProvider = new TrackNameProvider(getResources());
                Field declaredField = ControllerView.class.getDeclaredField("L");
                declaredField.setAccessible(true);
                declaredField.set(controllerView, trackNameProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }

        DisplayUtils.applyPlayerDisplay(this, playerView);

        // The listener is kept in a field so onDestroy can remove this exact instance.
        playerListener = new PlayerEventHandler(this, 0);
        player.listeners.addListener(playerListener);

        ImageView ivBatteryInfo = findViewById(R.id.exo_battery_info);
        // The battery indicator runs only off TV boxes; the receiver registered here is
        // unregistered in onDestroy, and on TV the icon stays invisible but keeps its space.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(ivBatteryInfo, 0);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        } else ivBatteryInfo.setVisibility(View.INVISIBLE);

        // The integer given to PlayerControlListener tells which action a click runs; each
        // clickable view in this class gets its own tag, from 0 to 9.
        findViewById(R.id.exo_resize).setOnClickListener(new PlayerControlListener(this, 0));
        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerControlListener(this, 1));
        findViewById(R.id.back_player).setOnClickListener(new PlayerControlListener(this, 2));

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        // Phones and tablets get a working close button; TV boxes hide it and rely on the Back
        // key.
        if (!isTvBox) {
            closeButton.setOnClickListener(new PlayerControlListener(this, 3));
        } else {
            if (closeButton.getVisibility() != View.GONE)
                closeButton.setVisibility(View.GONE);
        }

        // The episodes type gets a skip-next handler and a visible episodes button; the skip-next
        // button still starts hidden.
        if (playerType.equals("episodes")) {
            skipNextButton.setVisibility(View.GONE);
            skipNextButton.setOnClickListener(new PlayerControlListener(this, 4));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new PlayerControlListener(this, 5));
        }

        ImageView buttonPip = findViewById(R.id.exo_pip);
        // Picture-in-picture needs API 26 or higher and a device that reports the feature;
        // otherwise the button is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            buttonPip.setVisibility(View.VISIBLE);
            buttonPip.setOnClickListener(new PlayerControlListener(this, 6));
        } else buttonPip.setVisibility(View.GONE);

        // Posts UiTask to the UI thread's queue, so it runs after onCreate returns rather than
        // inside it.
        runOnUiThread(new UiTask(this, 0));

        // TV boxes have no on-screen back button and keep the screen on during playback.
        if (isTvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            DisplayHelper.keepScreenOn();
        }

        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        // Cast is offered only on non-TV devices and only for types with a server URL; local and
        // download hide the route button and leave castContext null.
        if (!isTvBox && !"local".equals(playerType) && !"download".equals(playerType)) {
            castContext = CastContext.getSharedInstance(this);
            sessionManager = castContext.getSessionManager();
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
            mediaRouteButton.setVisibility(View.VISIBLE);
        } else {
            mediaRouteButton.setVisibility(View.GONE);
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        OnBackPressedCallback callback = new BackPressCallback(this, 4);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Builds the HTTP factory, attaching the shared bandwidth meter only when asked. onCreate
     * installs the static cookie manager before it first calls this, so the local manager made
     * here is installed only if no default handler exists.
     */
    public HttpDataSourceFactory createDataSourceFactory(boolean withBandwidthMeter) {
        NetworkStateMonitor listener = withBandwidthMeter ? bandwidthMeter : null;

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(cookieManager);

        DataSourceConfig config = new DataSourceConfig();

        // Every request sends this fixed User-Agent. Redirects may switch between http and https,
        // and a POST is kept as POST across 302 redirects.
        config.userAgent = "StreamPlayer LibVLC/3.0.18";
        config.bandwidthMeter = listener;
        config.allowCrossProtocolRedirects = true;
        config.keepPostFor302Redirects = true;

        return new HttpDataSourceFactory(this, config);
    }

    /**
     * Picks a source by playerType and by the content type inferred from the URI. The download
     * type always gets a progressive source over the decrypting factory, whatever the URI looks
     * like.
     */
    public MediaSource createMediaSource(Uri uri) {
        int type = MediaUtils.inferContentType(uri);

        MediaItem mediaItem = MediaItem.fromUri(uri);
        LocalConfiguration localConfiguration = mediaItem.localConfiguration;

        // For downloads, the DRM loader is built from the item's DRM configuration when there is
        // one; otherwise DataLoader.NONE is used.
        if (playerType.equals("download")) {
            DrmConfiguration drmConfiguration = localConfiguration.drmConfiguration;
            DataLoader loader = drmConfiguration == null
                    ? DataLoader.NONE
                    : ApiConfig.createDrmLoader(drmConfiguration);
            return new ProgressiveSource(mediaItem, dataSourceFactory, new ActionRunnable(new ExtractorsFactory(), 14), loader,
                    new RetryPolicy(11),
                    1048576,
                    null
            );
        } else {
            // DASH and SmoothStreaming read their manifest through a second factory with no
            // bandwidth meter, while chunk data goes through the shared factory. HLS uses the
            // shared factory alone, RTSP needs no HTTP factory, and any other type becomes a
            // progressive source.
            switch (type) {
                case C.CONTENT_TYPE_DASH:
                    HttpDataSourceFactory ds1 = createDataSourceFactory(false);
                    return new DashMediaSource.Factory(new DashChunkFactory(dataSourceFactory), ds1).createMediaSource(mediaItem);

                case C.CONTENT_TYPE_SS:
                    HttpDataSourceFactory ds2 = createDataSourceFactory(false);
                    return new SsMediaSource.Factory(new r(dataSourceFactory), ds2).createMediaSource(mediaItem);

                case C.CONTENT_TYPE_HLS:
                    return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

                case C.CONTENT_TYPE_RTSP:
                    return new RtspMediaSource.Factory().createMediaSource(mediaItem);

                case C.CONTENT_TYPE_OTHER:
                    ApiConfig apiConfig = new ApiConfig(25);
                    return new ProgressiveSource(mediaItem, dataSourceFactory, new ActionRunnable(new ExtractorsFactory(), 14), apiConfig.createLoader(mediaItem),
                            new RetryPolicy(11),
                            1048576,
                            null
                    );
                default:
                    ApiConfig apiConfig2 = new ApiConfig(25);
                    return new ProgressiveSource(mediaItem, dataSourceFactory, new ActionRunnable(new ExtractorsFactory(), 14), apiConfig2.createLoader(mediaItem),
                            new RetryPolicy(11),
                            1048576,
                            null
                    );
            }
        }
    }

    /**
     * Network state is checked only for remote types; local and download files play offline. If
     * there is no connection, only a toast is shown.
     */
    public void startPlayback() {
        if (playerType.equals("local") || playerType.equals("download") || NetworkUtils.isConnected(this)) {
            Uri playUri = null;
            int mSeekPos = 0;

            if (playerType.equals("episodes")) {
                // Stops before ThemeSettings.episodes.get(episodeIndex) can throw on an empty
                // list; a toast reports that no data was found.
                if (ThemeSettings.episodes.isEmpty()) {
                    Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                    return;
                }
            }

            TextView player_title = findViewById(R.id.player_title);
            // Each case sets the title view, and movie and episodes also read a saved seek
            // position; an unknown type leaves playUri null and the method returns after setting
            // the title.
            switch (playerType) {
                case "single":
                case "local":
                case "download":
                    playUri = Uri.parse(videoUrl);
                    player_title.setText(title);
                    break;
                case "episodes":
                    // The episode URL is built from the stored server, credentials and the current
                    // episode's id and container, so changing episodeIndex before calling this
                    // changes what plays.
                    playUri = Uri.parse(PlayerAPI.getEpisodeURL(
                            settings.getServerUrl(""),
                            settings.getUsername(),
                            settings.getPassword(),
                            ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeId,
                            ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeContainer)
                    );
                    title = ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeTitle;
                    // Reads the saved position under the "epi_seek" key for this episode id and
                    // title, the same key onDestroy writes with saveWatchProgress.
                    mSeekPos = database.getSeekPosition(
                            "epi_seek",
                            ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeId,
                            title
                    );
                    player_title.setText(title);
                    break;
                case "movie":
                    playUri = Uri.parse(PlayerAPI.getMovieURL(
                            settings.getServerUrl(""),
                            settings.getUsername(),
                            settings.getPassword(),
                            movieId,
                            movieContainer)
                    );
                    // The movie resume position uses the "movie_seek" key with movieId and title,
                    // matching onDestroy.
                    mSeekPos = database.getSeekPosition("movie_seek", movieId, title);
                    player_title.setText(title);
                    break;
                default:
                    player_title.setText(title);
                    playUri = null;
                    break;
            }
            if (playUri == null) {
                return;
            }

            createMediaSource(playUri);

            // The URI and saved seek position go to SubtitleLoader on a new thread; the
            // AtomicReference is a holder that can be passed safely between threads.
            AtomicReference subtitleListenerRef = new AtomicReference<>();
            new Thread(new SubtitleLoader(this, subtitleListenerRef, playUri, mSeekPos)).start();

        } else Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
    }

    /**
     * Sends the current item to the connected Cast device with autoplay on. The URL is rebuilt the
     * same way startPlayback builds it, and videoUrl is used for the other types.
     */
    public void loadCastMedia() {
        if (castSession != null && castSession.isConnected()) {

            String id, extension;
            String mediaUrl = videoUrl; // fallback URL

            if (playerType.equals("movie")) {
                mediaUrl = PlayerAPI.getMovieURL(
                        settings.getServerUrl(""),
                        settings.getUsername(),
                        settings.getPassword(),
                        movieId,
                        movieContainer
                );
            } else if (playerType.equals("episodes")) {
                id = ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeId;
                extension = ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeContainer;

                mediaUrl = PlayerAPI.getEpisodeURL(
                        settings.getServerUrl(""),
                        settings.getUsername(),
                        settings.getPassword(),
                        id,
                        extension
                );

                // For episodes the title is refreshed from the current episode, so the Cast
                // metadata shows the episode name.
                title = ThemeSettings.episodes.get(ThemeSettings.episodeIndex).episodeTitle;
            }

            // Prepare metadata
            MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            // The title goes in as the metadata title and the app name as the subtitle.
            metadata.putString(MediaMetadata.KEY_TITLE, title);
            metadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.app_name));

            // Build MediaInfo
            MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(FormatUtils.getMimeType(mediaUrl))
                    .setMetadata(metadata)
                    .build();

            MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .build();

            // A connected session can still lack a remote media client; in that case the user gets
            // the same toast as for no session and nothing loads.
            if (castSession.getRemoteMediaClient() == null) {
                Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
                return;
            }
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            remoteMediaClient.load(mediaInfo, loadOptions);

        } else {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the current movie to the "recent_movie" list, capped by the "movie_limit" preference
     * (20 by default). Other types are ignored and any exception is swallowed.
     */
    public void saveRecentMovie() {
        try {
            if (database != null && playerType.equals("movie")) {
                MovieItem movie = new MovieItem(
                        title,
                        movieId,
                        moviePoster,
                        movieRating,
                        "",
                        ""
                );
                database.saveList(
                        "recent_movie",
                        movie,
                        settings.preferences.getInt("movie_limit",20)
                );
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Showing needs a ready player with a known video size after prepareVideoInfo; otherwise only
     * a "please wait" toast appears. Hiding resets the padding and the flag.
     */
    public void showInfoOverlay(boolean show) {
        if (show) {

            if (player == null) return;

            boolean isReady = player.isReady();
            player.prepareVideoInfo();
            boolean hasVideo = player.videoSize != null;

            if (isReady && hasVideo) {
                playerView.d();
                // The 100-pixel padding shrinks the video so the overlay can sit around it, and
                // hiding sets it back to 0.
                playerView.setPadding(100, 100, 100, 100);

                infoShown = true;

                findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_close).setVisibility(View.VISIBLE);

                findViewById(R.id.vw_close).setOnClickListener(new PlayerControlListener(this, 7));
                findViewById(R.id.back_player_info).setOnClickListener(new PlayerControlListener(this, 8));
                // On TV the back control inside the overlay takes focus, so D-pad users can close
                // it.
                if (isTvBox) {
                    findViewById(R.id.back_player_info).requestFocus();
                }

                // The video and audio description strings come from the player's current state at
                // the moment the overlay opens.
                String videoInfo = RandomHolder.buildVideoInfo(player, false);
                ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);

                String audioInfo = RandomHolder.buildAudioInfo(player);
                ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);

            } else {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
            }
        } else {
            playerView.setPadding(0, 0, 0, 0);
            infoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the episode list over the shrunken video. The adapter wraps the shared
     * ThemeSettings.episodes, and picking an episode goes back through ActivityCallback.
     */
    public void showEpisodesDialog(boolean show) {

        if (show) {
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);

            dialogVisible = true;

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerControlListener(this, 9));

            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new ItemAnimator());
            EpisodesAdapter episodesAdapter = new EpisodesAdapter(this, ThemeSettings.episodes, new ActivityCallback(this));
            recyclerView.setAdapter(episodesAdapter);

            recyclerView.g0(ThemeSettings.episodeIndex);
            // The adapter's selected position is set to the current episode index, and
            // notifyDataSetChanged redraws the rows so the highlight matches.
            episodesAdapter.selectedPosition = ThemeSettings.episodeIndex;
            episodesAdapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.VISIBLE);
            // On a TV box the list takes focus so the D-pad can move through episodes.
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            playerView.setPadding(0, 0, 0, 0);
            dialogVisible = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * Closes one overlay per call, checking the episode list before the info overlay.
     */
    public void hideOverlays() {
        if (dialogVisible) {
            showEpisodesDialog(false);
        } else if (infoShown) {
            showInfoOverlay(false);
        }
    }

    /**
     * Multiplies before dividing in long arithmetic, then truncates: 45,000 ms of 90,000 gives 50,
     * and 999 of 1,000 gives 99. An unknown or zero duration gives 0.
     */
    public int getProgressPercent() {
        if (player != null && player.getDuration() > 0) {
            return (int) (player.getCurrentPosition() * 100 / player.getDuration());
        }
        return 0;
    }

    /**
     * Expects a non-null player; key handling calls it only after onKeyDown has checked for null.
     */
    public void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Moves by offsetTime and clamps the result to [0, duration]: at 5,000 ms with -10,000 the
     * target is 0, and at 95,000 of 100,000 with +10,000 it is 100,000. When the duration is
     * unknown nothing happens, and any exception is swallowed.
     */
    public void seekBy(long offsetTime) {
        try {
            if (player == null) return;

            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            if (duration == C.TIME_UNSET) return;

            long newPosition = position + offsetTime;
            newPosition = Math.max(0, Math.min(newPosition, duration));

            player.seekWithCommand(5, newPosition);
        } catch (Exception ignored) {}
    }

    public void playNextEpisode() {
        // Advances only while the index is below size - 1, so on the last episode the skip button
        // is hidden instead.
        if (playerType.equals("episodes") && (ThemeSettings.episodeIndex < ThemeSettings.episodes.size() - 1)) {
            ThemeSettings.episodeIndex++;
            startPlayback();
        } else {
            skipNextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Broadcasts the open or close of an audio effect control session for the player's audio
     * session. The content type is added only on open, and a failed broadcast is ignored.
     */
    public void sendAudioEffectIntent(boolean open) {
        Intent intent = new Intent(open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        );

        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }

        try {
            sendBroadcast(intent);
        } catch (Exception ignored) {}
    }

    public void setPlayWhenReady(boolean ready) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(ready);
        } catch (Exception ignored) {}
    }

    /**
     * Non-positive values do nothing. Any earlier enhancer is released before a new one replaces
     * it, and the open-session broadcast follows; if anything throws, loudnessEnhancer ends up
     * null.
     */
    public void setLoudnessGain(int loudnessGain) {
        try {
            if (loudnessGain <= 0) return;

            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(loudnessGain);
            sendAudioEffectIntent(true);

        } catch (Exception ignored) {
            loudnessEnhancer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no player, every key goes to the default handling.
        MediaPlayer player = this.player;
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            // Back closes an open overlay first. With none open, phones and tablets leave the
            // player at once; on TV a playing video with its controller showing hides the
            // controller first, and a second Back leaves.
            case KeyEvent.KEYCODE_BACK:
                if (!infoShown && !dialogVisible) {
                    if (!DeviceUtils.isTvBox(this)) {
                        finish();
                        return true;
                    }
                    if (player.isPlaying() && controllerShown) {
                        playerView.d();
                        controllerShown = false;
                        return true;
                    }
                    finish();
                    return true;
                }
                hideOverlays();
                return true;
            // Confirm-style keys toggle playback unless seeking is locked; when locked, the key
            // goes to the default handling.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
                if (!seekLocked) {
                    togglePlayback();
                    return true;
                }
                break;
            // Dedicated media keys work even while seekLocked is set.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayback();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;
            // Fast-forward and rewind step 10 seconds through seekBy, which clamps at both ends.
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (!seekLocked) {
                    seekBy(10_000);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (!seekLocked) {
                    seekBy(-10_000);
                    return true;
                }
                break;
            // Volume keys are always consumed here, even without an AudioManager. Any pending
            // controller hide is cancelled, then the volume is changed or, at maximum, the
            // loudness boost is applied.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                boolean isVolumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                boolean isFirstPress = event.getRepeatCount() == 0;

                if (audioManager != null) {
                    if (playerView != null) playerView.removeCallbacks(playerView.hideRunnable);

                    int volumeNow = VolumeHelper.getVolumeLevel(this, false, audioManager);
                    int volumeMax = VolumeHelper.getVolumeLevel(this, true, audioManager);

                    // The boost path applies only on volume-up at maximum volume. A first press
                    // with an enhancer ready calls boostVolume with both flags true; held repeats
                    // or a missing enhancer go through the other boostVolume call.
                    boolean isLastUpStep = volumeNow == volumeMax && isVolumeUp;

                    LoudnessEnhancer boost = this.loudnessEnhancer;
                    boolean isBoostReady = boost != null;

                    if (isLastUpStep) {
                        if (isVolumeUp && isFirstPress && isBoostReady) {
                            VolumeHelper.boostVolume(playerView, boost, true, true, volumeMax);
                        } else {
                            VolumeHelper.boostVolume(playerView, boost, isVolumeUp, false, volumeMax);
                        }
                    } else {
                        VolumeHelper.changeVolume(this, audioManager, playerView, isVolumeUp, volumeNow);
                    }

                    if (playerView != null) {
                        // The volume icon is updated from the level after the change, showing mute
                        // at 0, and the controller hide is scheduled again 800 ms later.
                        playerView.setIconVolume(VolumeHelper.getVolumeLevel(this, false, audioManager) != 0);
                        playerView.setHighlight(false);
                        playerView.postDelayed(playerView.hideRunnable, 800);
                    }
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        CustomPlayerView playerView = this.playerView;
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        // Back and volume-down re-post the hide after 800 ms on key release; volume-up relies on
        // the post already made in onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Runnable hideRunnable = playerView.hideRunnable;
            playerView.postDelayed(hideRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback on return to the foreground, and Cast listening starts only if Cast was
        // set up in onCreate.
        setPlayWhenReady(true);

        if (castContext != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Leaving the app while a video plays enters picture-in-picture, using an aspect ratio
        // taken from the current video size; errors on entering are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !PipHelper.isInPip(this)
                && player != null
                && player.isPlaying()) {
            player.prepareVideoInfo();
            Rational aspectRatio = RandomHolder.aspectRatioOf(player.videoSize);
            PictureInPictureParams params = PipCompat.newParamsBuilder()
                    .setAspectRatio(aspectRatio)
                    .build();
            try {
                PipCompat.enterPip(this, params);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        // The flag is updated before the null check, so it stays accurate even without a player
        // view.
        inPictureInPicture = isInPip;

        if (playerView == null) {
            return;
        }

        if (isInPip) {
            playerView.d();
        } else {
            // Leaving picture-in-picture turns controller auto-show back on.
            playerView.setControllerAutoShow(true);
            playerView.i(playerView.h());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes when a stopped activity becomes visible again, alongside the same call
        // in onResume.
        setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses whenever the activity is no longer visible, including a closed picture-in-picture
        // window.
        setPlayWhenReady(false);
    }

    /**
     * Cast listening stops here to match the add in onResume. In picture-in-picture a playing
     * video keeps playing; in every other case, and always before API 24, playback pauses.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean inPip = PipHelper.isInPip(this);
            if (inPip) {
                if (player != null && player.isPlaying()) {
                    setPlayWhenReady(true);
                }
            } else {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown order matters: progress is saved while the player can still report its
        // position, and only then is the player released and set to null.
        if (countDownTimer != null) countDownTimer.cancel();

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        } try {

            // Writes the position and percent under the same keys startPlayback reads; any
            // exception here is swallowed so that release still runs.
            if (player != null && database != null) {

                if (playerType.equals("movie")) {
                    database.saveWatchProgress(
                            "movie_seek",
                            String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getProgressPercent()),
                            movieId,
                            title
                    );
                } else if (playerType.equals("episodes")) {
                    // Saves progress for the episode at the current index, which playNextEpisode
                    // may have moved.
                    EpisodeItem episode = ThemeSettings.episodes.get(ThemeSettings.episodeIndex);

                    database.saveWatchProgress(
                            "epi_seek",
                            String.valueOf(player.getCurrentPosition()),
                            String.valueOf(getProgressPercent()),
                            episode.episodeId,
                            episode.episodeTitle
                    );
                }
            }
        } catch (Exception ignored) {}

        if (player != null) {
            // The close broadcast must run before release, because it reads the audio session id
            // from the player.
            sendAudioEffectIntent(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (mediaSessionHelper != null) {
            mediaSessionHelper.release();
            mediaSessionHelper = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Plays the current item again (the retry after a playback error).
     */
    public void runPendingAction() {
        // Resolves the URI again from the current state, so for episodes it replays the entry at
        // ThemeSettings.episodeIndex.
        startPlayback();
    }
}
