/*
 * Shows a landscape screen with two lists: the category's channels and the guide of the chosen
 * channel. onCreate reads the category's streams through LogoutTask into liveList, fills the
 * channel list and selects the first channel. Each selection records channelIndex, empties the
 * guide and, when online, starts a DataTask. The EpgSource subclass copies the on-air index into
 * epgSelection after each guide load, and refreshEpgViews uses it to scroll the guide. A failed or
 * empty stream read swaps the guide area for the empty note and ends setup early.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.ChannelAdapter;
import app.adapters.ChannelAdapter2;
import app.browse.DataTask;
import app.ui.handlers.InsetsListener;
import data.LogoutTask;
import lantevik.binge4k.R;
import model.EpgItem;
import model.StreamItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * TV guide, layout one: the channels of a live category (extras cat_id, cat_name) and the guide of
 * the selected channel.
 */
public class EPGOneActivity extends a_2 {

    /**
     * The same list object is handed to EpgSource and to the channel adapter, which both keep the
     * reference, so it must be filled in place and never replaced.
     */
    public final ArrayList<StreamItem> liveList = new ArrayList<>();
    /**
     * Position in liveList of the selected channel, written before a guide load starts.
     */
    public int channelIndex = 0;
    public EpgSource epgSource;
    /**
     * Guide rows of the selected channel; cleared on every selection before new rows arrive.
     */
    public final ArrayList<EpgItem> epgItems = new ArrayList<>();
    public ChannelAdapter2 epgAdapter;
    public ChannelAdapter channelAdapter;
    public RecyclerView channelRecycler;
    public RecyclerView epgRecycler;
    /**
     * Guide row to scroll to once a guide is shown; written by the EpgSource override from
     * nowIndex, so it is 0 when nothing is on air.
     */
    public int epgSelection = 0;
    public ProgressBar progressBar;

    @Override
    public final int v() {
        return R.layout.activity_epg_one;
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
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // On TV boxes the back arrow is hidden, and the remote's back key reaches onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        String catName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(catName == null ? "" : catName);
        String catId = getIntent().getStringExtra("cat_id");

        // The override keeps EpgSource's request and parsing and only copies nowIndex into
        // epgSelection afterwards, so the scroll target always belongs to the guide just loaded.
        epgSource = new EpgSource(this, liveList) {
            @Override
            public ArrayList<EpgItem> getEpgItems(int index) throws Exception {
                ArrayList<EpgItem> items = super.getEpgItems(index);
                epgSelection = nowIndex;
                return items;
            }
        };
        progressBar = findViewById(R.id.pb_epg);
        epgRecycler = findViewById(R.id.rv_epg);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelRecycler = findViewById(R.id.rv);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // A failure while reading the streams counts as an empty category: anything already added
        // is cleared, so the empty note shows below.
        try {
            liveList.addAll(new LogoutTask(this, 0).getStreamsByCategory(catId == null ? "" : catId));
        } catch (Exception e) {
            liveList.clear();
        }
        // With no channels, no adapter is set and no guide load starts.
        if (liveList.isEmpty()) {
            findViewById(R.id.ll_epg).setVisibility(View.GONE);
            findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
            return;
        }
        channelAdapter = new ChannelAdapter(liveList, (position, isChecked) -> selectChannel(position));
        channelRecycler.setAdapter(channelAdapter);
        // The first row is marked to match the selectChannel(0) call below; on TV boxes focus goes
        // to the channel list so the remote can move through it.
        channelAdapter.setSelectedPosition(0);
        if (DeviceUtils.isTvBox(this)) channelRecycler.requestFocus();
        selectChannel(0);
    }

    /**
     * Loads the guide of the channel at position.
     */
    public final void selectChannel(int position) {
        // Out-of-range positions such as -1 or liveList.size() are ignored without touching the
        // current state.
        if (position < 0 || position >= liveList.size()) return;
        channelIndex = position;
        // The old guide is dropped before the network check, so an offline selection shows an
        // empty guide rather than the previous channel's rows.
        epgItems.clear();
        if (epgAdapter != null) epgAdapter.notifyDataSetChanged();
        findViewById(R.id.ll_epg_empty).setVisibility(View.GONE);
        // Offline, only a toast is shown and no load starts, though channelIndex already points at
        // the new channel.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new DataTask(this).execute(null);
    }

    /**
     * Shows the loaded guide with the programme on air in view.
     */
    public final void refreshEpgViews() {
        findViewById(R.id.ll_epg).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_epg_empty).setVisibility(View.GONE);
        // The check guards against a stale selection: with 3 guide rows and epgSelection 5, the
        // views switch but no scroll happens.
        if (epgSelection >= 0 && epgSelection < epgItems.size()) {
            epgRecycler.scrollToPosition(epgSelection);
        }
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
