/*
 * Works like layout one, with a mini player added. Each channel selection plays that channel's
 * live URL in the PlayerView and resets the title and time line. It then starts a LoadEpgTask for
 * get_short_epg, whose result goes to EpgCallbacks, and a DataTask. A whole guide can be handed in
 * through setupData, and applySelection brings a given row into view. The player is built once in
 * onCreate, paused and resumed with the activity, and released in onDestroy, so every call on it
 * checks for null.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.lantevik.utils.PlayerAPI;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.ChannelAdapter;
import app.adapters.ChannelAdapter2;
import app.browse.DataTask;
import app.ui.handlers.EpgCallbacks;
import app.ui.handlers.EpgClickListener;
import app.ui.handlers.InsetsListener;
import config.ApiConfig;
import data.LogoutTask;
import lantevik.binge4k.R;
import model.EpgItem;
import model.StreamItem;
import player.MediaPlayer;
import player.PlayerBuilder;
import s0.m0_2;
import task.LoadEpgTask;
import theme.ActivityThemeHelper;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * TV guide, layout two: the channels of a live category (extras cat_id, cat_name), a mini player
 * with the programme on air, and the guide of the selected channel. The mini player opens the
 * live player over this list (EpgClickListener).
 */
public class EPGTwoActivity extends a_2 {

    /**
     * Channel list shared by reference with EpgSource and the channel adapter; it is filled in
     * place once in onCreate.
     */
    public final ArrayList<StreamItem> liveList = new ArrayList<>();
    /**
     * Position of the channel now playing, set together with channelIndex on every valid
     * selection.
     */
    public int playPosition = 0;
    public int channelIndex = 0;
    public EpgSource epgSource;
    public final ArrayList<EpgItem> epgItems = new ArrayList<>();
    public ChannelAdapter2 epgAdapter;
    public ChannelAdapter channelAdapter;
    public RecyclerView channelRecycler;
    public RecyclerView epgRecycler;
    /**
     * Guide row to bring into view, copied from EpgSource.nowIndex after each load; 0 when nothing
     * is on air.
     */
    public int epgSelection = 0;
    public ProgressBar progressBar;
    public TextView txtTitle;
    public TextView txtTime;
    /**
     * Source of the server, credentials and stream format used for both the live URL and the guide
     * request.
     */
    public ApiConfig spHelper;
    public PlayerView playerView;
    /**
     * Built in onCreate and set to null once released in onDestroy; onPause and onResume skip it
     * when null.
     */
    public MediaPlayer player;

    @Override
    public final int v() {
        return R.layout.activity_epg_two;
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
        // The back arrow is handled by EpgClickListener in mode 0, and the player overlay below
        // uses mode 1.
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        String catName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(catName == null ? "" : catName);
        String catId = getIntent().getStringExtra("cat_id");

        spHelper = new ApiConfig(this);
        epgSource = new EpgSource(this, liveList) {
            @Override
            public ArrayList<EpgItem> getEpgItems(int index) throws Exception {
                ArrayList<EpgItem> items = super.getEpgItems(index);
                epgSelection = nowIndex;
                return items;
            }
        };
        txtTitle = findViewById(R.id.tv_epg_title);
        txtTime = findViewById(R.id.tv_epg_time);
        progressBar = findViewById(R.id.pb_epg);
        epgRecycler = findViewById(R.id.rv_epg);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelRecycler = findViewById(R.id.rv);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The player has to exist before selectChannel(0) runs at the end of onCreate. The view's
        // own controller is off, so taps reach the vw_player view instead.
        player = new PlayerBuilder(this).build();
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        findViewById(R.id.vw_player).setOnClickListener(new EpgClickListener(this, 1));

        // A failure while reading the streams counts as an empty category, so the empty note shows
        // and the player is never given media.
        try {
            liveList.addAll(new LogoutTask(this, 0).getStreamsByCategory(catId == null ? "" : catId));
        } catch (Exception e) {
            liveList.clear();
        }
        // With no channels, setup stops with an idle player; onResume checks liveList so it does
        // not start playback then.
        if (liveList.isEmpty()) {
            findViewById(R.id.ll_epg).setVisibility(View.GONE);
            findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
            return;
        }
        channelAdapter = new ChannelAdapter(liveList, (position, isChecked) -> selectChannel(position));
        channelRecycler.setAdapter(channelAdapter);
        channelAdapter.setSelectedPosition(0);
        if (DeviceUtils.isTvBox(this)) channelRecycler.requestFocus();
        selectChannel(0);
    }

    /**
     * Plays the channel at position in the mini player and loads its programme on air and its
     * guide.
     */
    public final void selectChannel(int position) {
        if (position < 0 || position >= liveList.size()) return;
        playPosition = position;
        channelIndex = position;
        StreamItem channel = liveList.get(position);
        epgItems.clear();
        if (epgAdapter != null) epgAdapter.notifyDataSetChanged();
        findViewById(R.id.ll_epg_empty).setVisibility(View.GONE);
        // Title and time are reset at once to the channel name and a dash, so the previous
        // channel's programme is not left on screen while loads run.
        txtTitle.setText(channel.name);
        txtTime.setText("-");
        // Offline, playback and both loads are skipped: the guide stays empty and the player keeps
        // its previous media.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // A stream format of 1 gives a .ts URL, and any other value, such as 0, gives .m3u8.
        String extension = spHelper.getStreamFormat() == 1 ? ".ts" : ".m3u8";
        String url = PlayerAPI.getLiveURL(spHelper.getServerUrl(), spHelper.getUsername(),
                spHelper.getPassword(), spHelper.getApiKey(), channel.streamId, extension);
        // Setting a new source replaces the previous channel's stream; prepare plus playWhenReady
        // true start it without a tap.
        player.setMediaSource(StreamSources.create(this, url));
        player.prepare();
        player.setPlayWhenReady(true);

        // Two loads start per selection: the get_short_epg request for this channel's stream_id,
        // answered through EpgCallbacks mode 1, then DataTask.
        new LoadEpgTask(this, new EpgCallbacks(this, 1), RandomHolder.buildRequest("get_short_epg",
                "stream_id", channel.streamId, spHelper.getUsername(), spHelper.getPassword())).execute("");
        new DataTask(this).execute(null);
    }

    /**
     * Brings the programme at selection into view.
     */
    public final void applySelection(int selection) {
        // Both views switch before the range check, so the guide area shows even when selection is
        // out of range, such as -1 or epgItems.size(), and only the scroll is skipped.
        findViewById(R.id.ll_epg).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_epg_empty).setVisibility(View.GONE);
        if (selection >= 0 && selection < epgItems.size()) {
            epgRecycler.scrollToPosition(selection);
        }
    }

    /**
     * Shows a whole guide handed over by EpgCallbacks; null or an empty list shows the empty note.
     */
    public static void setupData(EPGTwoActivity activity, ArrayList list) {
        // Rows are replaced, not appended. The raw list is cast element by element, so a
        // non-EpgItem element throws ClassCastException partway through the copy.
        activity.epgItems.clear();
        boolean empty = list == null || list.isEmpty();
        if (!empty) {
            for (Object item : list) activity.epgItems.add((EpgItem) item);
        }
        // The adapter is notified only when one exists; the two visibility calls always flip
        // together, so exactly one of guide and empty note shows.
        if (activity.epgAdapter != null) activity.epgAdapter.notifyDataSetChanged();
        activity.findViewById(R.id.ll_epg).setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.ll_epg_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady and keeps the media prepared, so onResume needs just
        // one call to continue.
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null && !liveList.isEmpty()) player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        // Stop and release run once and the field is nulled for the null checks elsewhere; any
        // exception is swallowed so super.onDestroy still runs.
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes and Home goes to handleHomeKey, both consumed on ACTION_DOWN; all
        // other keys fall through to the base class.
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
