/*
 * Lists the panel's radio stations and plays one at a time on a single player built in onCreate.
 * Stations come from StationSource into stations and then into items. The current station is the
 * entry of Globals.radioList at Globals.radioIndex, which startPlayback reads and switchRadio
 * moves through. ThemeSettings.isRadioPlaying mirrors the play state for other screens. onDestroy
 * resets that flag and also drops the phone-state receiver and the player.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.lantevik.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.PhoneStateReceiver;
import app.ui.handlers.RadioClickListener;
import common.Globals;
import config.ApiConfig;
import config.ThemeSettings;
import data.LogoutTask;
import e2.g0_2;
import e2.p_2;
import lantevik.binge4k.R;
import model.StreamItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Radio: the panel's radio stations and an audio player (play/pause, previous, next). A phone call
 * pauses playback (PhoneStateReceiver).
 */
public class RadioActivity extends a_2 {

    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ApiConfig config;
    /**
     * Holds the loaded stations. loadStations copies them into items, and updateEmptyState decides
     * on emptiness from this list, not from items.
     */
    public final ArrayList<StreamItem> stations = new ArrayList<>();
    /** The stations as listed; copied into Globals.radioList when one is picked. */
    public final ArrayList<StreamItem> items = new ArrayList<>();
    public StationSource stationSource;
    public RecyclerView stationRecycler;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public g0_2 player;
    public ImageView playButton;
    public TextView stationTitle;
    public PhoneStateReceiver phoneStateReceiver;

    @Override
    public final int v() {
        return R.layout.activity_radio;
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
        findViewById(R.id.iv_back_page).setOnClickListener(new RadioClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        // This manager is separate from MultipleScreenActivity's, so whichever of the two
        // activities was created last has its manager installed as the process-wide default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        config = new ApiConfig(this);
        stationSource = new StationSource();
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        emptyContainer = findViewById(R.id.fl_empty);
        stationTitle = findViewById(R.id.tv_radio_title);
        playButton = findViewById(R.id.iv_radio_play);
        playButton.setOnClickListener(new RadioClickListener(this, 1));
        findViewById(R.id.iv_radio_next).setOnClickListener(new RadioClickListener(this, 2));
        findViewById(R.id.iv_radio_previous).setOnClickListener(new RadioClickListener(this, 3));

        stationRecycler = findViewById(R.id.rv);
        stationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The hardware_decoding setting, true by default, decides which renderers DisplayUtils
        // supplies to the player.
        boolean hardwareDecoding = config.sharedPreferences.getBoolean("hardware_decoding", true);
        player = new p_2(this, DisplayUtils.renderers(this, hardwareDecoding)).a();

        // The receiver is registered here and unregistered in onDestroy, so the pause on a phone
        // call works only while this activity exists.
        phoneStateReceiver = new PhoneStateReceiver(this, 0);
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        // Posted with no delay on the main looper, so it runs after onCreate has returned and all
        // views and the player are set.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 12), 0);
    }

    /**
     * Called once the stations are loaded: they become the listed items.
     */
    public final void loadStations() {
        // Clears first, so calling it again replaces the list instead of appending duplicates.
        items.clear();
        items.addAll(stations);
    }

    /**
     * Plays the station picked in the list (Globals.radioIndex of Globals.radioList).
     */
    public final void refresh() {
        startPlayback();
    }

    public final void startPlayback() {
        // With no stations chosen nothing happens and no message is shown, unlike switchRadio,
        // which shows a toast.
        if (Globals.radioList.isEmpty()) return;
        // An index left out of range, for example 3 after the list shrank to 2 entries, falls back
        // to the first station.
        if (Globals.radioIndex < 0 || Globals.radioIndex >= Globals.radioList.size()) Globals.radioIndex = 0;
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        StreamItem station = (StreamItem) Globals.radioList.get(Globals.radioIndex);
        stationTitle.setText(station.name);
        // Panel URLs are always built with .ts here, whatever the stream format setting says,
        // while playlist entries use streamId itself as the URL.
        String url = "playlist".equals(config.getPlayerType()) ? station.streamId
                : PlayerAPI.getLiveURL(config.getServerUrl(), config.getUsername(), config.getPassword(),
                config.getApiKey(), station.streamId, ".ts");
        player.w1(StreamSources.createForPlayer(this, url));
        player.a();
        player.Y(true);
        // The flag and the pause icon are set right after the player calls, without waiting for
        // any confirmation from the player.
        ThemeSettings.isRadioPlaying = Boolean.TRUE;
        playButton.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Pauses a playing station, or resumes a paused one.
     */
    public final void togglePlayback() {
        // The value read from the player decides both the new icon and the flag. When it was true,
        // the play icon shows and the flag becomes false; otherwise the reverse happens.
        boolean playing = player.r();
        player.Y(!playing);
        ThemeSettings.isRadioPlaying = !playing;
        playButton.setImageResource(playing ? R.drawable.ic_play : R.drawable.ic_pause);
    }

    /**
     * Plays the next station (true) or the previous one (false), wrapping at the ends.
     */
    public final void switchRadio(boolean next) {
        if (Globals.radioList.isEmpty()) {
            Toasty.makeText(this, getString(R.string.error_no_radio_selected), Toast.LENGTH_SHORT);
            return;
        }
        int size = Globals.radioList.size();
        // Adding size before the second modulo keeps a negative remainder in range. With 5
        // stations, previous from 0 gives ((-1 % 5) + 5) % 5 = 4, and next from 4 gives (5 % 5 +
        // 5) % 5 = 0.
        Globals.radioIndex = ((Globals.radioIndex + (next ? 1 : -1)) % size + size) % size;
        startPlayback();
    }

    /**
     * Decides from stations. With entries, the list shows and takes focus on TV boxes; with none,
     * the list is hidden and a freshly inflated empty row fills the container, with its
     * sub-message hidden.
     */
    public final void updateEmptyState() {
        if (!stations.isEmpty()) {
            stationRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) stationRecycler.requestFocus();
        } else {
            stationRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old views are removed before the new empty row is added, so repeated calls never
            // stack rows.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // unregisterReceiver throws when the receiver is not registered. The exception is
            // swallowed so teardown continues.
            unregisterReceiver(phoneStateReceiver);
        } catch (Exception ignored) {
        }
        // The player calls are wrapped so that a failure still lets the flag reset and
        // super.onDestroy run.
        try {
            if (player != null) {
                player.Y(false);
                player.q1();
                player = null;
            }
        } catch (Exception ignored) {
        }
        // The flag is cleared even when the player was already null, so no other screen sees radio
        // as playing once this one is gone.
        ThemeSettings.isRadioPlaying = Boolean.FALSE;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, which leads to onDestroy and its player teardown. Home goes to
        // DisplayUtils.handleHomeKey.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The radio stations of the cached live list (stream type radio_streams). Runs in the
     * background of browse.DataTask.
     */
    public final class StationSource {
        /**
         * Builds a new list on each call. It keeps the cached order and only the entries whose
         * streamType is exactly radio_streams, so it returns an empty list when there are none.
         */
        public ArrayList<StreamItem> getStations() {
            ArrayList<StreamItem> result = new ArrayList<>();
            for (StreamItem stream : new LogoutTask(RadioActivity.this, 0).getAllStreams()) {
                if ("radio_streams".equals(stream.streamType)) result.add(stream);
            }
            return result;
        }
    }
}
