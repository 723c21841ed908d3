/*
 * Runs up to four live players side by side on one landscape screen, one player per slot. Tapping
 * a slot's placeholder or its player container calls pickStream, and the picker's result goes to
 * StreamSelectResultCallback for that slot index. playStreamOne to playStreamFour then release the
 * slot's old player and pass startPlayer that slot's view ids and views. startPlayer builds the
 * URL from ApiConfig, shows the container and feeds a new MediaPlayer a source from StreamSources.
 * The four player fields are the only record of what is playing, and onDestroy releases all of
 * them.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.t0_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;
import androidx.lantevik.utils.PlayerAPI;
import androidx.media3.ui.PlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.MultiPlayerListener;
import app.ui.handlers.StreamSelectResultCallback;
import config.ApiConfig;
import data.LogoutTask;
import f.c_2;
import lantevik.binge4k.R;
import model.StreamItem;
import player.MediaPlayer;
import player.PlayerBuilder;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Up to four live players at once. Each slot picks its channel through FilterActivity (panel
 * logins) or FilterPlaylistActivity (playlists), which return a stream_id. The number of slots
 * follows the screen_data setting (1 and 2: two slots, 3 and 4: three, 5: four).
 */
public class MultipleScreenActivity extends a_2 {

    /**
     * One manager is shared by every instance. The static block sets its policy before any use,
     * and that policy accepts a cookie only from the server that sent it.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ApiConfig config;
    public MediaPlayer player1, player2, player3, player4;
    public View layout1, layout2, layout3, layout4;
    public View loader1, loader2, loader3, loader4;
    public View placeholder1, placeholder2, placeholder3, placeholder4;
    public int errorCount1 = 1, errorCount2 = 1, errorCount3 = 1, errorCount4 = 1;
    public boolean isBuffering1 = true;
    public StreamItem streamOne, streamTwo, streamThree, streamFour;

    /**
     * These are field initialisers because AndroidX requires registerForActivityResult to be
     * called before the activity is started. The second argument of each callback is the slot
     * index, 0 to 3, that the chosen stream is meant for.
     */
    public final c_2 launcherOne = registerForActivityResult(new t0_2(3), new StreamSelectResultCallback(this, 0));
    public final c_2 launcherTwo = registerForActivityResult(new t0_2(3), new StreamSelectResultCallback(this, 1));
    public final c_2 launcherThree = registerForActivityResult(new t0_2(3), new StreamSelectResultCallback(this, 2));
    public final c_2 launcherFour = registerForActivityResult(new t0_2(3), new StreamSelectResultCallback(this, 3));

    @Override
    public final int v() {
        return R.layout.activity_multiple_screen;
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

        // CookieHandler's default is process-wide, so the manager of whichever of these activities
        // was created last becomes the default. The identity check skips the call when this
        // manager is already installed.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        config = new ApiConfig(this);

        layout1 = findViewById(R.id.ll_loading_one);
        layout2 = findViewById(R.id.ll_loading_tow);
        layout3 = findViewById(R.id.ll_loading_three);
        layout4 = findViewById(R.id.ll_loading_four);
        loader1 = findViewById(R.id.tv_name_one);
        loader2 = findViewById(R.id.tv_name_tow);
        loader3 = findViewById(R.id.tv_name_three);
        loader4 = findViewById(R.id.tv_name_four);
        placeholder1 = findViewById(R.id.ll_add_one);
        placeholder2 = findViewById(R.id.ll_add_tow);
        placeholder3 = findViewById(R.id.ll_add_three);
        placeholder4 = findViewById(R.id.ll_add_four);

        // Both the placeholder and the player container open the picker, so tapping a slot that
        // already plays lets the user give it a new channel.
        placeholder1.setOnClickListener(view -> pickStream(launcherOne));
        placeholder2.setOnClickListener(view -> pickStream(launcherTwo));
        placeholder3.setOnClickListener(view -> pickStream(launcherThree));
        placeholder4.setOnClickListener(view -> pickStream(launcherFour));
        findViewById(R.id.player_one).setOnClickListener(view -> pickStream(launcherOne));
        findViewById(R.id.player_tow).setOnClickListener(view -> pickStream(launcherTwo));
        findViewById(R.id.player_three).setOnClickListener(view -> pickStream(launcherThree));
        findViewById(R.id.player_four).setOnClickListener(view -> pickStream(launcherFour));
        // The containers start hidden, and startPlayer makes one visible only once its slot has a
        // stream.
        findViewById(R.id.player_one).setVisibility(View.GONE);
        findViewById(R.id.player_tow).setVisibility(View.GONE);
        findViewById(R.id.player_three).setVisibility(View.GONE);
        findViewById(R.id.player_four).setVisibility(View.GONE);

        // With the default of 5, all four slots show. A value of 3 hides only the fourth frame,
        // leaving three slots; a value of 1 or 2 also hides the third, leaving two.
        int screens = config.sharedPreferences.getInt("screen_data", 5);
        if (screens < 5) findViewById(R.id.fl_screen_four).setVisibility(View.GONE);
        if (screens < 3) findViewById(R.id.fl_screen_three).setVisibility(View.GONE);

        // A caller can open the screen with a channel already set for slot one. When the id
        // matches no cached stream, findStream returns null and the slot keeps its placeholder.
        if (getIntent().getBooleanExtra("is_player", false)) {
            streamOne = findStream(getIntent().getStringExtra("stream_id"));
            playStreamOne(streamOne);
        }
    }

    /**
     * Opens the channel picker that fits the login type; its result goes to the slot's launcher.
     */
    public final void pickStream(c_2 launcher) {
        // The picker is chosen on each tap from the stored player type, so it follows the current
        // login.
        Class<?> picker = "playlist".equals(config.getPlayerType()) ? FilterPlaylistActivity.class : FilterActivity.class;
        launcher.a(new Intent(this, picker));
    }

    /**
     * The live channel with this stream id from the cached lists, or null.
     */
    public final StreamItem findStream(String streamId) {
        // Scans every cached stream in order and returns the first whose streamId equals the
        // argument. Any exception while loading or casting ends the search with null instead of
        // reaching the caller.
        if (streamId == null) return null;
        try {
            for (Object item : new LogoutTask(this, 0).getAllStreams()) {
                StreamItem stream = (StreamItem) item;
                if (streamId.equals(stream.streamId)) return stream;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The old player is released before startPlayer runs. So when startPlayer returns null (no
     * stream, activity finishing, or offline), the slot is left with no player at all.
     */
    public final void playStreamOne(StreamItem stream) {
        releasePlayer(player1);
        player1 = startPlayer(stream, 0, R.id.vw_player_one, R.id.player_one, placeholder1, loader1);
    }

    public final void playStreamTwo(StreamItem stream) {
        releasePlayer(player2);
        player2 = startPlayer(stream, 1, R.id.vw_player_tow, R.id.player_tow, placeholder2, loader2);
    }

    public final void playStreamThree(StreamItem stream) {
        releasePlayer(player3);
        player3 = startPlayer(stream, 2, R.id.vw_player_three, R.id.player_three, placeholder3, loader3);
    }

    public final void playStreamFour(StreamItem stream) {
        releasePlayer(player4);
        player4 = startPlayer(stream, 3, R.id.vw_player_four, R.id.player_four, placeholder4, loader4);
    }

    /**
     * Plays stream in one slot, or returns null and leaves the slot's placeholder when there is
     * nothing to play.
     */
    private MediaPlayer startPlayer(StreamItem stream, int slot, int playerViewId, int containerId, View placeholder, View nameView) {
        // Nothing on screen changes on these early returns, which is why the placeholder stays.
        if (stream == null || isFinishing()) return null;
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return null;
        }
        String url;
        // For playlist logins, streamId already holds the full URL. Otherwise the URL is built
        // from the server, user, password, API key and stream id.
        if ("playlist".equals(config.getPlayerType())) {
            url = stream.streamId;
        } else {
            // Stream format 1 asks for a .ts URL and any other value asks for .m3u8. That choice
            // in turn decides which branch StreamSources.create takes.
            String extension = config.getStreamFormat() == 1 ? ".ts" : ".m3u8";
            url = PlayerAPI.getLiveURL(config.getServerUrl(), config.getUsername(), config.getPassword(),
                    config.getApiKey(), stream.streamId, extension);
        }
        placeholder.setVisibility(View.GONE);
        findViewById(containerId).setVisibility(View.VISIBLE);
        ((TextView) nameView).setText(stream.name);
        MediaPlayer player = new PlayerBuilder(this).build();
        // The listener is added before prepare and play, with the same slot index that the slot's
        // picker callback uses.
        player.listeners.add(new MultiPlayerListener(this, slot));
        PlayerView playerView = findViewById(playerViewId);
        playerView.setVisibility(View.VISIBLE);
        // The small tiles show no playback controls.
        playerView.setUseController(false);
        playerView.setPlayer(player);
        player.setMediaSource(StreamSources.create(this, url));
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }

    /**
     * Stops the player, then releases it. A null player is ignored and any exception from either
     * call is swallowed, so calling it for an empty slot never fails.
     */
    public static void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.stop();
            player.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        // All four slots are released before super.onDestroy, and the fields are cleared so
        // nothing keeps the released players.
        releasePlayer(player1);
        releasePlayer(player2);
        releasePlayer(player3);
        releasePlayer(player4);
        player1 = player2 = player3 = player4 = null;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, after which onDestroy releases the players, and Home goes to
        // DisplayUtils.handleHomeKey. Both keys are consumed; other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
