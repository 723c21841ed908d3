/*
 * Drives a landscape live-TV screen with a category list, a paged channel list, an inline preview
 * player and an EPG panel. Choosing a category resets paging state and reloads channels through
 * either a playlist loader or a stream-page loader, depending on pageType. updateChannelList then
 * either appends to the current adapter or builds a new one. playStream builds a stream URL from
 * the server config, picks a media source by inferred content type, starts the shared player,
 * seeds the EPG list with placeholder sections and hands guide loading to a worker; applyEpg acts
 * only while its position still equals playingIndex. stopPlayback runs from the lifecycle
 * callbacks and before every new play, selection or hand-off, and clears both player and EPG
 * state. On TV boxes, D-pad left and right move focus between the three lists and remember a
 * channel position per category.
 */
package lantevik.streambox.activity;

import http.SourceConfig;

import app.loader.CategoryLoader;
import tasks.AsyncTaskBase;
import app.loader.StreamPageLoader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.fragment.app.t0_2;
import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressBarView;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.EncrypterUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.ActivityHolder;
import app.dialog.DialogUtils;
import app.adapters.CastAdapter;
import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.task.DispatchTask;

import datasource.DataSourceFactory;

import com.bumptech.glide.manager.r;

import config.ApiConfig;

import model.CategoryItem;
import model.EpgItem;
import model.EpgSection;
import model.StreamItem;

import player.MediaPlayer;
import player.PlayerBuilder;

import dash.DashChunkFactory;

import app.util.AppHelper;

import utils.DisplayUtils;

import drm.DefaultSessionManager;
import drm.SessionManager;

import extract.ExtractorProvider;

import extractor.DefaultExtractors;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.PageCallback;

import insets.InsetsCompat;

import app.ui.handlers.InsetsListener;

import app.ui.handlers.LiveTvRunnable;
import app.ui.handlers.LiveTvClickListener;
import app.ui.handlers.LiveTvListener;
import app.ui.handlers.LiveTvFocusTask;
import app.ui.handlers.PlayerEventHandler;

import media.DrmConfig;
import media.MediaItem;

import meter.NetworkStateMonitor;

import lantevik.binge4k.R;

import policy.ErrorPolicy;

import result.ResultLauncher;

import source.BaseSource;
import source.ProgressiveSource;

import config.ThemeSettings;

import theme.ActivityThemeHelper;

import util.ConstantsHolder;

/**
 * State is kept in public mutable fields that other objects may change, so most methods re-check
 * nulls and index bounds before using them.
 */
public class LiveTvActivity extends BaseActivity {

    /**
     * Static, so every instance shares one cookie store. The static block limits it to cookies
     * from the original server, and onCreate installs it as the process-wide default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * initializeUI overwrites pageType from the "pageType" intent extra, which may be null. Every
     * comparison here puts the literal first or uses equalsIgnoreCase on the literal, so null
     * simply matches no mode.
     */
    public String pageType = "online", categoryId = "0";
    public ArrayList<StreamItem> channels;
    public ArrayList<CategoryItem> categories;
    /**
     * page is the 1-based page requested by the next loadChannels call. totalPages is only
     * recomputed outside playlist mode. selectedCategory indexes categories and is also the key
     * into focusPositions.
     */
    public int page = 1, totalPages = 0, selectedCategory = 1;
    public ChannelAdapter channelAdapter;
    public CategoryLoader playlistTask;
    public StreamPageLoader channelTask;
    public ProgressBarView progressBar, epgProgressBar;
    /**
     * Boxed Booleans. isAdapterDirty true makes updateChannelList notify the existing adapter
     * instead of building a new one. selectCategory resets all three flags to false.
     */
    public Boolean isFetching = false, isAdapterDirty = false, isEnd = false;
    public MediaPlayer player;
    /**
     * -1 means nothing is playing. playStream sets it to the chosen position and stopPlayback
     * resets it, which is what lets applyEpg drop results for a channel no longer playing.
     */
    public int playingIndex = -1;
    public long lastTapTime = 0;
    public ProgressDialog progressDialog;
    public ApiConfig serverConfig;
    public FrameLayout emptyContainer;
    public RecyclerView channelRecycler, categoryRecycler;
    public PlayerView playerView;
    public CategoryAdapter categoryAdapter;
    public NetworkStateMonitor bandwidthMeter;
    public DataSourceFactory dataSourceFactory;

    /**
     * Backing list of the EPG adapter. Changes only show after the adapter is notified, which both
     * playStream and stopPlayback do after editing it.
     */
    public final ArrayList<EpgSection> arrayListPost = new ArrayList<>();
    public RecyclerView ui_rv_epg;
    public CastAdapter adapterEpg;
    /** The same EPG list, view and adapter, under the names the EPG helpers use. */
    public final ArrayList<EpgSection> epgPlaceholders = arrayListPost;
    public RecyclerView epgRecycler;
    public CastAdapter epgAdapter;
    public AsyncTaskBase epgTask;
    public int pendingIndex = -1;

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the host that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list_for_tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        androidx.activity.t_2.a(this);
        InsetsCompat.setListener(findViewById(R.id.theme_bg), new InsetsListener(29));
        ActivityThemeHelper.applyTheme(this);
        initializeUI();
        setupClickListeners();
        Long unsetTime = C.TIME_UNSET;
        // The map is passed to NetworkStateMonitor unchanged. Only key 0 gets a concrete value
        // (1,000,000); every other key listed gets C.TIME_UNSET.
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, unsetTime);
        initialBitrates.put(3, unsetTime);
        initialBitrates.put(4, unsetTime);
        initialBitrates.put(5, unsetTime);
        initialBitrates.put(10, unsetTime);
        initialBitrates.put(9, unsetTime);
        initialBitrates.put(7, unsetTime);
        bandwidthMeter = new NetworkStateMonitor(getApplicationContext(), initialBitrates);
        dataSourceFactory = createDataSourceFactory(true);
        // Compared by identity, so a repeated onCreate leaves an already-installed manager in
        // place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        player = new PlayerBuilder(this).build();
        playerView.setPlayer(player);
        // No on-screen controls, because the preview is driven only by channel selection. FIT
        // keeps the whole frame visible inside the view.
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.checkThread();
        player.listeners.add(new PlayerEventHandler(this, 2));
        // Even with zero delay the runnable is queued on the main looper, so it runs only after
        // onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 2), 0);
    }

    /**
     * Looks up every view the rest of the class uses, so it must run before any method that
     * touches these fields.
     */
    private void initializeUI() {
        pageType = getIntent().getStringExtra("pageType");
        ActivityThemeHelper.applyStatusBar(this);
        ActivityThemeHelper.applyNavBar(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 3));

        // On TV boxes the back arrow is hidden, and the remote's BACK key (handled in onKeyDown)
        // serves instead.
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        LinearLayout ui_col_preview = findViewById(R.id.col_preview);
        // The preview column is shown only for "live" or "online" in any letter case; a null or
        // other pageType hides it.
        if ("live".equalsIgnoreCase(pageType) || "online".equalsIgnoreCase(pageType)) {
            ui_col_preview.setVisibility(View.VISIBLE);
        } else {
            ui_col_preview.setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        epgProgressBar = findViewById(R.id.pb_epg);
        emptyContainer = findViewById(R.id.fl_empty);
        channelRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);
        ui_rv_epg = findViewById(R.id.rv_epg);
        // epgRecycler and ui_rv_epg refer to the same view, just as epgAdapter and adapterEpg do
        // below.
        epgRecycler = ui_rv_epg;
        playerView = findViewById(R.id.exoPlayerView);
        progressDialog = new ProgressDialog(this);
        channels = new ArrayList<>();
        categories = new ArrayList<>();
        serverConfig = new ApiConfig(this);
        getApplicationContext().getSharedPreferences("APPLICATION_ID_js_streambox5", MODE_PRIVATE);

        setupRecyclerViews();
    }

    /**
     * The EPG list starts hidden, without an item animator, and bound to arrayListPost. The
     * category list gets its layout manager here, but its adapter is assigned outside this class.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ui_rv_epg.setLayoutManager(layoutManager);
        ui_rv_epg.setItemAnimator(null);
        ui_rv_epg.setHasFixedSize(true);
        ui_rv_epg.setVisibility(View.GONE);
        adapterEpg = new CastAdapter(this, serverConfig.getEpgSetting(),arrayListPost);
        epgAdapter = adapterEpg;
        Log.d("EPGDBG", "initializeUI: adapter set, adapterEpg=" + (adapterEpg != null) + " adapterCount=" + (adapterEpg == null ? "null" : adapterEpg.getItemCount()) + " arrayListPost.size=" + arrayListPost.size());
        ui_rv_epg.setAdapter(adapterEpg);

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        channelRecycler.setLayoutManager(llm);
        channelRecycler.setItemAnimator(ActivityThemeHelper.createItemAnimator());
        channelRecycler.setHasFixedSize(true);
        // The scroll listener receives the same layout manager that the channel list uses.
        channelRecycler.addOnScrollListener(new ActivityHolder(this, llm, 3));

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(ActivityThemeHelper.createItemAnimator());
        categoryRecycler.setHasFixedSize(true);
    }


    private void setupClickListeners() {
        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 1));

        // The category filter button is optional in the layout and gets no listener in playlist
        // mode.
        if (findViewById(R.id.btn_cat_filter) != null && !"playlist".equals(pageType)) {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 2));
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // stopPlayback copes with repeated calls: it stops the player only when playing or
        // buffering, so running it again from onStop does no harm.
        stopPlayback();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopPlayback();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback is stopped before release. Nulling player afterwards makes playStream return
        // early if it is called after destruction.
        stopPlayback();

        //To Release Exo-Player
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Running loaders are cancelled so their callbacks do not reach a destroyed activity.
        if (channelTask != null && channelTask.isRunning()) {
            channelTask.cancel();
        }
        if (playlistTask != null && playlistTask.isRunning()) {
            playlistTask.cancel();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK closes the screen directly, without delegating to super. On TV boxes the D-pad keys
        // are often consumed earlier, in dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    DisplayUtils.showMenu(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks up the parent chain from view and returns true when it reaches ancestor, including
     * when view is the ancestor itself. It stops with false at a null ancestor, a null view, or
     * the first parent that is not a View, such as the window root.
     */
    public static boolean isDescendantOf(View ancestor, View view) {
        if (ancestor == null) return false;
        View v = view;
        while (v != null) {
            if (v == ancestor) return true;
            if (!(v.getParent() instanceof View)) return false;
            v = (View) v.getParent();
        }
        return false;
    }

    public long lastEventTime = 0;

    /**
     * Maps a category index to the channel position last focused or opened in it. It is written by
     * openPlayer and updateChannelList and read when focus returns to the channel list.
     */
    public final SparseIntArray focusPositions = new SparseIntArray();

    /**
     * Registered during field initialization, because AndroidX requires result launchers to be
     * registered before the activity starts.
     */
    public final ResultLauncher resultLauncher = registerForActivityResult(new t0_2(3), new LiveTvListener(this));

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN on TV boxes is intercepted. Right moves from categories to the
        // remembered channel (0 if none is stored), and from channels to the EPG list only when it
        // is visible. Left moves from channels to categories, and from the EPG list back to the
        // remembered channel. Focus moves are posted so they run after this event finishes;
        // returning true stops the default focus search.
        if (DeviceUtils.isTvBox(this) && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();

            View focus = getCurrentFocus();

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (focus != null && isDescendantOf(categoryRecycler, focus)) {
                    int target = focusPositions.get(selectedCategory, 0);
                    channelRecycler.post(new LiveTvFocusTask(this, target, 3));
                    return true;
                }
                if (focus != null && isDescendantOf(channelRecycler, focus)) {
                    if (ui_rv_epg != null && ui_rv_epg.getVisibility() == View.VISIBLE) {
                        ui_rv_epg.post(new LiveTvRunnable(this, 3));
                        return true;
                    }
                }
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (focus != null && isDescendantOf(channelRecycler, focus)) {
                    categoryRecycler.post(new LiveTvRunnable(this, 4));
                    return true;
                }
                if (focus != null && isDescendantOf(ui_rv_epg, focus)) {
                    int target = focusPositions.get(selectedCategory, 0);
                    channelRecycler.post(new LiveTvFocusTask(this, target, 4));
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each branch cancels a running loader of its own kind before starting a new one, so at most
     * one request per loader is in flight. Both use the current page and categoryId.
     */
    public final void loadChannels() {
        if ("playlist".equals(pageType)) {
            if (playlistTask != null && playlistTask.isRunning()) playlistTask.cancel();
            playlistTask = new CategoryLoader(this, page, categoryId, new PageCallback(this, categoryId, 17, false));
            playlistTask.execute("");
        } else {
            if (channelTask != null && channelTask.isRunning()) channelTask.cancel();
            channelTask = new StreamPageLoader(this, page, categoryId, totalPages, new PageCallback(this, categoryId, 16, false));
            channelTask.execute("");
        }
    }

    /**
     * position indexes categories, not channels. A category whose name AppHelper.isLocked flags
     * opens the parental-lock dialog instead of loading. Any other position, including one out of
     * range, calls loadChannels with the current categoryId, which this method does not change.
     */
    public final void onChannelClick(int position) {
        if (categories != null && position >= 0 && position < categories.size()) {
            CategoryItem item = categories.get(position);
            if (AppHelper.isLocked(item.name)) {
                DialogUtils.showParentalLockDialog(this, position, new LiveTvListener(this));
                return;
            }
            loadChannels();
        } else {
            loadChannels();
        }
    }

    public final void selectCategory(int position) {
        // Runs before the bounds check, so even an out-of-range position stops the preview. The
        // rest of the method only runs for a valid position.
        stopPlayback();
        if (categories != null && position >= 0 && position < categories.size()) {
            selectedCategory = position;
            // Playlist mode keys categories by name, other modes by id. For example, picking
            // position 3 in "online" mode sets categoryId to categories.get(3).id.
            categoryId = "playlist".equals(pageType) ? categories.get(selectedCategory).name : categories.get(selectedCategory).id;
            if (categoryAdapter != null) {
                categoryAdapter.setSelectedPosition(selectedCategory);
            }
            if (playlistTask != null && playlistTask.isRunning()) {
                playlistTask.cancel();
            }
            if (channelTask != null && channelTask.isRunning()) {
                channelTask.cancel();
            }
            // Paging restarts at page 1 with an empty list, so the next load is not treated as an
            // append to the previous category.
            isFetching = false;
            isEnd = false;
            isAdapterDirty = false;
            page = 1;
            if (channels != null) {
                channels.clear();
            }
            if (channelAdapter != null) {
                channelAdapter.notifyDataSetChanged();
            }
            if (!"playlist".equals(pageType)) {
                totalPages = AppHelper.getTotalPages(selectedCategory, categories);
            }
            // The 50 ms delay lets the cleared list and the cancellations settle before the
            // follow-up runnable runs.
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 0), 50);
        }
    }

    public final void updateChannelList() {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        // Append path example: the adapter holds 20 items and channels now holds 40, so diff is 20
        // and notifyItemRangeInserted(20, 20) is called. A shrink forces a full refresh, and equal
        // sizes notify nothing.
        if (isAdapterDirty && channelAdapter != null) {
            int oldSize = channelAdapter.items.size();
            int diff = channels.size() - oldSize;
            if (diff > 0) {
                channelAdapter.notifyItemRangeInserted(oldSize, diff);
            } else if (diff < 0) {
                channelAdapter.notifyDataSetChanged();
            }
        } else {
            // Rebuild path: a new adapter is bound to the channels list itself, and the empty
            // state is re-evaluated only here, not on the append path.
            channelAdapter = new ChannelAdapter(channels, new LiveTvListener(this));
            channelRecycler.setAdapter(channelAdapter);
            updateEmptyState(false);

            if (DeviceUtils.isTvBox(this)) {
                // Restores the remembered position if it still fits the list, otherwise 0. For
                // example, a stored 12 with only 10 channels falls back to 0 and overwrites the
                // stored value with 0.
                int lastPos = focusPositions.get(selectedCategory, -1);
                int targetPos = (lastPos >= 0 && lastPos < channels.size()) ? lastPos : 0;
                if (targetPos == 0) {
                    focusPositions.put(selectedCategory, 0);
                }
                channelRecycler.post(new LiveTvFocusTask(this, targetPos, 0));
            }
        }
        isAdapterDirty = false;
    }

    public final void updateEmptyState(boolean forCategories) {
        // Does nothing until all three views exist.
        if (emptyContainer != null && channelRecycler != null && categoryRecycler != null) {
            boolean hasCategories = categories != null && !categories.isEmpty();
            boolean hasChannels = channels != null && !channels.isEmpty();

            // forCategories true only decides category visibility. When categories exist, the
            // channel list and empty view are left as they were.
            if (forCategories) {
                if (hasCategories) {
                    categoryRecycler.setVisibility(View.VISIBLE);
                } else {
                    categoryRecycler.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    TextView ui_tv_empty = emptyContainer.findViewById(R.id.tv_empty);
                    if (ui_tv_empty != null) {
                        ui_tv_empty.setText(getString(R.string.err_no_data_found));
                    }
                }
            } else {
                // No categories hides both lists with the "no data" text. Categories but no
                // channels shows the "no channel found" text. Otherwise the channel list shows and
                // the empty view hides.
                if (!hasCategories) {
                    categoryRecycler.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    TextView ui_tv_empty = emptyContainer.findViewById(R.id.tv_empty);
                    if (ui_tv_empty != null) {
                        ui_tv_empty.setText(getString(R.string.err_no_data_found));
                    }
                } else {
                    categoryRecycler.setVisibility(View.VISIBLE);
                    if (!hasChannels) {
                        channelRecycler.setVisibility(View.GONE);
                        emptyContainer.setVisibility(View.VISIBLE);
                        TextView ui_tv_empty = emptyContainer.findViewById(R.id.tv_empty);
                        if (ui_tv_empty != null) {
                            ui_tv_empty.setText(getString(R.string.err_no_channel_found));
                        }
                    } else {
                        channelRecycler.setVisibility(View.VISIBLE);
                        emptyContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public final void playStream(int pos) {
        if (isFinishing()) return;
        if (player == null) {
            return;
        }

        if (channels == null || pos < 0 || pos >= channels.size()) {
            return;
        }
        // stopPlayback resets playingIndex to -1, so it has to run before the new index is stored.
        stopPlayback();
        playingIndex = pos;
        if (channelAdapter != null) {
            channelAdapter.setSelectedPosition(pos);
        }

        String textUrl = null;
        if (channels != null && pos >= 0 && pos < channels.size()) {
            StreamItem item = channels.get(pos);
            // Example: liveFormat 0, not a direct source, user "u", password "p", streamId 42
            // gives the server URL followed by "live/u/p/42.m3u8". A direct source drops the
            // "live/" segment, and liveFormat 1 uses ".ts".
            String extension = serverConfig.getLiveFormat() == 1 ? ".ts" : ".m3u8";
            boolean isDirectSource = Boolean.TRUE.equals(serverConfig.isDirectSource());
            if (isDirectSource) {
                textUrl = serverConfig.getServerUrl("") + serverConfig.getUserName() + "/" + serverConfig.getPassword() + "/" + item.streamId + extension;
            } else {
                textUrl = serverConfig.getServerUrl("") + "live" + "/" + serverConfig.getUserName() + "/" + serverConfig.getPassword() + "/" + item.streamId + extension;
            }
        }
        if (textUrl == null) {
            return;
        }

        Uri uri = Uri.parse(textUrl);
        // The content type is read from the URI itself, so the extension chosen above feeds into
        // which case below is taken.
        int type = ConstantsHolder.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        BaseSource mediaSource;
        switch (type) {
            case 0: // DASH
                // DASH and SmoothStreaming use the shared factory, which carries the bandwidth
                // meter, for chunks, and a new factory without the meter for the manifest.
                DashChunkFactory dashChunkSourceFactory = new DashChunkFactory(dataSourceFactory);
                DataSourceFactory mediaDataSourceFactory = createDataSourceFactory(false);
                mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory,  mediaDataSourceFactory).createMediaSource(mediaItem);
                break;
            case 1: // SmoothStreaming
                r ssChunkSourceFactory = new r(dataSourceFactory);
                DataSourceFactory dataSourceFactory2 = createDataSourceFactory(false);
                mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory,  dataSourceFactory2).createMediaSource(mediaItem);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case 3: // RTSP
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            case 4: // progressive stream with default extractors
                DefaultExtractors extractors = new DefaultExtractors();
                ExtractorProvider extractorProvider = new ExtractorProvider(extractors, 14);
                Object drmLock = new Object();
                ErrorPolicy errorPolicy = new ErrorPolicy(11);
                mediaItem.localConfiguration.getClass();
                mediaItem.localConfiguration.getClass();
                // With no DRM configuration the session manager is NONE; otherwise one is created
                // from that configuration under a local lock.
                DrmConfig drmConfig = mediaItem.localConfiguration.drmConfiguration;
                SessionManager drmManager;
                if (drmConfig == null) {
                    drmManager = SessionManager.NONE;
                } else {
                    synchronized (drmLock) {
                        DefaultSessionManager createdManager = null;
                        if (!drmConfig.equals(null)) {
                            createdManager = ApiConfig.createDrmManager(drmConfig);
                        }
                        createdManager.getClass();
                        drmManager = createdManager;
                    }
                }
                mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory, extractorProvider, drmManager, errorPolicy, 1048576, null);
                break;
            default:
                // Any other inferred type throws here, and nothing in this method catches it.
                throw new IllegalStateException("Unsupported type: " + type);
        }
        player.setMediaSource(mediaSource);
        // playWhenReady true starts playback as soon as enough data has buffered.
        player.prepare();
        player.setPlayWhenReady(true);


        // The EPG list is rebuilt as two sections: "logo", holding the selected channel, and
        // "listings", holding one Base64-encoded "Loading EPG..." entry. The list view stays
        // hidden and the EPG progress bar shows until guide data arrives.
        arrayListPost.clear();
        EpgSection sectionImg = new EpgSection("logo");
        List<StreamItem> singleList = new ArrayList<>();
        singleList.add(channels.get(pos));
        sectionImg.items.addAll(singleList);
        arrayListPost.add(sectionImg);
        EpgSection sectionEpg = new EpgSection("listings");
        ArrayList<EpgItem> loadingList = new ArrayList<>();
        loadingList.add(new EpgItem(EncrypterUtils.toBase64("Loading EPG..."), "", ""));
        sectionEpg.items = loadingList;
        arrayListPost.add(sectionEpg);
        if (adapterEpg != null) adapterEpg.notifyDataSetChanged();
        if (ui_rv_epg != null) ui_rv_epg.setVisibility(View.GONE);
        if (epgProgressBar != null) epgProgressBar.setVisibility(View.VISIBLE);

        Log.d("EPG", "arrayListPost size after placeholder: " + arrayListPost.size());
        for (int i = 0; i < arrayListPost.size(); i++) {
            EpgSection s = arrayListPost.get(i);
            Log.d("EPG", "post[" + i + "] type=" + s.type);
        }

        final int expectedPos = pos;
        // Re-checks the guards and that this position is still the playing one before starting the
        // guide work.
        if (channels == null || pos < 0 || pos >= channels.size() || expectedPos != playingIndex) {
            return;
        }
        runOnUiThread(new LiveTvRunnable(this, 1));
        // A new single-thread executor is created on each call and handed, with expectedPos, to
        // the task it runs.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new n_2(this, expectedPos, executor, 5));
    }

    /**
     * Records the position for focus restore, stops the preview, and hands the channel list and
     * position to ExoPlayerLiveActivity through static ThemeSettings fields. clear then addAll
     * replaces the previous contents instead of appending to them.
     */
    public final void openPlayer(int pos) {
        try { focusPositions.put(selectedCategory, pos); } catch (Exception ignored) { }
        stopPlayback();
        if (channels == null || pos < 0 || pos >= channels.size()) {
            return;
        }
        ThemeSettings.currentPosition = pos;
        if (!ThemeSettings.channels.isEmpty()) {
            ThemeSettings.channels.clear();
        }
        ThemeSettings.channels.addAll(channels);
        startActivity(new Intent(LiveTvActivity.this, ExoPlayerLiveActivity.class));
    }

    public final void stopPlayback() {
        // Reset first, so a guide result arriving later no longer matches playingIndex and is
        // dropped by applyEpg.
        playingIndex = -1;
        if (player != null) {
            // The player is only stopped when playing or buffering, but its media items are always
            // cleared.
            if (player.isPlaying() || player.getPlaybackState() == MediaPlayer.STATE_BUFFERING) {
                player.setPlayWhenReady(false);
                player.stop();
            }
            player.clearMediaItems();
        }
        if(playerView != null) {
            playerView.setKeepScreenOn(false);
        }
        // A running EPG request is cancelled and dropped. The list is then emptied and the adapter
        // notified, so the panel shows no stale entries.
        if (epgTask != null && epgTask.isRunning()) {
            epgTask.cancel();
            epgTask = null;
        }
        if (epgProgressBar != null) {
            epgProgressBar.setVisibility(View.GONE);
        }
        if (arrayListPost != null) {
            arrayListPost.clear();
        }
        if (adapterEpg != null) {
            adapterEpg.notifyDataSetChanged();
        }
    }

    /**
     * true attaches the activity's bandwidth meter; false builds a factory without one, as the
     * DASH and SmoothStreaming manifests use. An empty user agent from the server config falls
     * back to a default built from the package name. Caching and retry are always on. serverConfig
     * must already exist.
     */
    public final DataSourceFactory createDataSourceFactory(boolean shouldRetrieveMeter) {
        NetworkStateMonitor bandwidthMeter = shouldRetrieveMeter ? this.bandwidthMeter : null;
        SourceConfig config = new SourceConfig();
            config.userAgent = serverConfig.getUserAgent().isEmpty() ? ConstantsHolder.getUserAgent(this, getPackageName()) : serverConfig.getUserAgent();
        config.bandwidthMeter = bandwidthMeter;
        config.useCache = true;
        config.enableRetry = true;
        return new DataSourceFactory(this, config);
    }

    public final void applyEpg(int expectedPos, ArrayList<EpgItem> newSections) {
        // Results are applied only while the activity is alive and the same channel is still
        // playing. The work is handed to a one-off executor, and shutdown lets that task finish
        // while refusing new ones. On this path the progress bar is not touched here.
        if (!isFinishing() && expectedPos == playingIndex) {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new DispatchTask(16, this, newSections));
            executorService.shutdown();
            return;
        }
        // A stale or late result is dropped, and only the EPG progress bar is hidden.
        if (epgProgressBar != null) {
            epgProgressBar.setVisibility(View.GONE);
        }
    }

}
