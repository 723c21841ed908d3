/*
 * Shows one channel's archived programmes, split into day tabs. onCreate reads the channel id and
 * name from the intent. When the device is online, it starts a MultiLoadTask with a
 * get_simple_data_table request, and ActivityCallback receives the result. When offline, it shows
 * a toast and the empty row. epgList, filteredEpgs and dateList are public so that code outside
 * this class can fill them. setEmpty and showEmptyState switch the screen between the tabs with
 * the guide, the per-day note, and the empty row.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.loader.MultiLoadTask;
import app.ui.handlers.InsetsListener;
import callbacks.ActivityCallback;
import config.ApiConfig;
import lantevik.binge4k.R;
import model.CatchUpEpgItem;
import model.DateItem;
import model.EpgItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * One channel's archived programmes (extras stream_id, stream_name, stream_icon), with one tab per
 * day. The guide comes from player_api.php (get_simple_data_table); a programme plays through
 * timeshift.php in ExoPlayerActivity (ClickListener kind 9).
 */
public class CatchUpEpgActivity extends a_2 {

    /**
     * Never null: a missing stream_id extra becomes "", and that value is still sent as the
     * request's stream_id.
     */
    public String streamId = "";
    public ApiConfig api;
    /** The archived programmes of the channel, as loaded. */
    public final ArrayList<CatchUpEpgItem> epgList = new ArrayList<>();
    /** The programmes of the selected day. */
    public final ArrayList<EpgItem> filteredEpgs = new ArrayList<>();
    /**
     * One entry per day tab; nothing in this class fills it.
     */
    public final ArrayList<DateItem> dateList = new ArrayList<>();
    /**
     * Uses the device locale. SimpleDateFormat is not thread-safe, so this shared instance must
     * only be used from one thread at a time.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Created with the activity so the programme list can ask about TV mode at any time after
     * construction.
     */
    public final DeviceHandler handler = new DeviceHandler();
    public View loadingView;
    public View noDataView;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;

    @Override
    public final int v() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is always landscape, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // On a TV box the on-screen back arrow is hidden, because onKeyDown already handles the
        // remote's BACK key.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        String id = getIntent().getStringExtra("stream_id");
        // Null extras are turned into "" so the title and the request never receive null.
        streamId = id == null ? "" : id;
        String name = getIntent().getStringExtra("stream_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(name == null ? "" : name);

        api = new ApiConfig(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        // These three views must be looked up before any call to setEmpty or showEmptyState, which
        // use them directly. The offline branch below calls setEmpty right away.
        loadingView = findViewById(R.id.pb_epg);
        noDataView = findViewById(R.id.tv_epg_empty);
        emptyContainer = findViewById(R.id.fl_empty);

        // Only the online path requests data. The request carries the stream id together with the
        // username and password that ApiConfig holds.
        if (NetworkUtils.isConnected(this)) {
            new MultiLoadTask(this, new ActivityCallback(this),
                    RandomHolder.buildRequest("get_simple_data_table", "stream_id", streamId,
                            api.getUsername(), api.getPassword())).execute(null);
        } else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            // Hides the loading view as well as the tabs and guide, so an offline start never
            // leaves the spinner showing.
            setEmpty(false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are consumed only on ACTION_DOWN. BACK closes just this screen, HOME goes to
        // DisplayUtils, and every other key goes to the superclass.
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
     * With hasData false the tabs and the guide are hidden and the empty row is shown.
     */
    public final void setEmpty(boolean hasData) {
        // Tabs and guide always share one visibility, so the screen never shows one without the
        // other.
        int contentVisibility = hasData ? View.VISIBLE : View.GONE;
        findViewById(R.id.rv_tab).setVisibility(contentVisibility);
        findViewById(R.id.rv_epg).setVisibility(contentVisibility);
        // The loading view is hidden in both cases, because either outcome ends the loading phase.
        loadingView.setVisibility(View.GONE);
        // The per-day note is reset here; only showEmptyState turns it back on.
        noDataView.setVisibility(View.GONE);
        // Clearing first means repeated calls with false still leave exactly one empty row.
        emptyContainer.removeAllViews();
        emptyContainer.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (!hasData) {
            // The row is inflated with a null parent, so layout params on row_empty's root are not
            // applied.
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Shows or hides the note that the selected day has no archived programme.
     */
    public final void showEmptyState(boolean isEmpty) {
        // Only the note and the guide swap; the tabs stay visible so another day can still be
        // picked.
        noDataView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        findViewById(R.id.rv_epg).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Tells the programme list whether it runs on a TV box.
     */
    public final class DeviceHandler {
        /**
         * Checked on every call rather than cached.
         */
        public boolean isTvEnabled() {
            return DeviceUtils.isTvBox(CatchUpEpgActivity.this);
        }
    }
}
