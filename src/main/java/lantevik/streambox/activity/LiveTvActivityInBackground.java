/*
 * Shows a landscape live-TV screen that combines a channel list, a category list, an embedded
 * player and a programme-guide panel. loadData starts a paged loader for the current pageType,
 * page, category and offset, and updateChannelList shows the resulting channels. playChannel
 * builds a stream URL from the saved server and login plus the channel's stream id. It then picks
 * a media source by content type, starts playback, resets epgItems to a logo section and starts a
 * guide request, and showEpg appends the listings. channels, epgItems and lastClickTime are shared
 * across these steps. Playback stops on pause or stop only while shouldStopPlayer is set, and
 * onDestroy releases the player.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.t_2;
import androidx.annotation.Nullable;
import androidx.fragment.app.t0_2;
import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressBarView;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.EncrypterUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CastAdapter;
import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;

import bandwidth.NetworkStateMonitor;

import com.bumptech.glide.manager.r;

import compat.ViewCompatHelper;

import config.ApiConfig;

import dash.DashRequestBuilder;

import app.dialog.DialogUtils;

import utils.DisplayUtils;

import drm.DrmManager;

import e5.k_2;

import extractor.ActionRunnable;

import f.c_2;

import factory.PlayerDataSourceFactory;

import callbacks.ActivityCallback;
import handlers.ActivityClickListener;
import handlers.ActivityLoadCallback;
import handlers.ActivityModeRunnable;
import app.ui.handlers.InsetsListener;

import helper.PreferenceHelper;

import http.PlayerOptions;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;

import listener.PlayerListener;

import app.loader.CategoryLoader;
import app.loader.MultiLoadTask;
import tasks.AsyncTaskBase;
import app.loader.StreamPageLoader;

import media.ConstantsHolder;

import model.CategoryItem;
import model.EpgItem;
import model.EpgSection;
import model.StreamItem;

import lantevik.binge4k.R;

import playback.MediaPlayer;
import playback.PlayerBuilder;

import request.RequestConfig;

import app.browse.ActivityHolder;

import theme.ActivityThemeHelper;

import u2.ProgressiveSource;

import util.RandomHolder;

import v1.DrmConfig;
import v1.f0_2;

public class LiveTvActivityInBackground extends a_2 {

    // ==== UI COMPONENTS ====
    public ProgressBar progressBar;
    public ProgressBarView epgProgress;
    public FrameLayout emptyContainer;
    /**
     * onCreate overwrites this with the intent's "pageType" extra. The value "playlist" switches
     * loadData to the category loader and hides the category filter, and "live" or "online" keeps
     * the preview column visible.
     */
    public String pageType = "online";
    public RecyclerView channelList, rvCategories;

    // ==== DATA HOLDERS ====
    public ArrayList<StreamItem> channels;
    public ArrayList<CategoryItem> categoryList;
    /**
     * updateChannelList reads isFirstPage: FALSE builds a fresh adapter, and any other value, null
     * included, only reports an insertion to the existing adapter.
     */
    public Boolean isLoading = false, isFirstPage = false, isRefreshing = false;
    /**
     * pageIndex, categoryId and offset are passed unchanged to whichever loader loadData starts.
     */
    public int pageIndex = 1;
    public String categoryId = "0";
    public int offset = 0;
    /**
     * This is an index into categoryList for checkAccess, and it starts at 1 rather than 0.
     */
    public int selectedIndex = 1;

    public StreamPageLoader channelLoader;
    public CategoryLoader playlistLoader;
    public CategoryAdapter categoryAdapter;

    /** The paging state and the running loads. */
    public Boolean isOver = false, isScroll = false;
    public MultiLoadTask epgTask;
    public AsyncTaskBase loadTask;
    public ChannelAdapter channelAdapter;

    // ==== EXOPLAYER ====
    public MediaPlayer player;
    public PlayerDataSourceFactory dataSourceFactory;
    public NetworkStateMonitor bandwidthMeter;
    /**
     * Every instance shares this one manager, which onCreate installs as the process-wide default
     * cookie handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * This flag is cleared on every onResume, so onPause and onStop stop playback only if
     * something sets it after the activity resumed.
     */
    public boolean shouldStopPlayer = false;
    public ProgressDialog progressDialog;

    /**
     * These are the sections shown in rv_epg. playChannel clears the list and puts the logo
     * section first, and showEpg appends a listings section after it.
     */
    public final ArrayList<EpgSection> epgItems = new ArrayList<>();
    /**
     * This holds the time of the last accepted playChannel call and backs the 500 ms guard there.
     */
    public long lastClickTime = 0;

    public ApiConfig prefs;

    /**
     * It is registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    public final c_2 resultLauncher =
            registerForActivityResult(
                    new t0_2(3),
                    new ActivityCallback(this));

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int v() {
        return R.layout.activity_list_for_tv_background;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        t_2.a(this);
        super.onCreate(savedInstanceState);

        // Force landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewCompatHelper.setWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupTheme(this);

        // getStringExtra returns null when the intent carries no "pageType" extra.
        pageType = getIntent().getStringExtra("pageType");
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ActivityClickListener(this, 2));

        // On TV boxes the on-screen back icon is hidden, and onKeyDown handles the remote's back
        // key instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        final LinearLayout colPreview = findViewById(R.id.col_preview);
        if (colPreview != null) {
            if (!"live".equalsIgnoreCase(pageType) && !"online".equalsIgnoreCase(pageType)) {
                colPreview.setVisibility(View.GONE);
            } else {
                colPreview.setVisibility(View.VISIBLE);
            }
        }

        progressBar = findViewById(R.id.pb);
        epgProgress = findViewById(R.id.pb_epg);
        emptyContainer = findViewById(R.id.fl_empty);
        channelList = findViewById(R.id.rv);
        rvCategories = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);

        channels = new ArrayList<>();
        categoryList = new ArrayList<>();
        // prefs must exist before createDataSourceFactory runs, because that method reads the user
        // agent from it.
        prefs = new ApiConfig(this);
        getApplicationContext().getSharedPreferences("APPLICATION_ID_js_streambox5", MODE_PRIVATE);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTime = findViewById(R.id.tv_time);

        // RecyclerViews
        LinearLayoutManager vLayoutManager = new LinearLayoutManager(1);
        channelList.setLayoutManager(vLayoutManager);
        channelList.setItemAnimator(ActivityThemeHelper.createItemAnimator());
        channelList.j(new ActivityHolder(this, vLayoutManager, 4));

        LinearLayoutManager catLayoutManager = new LinearLayoutManager(1);
        rvCategories.setLayoutManager(catLayoutManager);
        rvCategories.setItemAnimator(ActivityThemeHelper.createItemAnimator());

        findViewById(R.id.iv_search).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.iv_epg).setOnClickListener(view -> startActivity(new Intent(this, CategoriesActivity.class)));

        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            // Category Filter
            findViewById(R.id.btn_cat_filter).setOnClickListener(new ActivityClickListener(this, 1));
        }

        Long unsetValue = C.TIME_UNSET;
        HashMap<Integer, Long> initial = new HashMap<>(8);
        initial.put(0, 1000000L);
        initial.put(2, unsetValue);
        initial.put(3, unsetValue);
        initial.put(4, unsetValue);
        initial.put(5, unsetValue);
        initial.put(10, unsetValue);
        initial.put(9, unsetValue);
        initial.put(7, unsetValue);

        // bandwidthMeter must be built before createDataSourceFactory(true), which reads this
        // field as its transfer listener and would otherwise attach null.
        bandwidthMeter = new NetworkStateMonitor(
                this.getApplicationContext(),
                initial
        );
        // createDataSourceFactory installs its own process-wide default cookie handler only when
        // none is set. The check below puts the shared static one in place.
        dataSourceFactory = createDataSourceFactory(true);

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // The player is built after dataSourceFactory, so the factory is ready when playChannel
        // first builds a source.
        player = new PlayerBuilder(this).build();

        final PlayerView playerView = findViewById(R.id.exoPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        player.init();

        // add a player event listener.
        player.listeners.add(new PlayerListener(this, playerView, 2));
        // Even with a zero delay, the runnable runs only after onCreate returns and the current
        // main-thread message finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityModeRunnable(this, 1), 0);
    }

    /**
     * Builds a data source factory whose options carry the user agent, an optional transfer
     * listener and redirect settings. true attaches bandwidthMeter so transfers are reported to
     * it, and false attaches null.
     */
    public final PlayerDataSourceFactory createDataSourceFactory(boolean useAllowedTransferListener) {
        NetworkStateMonitor bandwidthMeter = useAllowedTransferListener ? this.bandwidthMeter : null;

        // A new manager is made on each call, but it becomes the default only when no handler is
        // set. After onCreate installs the static manager, later calls leave the default
        // unchanged.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(cookieManager);
        PlayerOptions playerOptions = new PlayerOptions();
        // An empty saved user agent falls back to a generated one built from the "Streamvale
        // LibVLC/3.0.18" token.
        playerOptions.userAgent = prefs.getUserAgent().isEmpty()
                ? ConstantsHolder.buildUserAgent(this, "Streamvale LibVLC/3.0.18") : prefs.getUserAgent();
        playerOptions.transferListener = bandwidthMeter;
        // Cross-protocol redirects are allowed, for example an http request answered with an https
        // location.
        playerOptions.allowCrossProtocolRedirects = true;
        playerOptions.keepPostFor302Redirects = true;
        return new PlayerDataSourceFactory(this, playerOptions);
    }

    // ==== DATA LOAD ====
    public final void loadData() {
        if (pageType.equals("playlist")) {
            playlistLoader = new CategoryLoader(this, pageIndex, categoryId, new ActivityLoadCallback(this, 3));
            playlistLoader.execute(null);
            loadTask = playlistLoader;
        } else {
            channelLoader = new StreamPageLoader(this, pageIndex, categoryId, offset, new ActivityLoadCallback(this, 2));
            channelLoader.execute(null);
            loadTask = channelLoader;
        }
    }

    public final void checkAccess() {
        // selectedIndex starts at 1, so categoryList needs at least two entries here, or get() throws
        // IndexOutOfBoundsException.
        boolean locked = RandomHolder.isLocked(categoryList.get(selectedIndex).title);
        // A locked category title opens the parental-lock dialog for selectedIndex, and an
        // unlocked one posts mode 2 to the main looper.
        if (locked) {
            DialogUtils.showParentalLockDialog(this, selectedIndex, new ActivityCallback(this));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityModeRunnable(this, 2), 0);
        }
    }

    /**
     * Plays channels.get(index) and refreshes the guide panel for it, so index must be within
     * channels.
     */
    public final void playChannel(int index) {
        long now = System.currentTimeMillis();
        // Calls less than 500 ms after the last accepted one are dropped. With accepted clicks at
        // t=1000 and t=1300, the second is ignored and lastClickTime stays 1000, so a click at
        // t=1600 plays because 600 ≥ 500.
        if (now - lastClickTime < 500) return;
        lastClickTime = now;

        if (channelAdapter != null) {
            // A failure to mark the row selected is swallowed so playback still goes ahead.
            try {
                channelAdapter.setSelectedPosition(index);
            } catch (Exception ignored) {
            }
        }
        final ArrayList<EpgSection> epg = epgItems;

        // Build source
        u2.a_2 mediaSource;
        // After onDestroy sets player to null, nothing below runs, neither source building nor the
        // guide fetch.
        if (player != null) {
            String ext = ".m3u8";
            // Stream format 1 selects ".ts", and any other value keeps ".m3u8".
            if (prefs.getStreamFormat() == 1) {
                ext = ".ts";
            }

            String url;
            // With server prefix S, user u, password p and stream id 7, the short form gives S +
            // "u/p/7.m3u8" and the other form gives S + "live/u/p/7.m3u8".
            if (Boolean.TRUE.equals(prefs.useShortLivePath())) {
                url = prefs.getServerUrl("") + prefs.getUserName() + "/" + prefs.getPassword() + "/" + channels.get(index).streamId + ext;
            } else {
                url = prefs.getServerUrl("") + "live/" + prefs.getUserName() + "/" + prefs.getPassword() + "/" + channels.get(index).streamId + ext;
            }

            final Uri uri = Uri.parse(url);

            // The switch below handles codes 0 to 4, and any other code throws
            // IllegalStateException with "Unsupported type: " joined to the code.
            final int type = ConstantsHolder.detectContentType(uri);
            final f0_2 mediaItem = f0_2.b(uri);

            switch (type) {
                case 1: // SmoothStreaming
                    PlayerDataSourceFactory ssDataSourceFactory = dataSourceFactory;
                    r ssDashRequestBuilder = new r(ssDataSourceFactory);
                    // The SmoothStreaming and DASH manifests are fetched through a fresh factory
                    // built without the bandwidth listener. Only chunk requests made through the
                    // shared dataSourceFactory feed bandwidthMeter.
                    mediaSource = new SsMediaSource.Factory(ssDashRequestBuilder, createDataSourceFactory(false)).d(mediaItem);
                    break;
                case 0: // DASH
                    PlayerDataSourceFactory dashDataSourceFactory = dataSourceFactory;
                    DashRequestBuilder dashChunkSourceFactory = new DashRequestBuilder(dashDataSourceFactory);
                    mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, createDataSourceFactory(false)).d(mediaItem);
                    break;
                case 2: // HLS
                    PlayerDataSourceFactory hlsDataSourceFactory = dataSourceFactory;
                    // HLS fetches both playlists and segments through the shared factory, so all
                    // of its traffic feeds bandwidthMeter.
                    mediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory).d(mediaItem);
                    break;
                case 3: // RTSP
                    // RTSP is built without a data source factory, so the user agent and transfer
                    // listener set in dataSourceFactory do not apply to it.
                    mediaSource = new RtspMediaSource.Factory().d(mediaItem);
                    break;
                case 4: // progressive
                    PlayerDataSourceFactory mediaDataSourceFactory = dataSourceFactory;
                    c3.o_2 extractorsFactory = new c3.o_2();

                    ActionRunnable defaultExtractorsFactory = new ActionRunnable(extractorsFactory, 14);

                    q8.a_2 loadErrorHandlingPolicy = new q8.a_2(11);

                    mediaItem.b.getClass();

                    // DrmManager.NONE stays in place whenever the media item carries no DRM
                    // configuration.
                    DrmManager drmManager = DrmManager.NONE;
                    final DrmConfig mDrmConfig = mediaItem.b.c;
                    if (mDrmConfig != null) {
                        Object lock = new Object();
                        synchronized (lock) {
                            drmManager = !mDrmConfig.equals(null)
                                    ? ApiConfig.createDrmManager(mDrmConfig)
                                    : null;
                            drmManager.getClass();
                        }
                    }
                    mediaSource = new ProgressiveSource(
                            mediaItem,
                            mediaDataSourceFactory,
                            defaultExtractorsFactory,
                            drmManager,
                            loadErrorHandlingPolicy,
                            1048576,
                            null);
                    break;
                default: {
                    throw new IllegalStateException(PreferenceHelper.concat(type, "Unsupported type: "));
                }
            }

            // The source is set before prepare, and setPlayWhenReady(true) starts playback as soon
            // as the player is ready.
            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);

            // ---- FETCH EPG ----
            epg.clear();

            // Logo
            EpgSection logoSection = new EpgSection("logo");
            ArrayList<StreamItem> logoList = new ArrayList<>();
            logoList.add(channels.get(index));
            logoSection.items = logoList;
            epg.add(logoSection);

            // Without a connection no request starts, and only the logo section stays in epgItems.
            if (NetworkUtils.isConnected(this)) {
                ActivityLoadCallback loadCallback = new ActivityLoadCallback(this, 0);
                // The request asks for "get_simple_data_table" keyed by the channel's stream_id
                // with the saved login, and the task is kept in epgTask.
                RequestConfig api = RandomHolder.buildRequest("get_simple_data_table",
                        "stream_id", channels.get(index).streamId, prefs.getUserName(), prefs.getPassword());
                (epgTask = new MultiLoadTask(this, loadCallback, api)).execute(null);
            } else {
                Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * On the first call the adapter is built over the shared channels list, takes focus and
     * updates the empty view. Later calls report only the last position: with 41 channels,
     * notifyItemInserted(40).
     */
    public final void updateChannelList() {
        if (Boolean.FALSE.equals(isFirstPage)) {
            channelAdapter = new ChannelAdapter(channels, new ActivityCallback(this));
            channelList.setAdapter(channelAdapter);
            channelList.requestFocus();
            updateEmptyState();
        } else {
            channelAdapter.notifyItemInserted(channels.size() - 1);
        }
    }


    /**
     * Switches between the list and the empty view by whether channels has any entries.
     */
    public final void updateEmptyState() {
        if (!channels.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Old children are removed first so repeated calls don't stack several empty rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View empty = inflater.inflate(R.layout.row_empty, null);

            emptyContainer.addView(empty);
        }
    }

    /**
     * Pauses, stops and resets the player and lets the screen sleep again, printing rather than
     * rethrowing any exception. Unlike onDestroy, it neither releases the player nor sets it to
     * null.
     */
    public final void stopPlayback() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
                player.reset();

                final PlayerView playerView = findViewById(R.id.exoPlayerView);
                if (playerView != null) {
                    playerView.setKeepScreenOn(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled only when it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        try {
            if (player != null) {
                // Errors from pausing or stopping are ignored here, so reset and release still
                // run.
                try {
                    player.setPlayWhenReady(false);
                    player.stop();
                } catch (Exception ignored) {}
                player.reset();
                final PlayerView playerView = findViewById(R.id.exoPlayerView);
                if (playerView != null) {
                    playerView.setKeepScreenOn(false);
                }
                player.release();
                // Setting the field to null makes playChannel and stopPlayback skip the released
                // player.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both back and home are consumed only on ACTION_DOWN. Back closes the activity, and home
        // goes through DisplayUtils.goHome.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;

        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {

            DisplayUtils.goHome(this);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (shouldStopPlayer) {
            stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag must be set again after each resume for the next pause or stop to halt
        // playback.
        shouldStopPlayer = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (shouldStopPlayer) {
            stopPlayback();
        }
    }

    /**
     * Appends a "listings" section to the activity's epgItems and rebuilds the rv_epg list from
     * all sections. After playChannel the list holds [logo], so this call makes it [logo,
     * listings].
     */
    public static void showEpg(LiveTvActivityInBackground context, @Nullable ArrayList<EpgItem> epgData) {
        final ArrayList<EpgSection> epg = context.epgItems;
        EpgSection section = new EpgSection("listings");

        // A null or empty result still adds one placeholder entry holding the Base64 form of "No
        // Data Found" with empty other fields, so the panel never shows an empty listings section.
        if (epgData == null || epgData.isEmpty()) {
            ArrayList<EpgItem> info = new ArrayList<>();
            info.add(new EpgItem(EncrypterUtils.toBase64("No Data Found"), "", ""));
            section.items = info;

        } else {
            section.items = epgData;
        }

        epg.add(section);
        final RecyclerView recyclerView = context.findViewById(R.id.rv_epg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new k_2());
        // A new adapter is set on each call with the 24-hour clock setting from prefs, so earlier
        // sections are drawn again together with the new one.
        recyclerView.setAdapter(new CastAdapter(context, context.prefs.is24HourFormat(), epg));
        recyclerView.g0(epg.size() - 1);
    }

    /**
     * Loads the selected category again from its first page.
     */
    public final void refreshView() {
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityModeRunnable(this, 0), 0);
    }
}
