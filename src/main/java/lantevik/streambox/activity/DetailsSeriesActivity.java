/*
 * Shows one series' details and its episode list in a landscape screen. onCreate reads the series
 * id, name, rating and cover from the launching intent, builds the helpers, looks up every view,
 * and only then calls fetchSeriesInfo. That sends a "get_series_info" request with the stored
 * username and password, and passes an ActionRunnable with index 10 to receive the result.
 * setEpisodeAdapter turns arrayListEpisodes and selectedCategoryId into arrayListFiltered for the
 * RecyclerView. dismissLoading hides whichever loading indicator the shimmer setting chose.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loader.AccountRequest;

import config.ApiConfig;

import model.EpisodeItem;
import model.DateItem;
import model.SeriesInfo;
import di.LoaderTask;

import fi.RequestBuilder;

import data.ActivationRepository;
import data.AdsHelper;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import actions.ActionRunnable;

import app.ui.handlers.EpisodeSelectListener;
import app.ui.handlers.SeriesDetailsClickListener;

import app.adapters.EpisodesAdapter;

import config.ThemeSettings;

public class DetailsSeriesActivity extends BaseActivity {

    public ApiConfig apiConfig;
    public ActivationRepository activationRepository;
    public AdsHelper apiHelper;

    /**
     * All of these are looked up in onCreate, but only ivFav gets a listener here; the star views
     * are left as the layout defines them.
     */
    public ImageView ivSeries, ivFav, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    public TextView tvTitle, tvDirected, tvRelease, tvGenre, tvPlot;
    public LinearLayout llPage;
    public FrameLayout flShimmer;
    public int selectedIndex = 0;

    /**
     * The value "0" in selectedCategoryId means no category filter in setEpisodeAdapter. The
     * default "0" for seriesId is overwritten in onCreate by the intent extra, which is null when
     * the extra is absent.
     */
    public String  seriesId = "0",
                    seriesName = "",
                    seriesRating = "",
                    seriesCover = "",
                    selectedCategoryId = "0", episodeInfo = "", extraInfo = "";
    public int themeBg;

    /**
     * arrayListFiltered is cleared and refilled on each setEpisodeAdapter call and is handed to
     * each new EpisodesAdapter.
     */
    public ArrayList<EpisodeItem> arrayListData, arrayListEpisodes, arrayListFiltered;
    public RecyclerView rvEpisodes;
    public EpisodesAdapter adapter;
    public ProgressDialog progressDialog;
    public LoaderTask loaderTask;

    /** The trailer id, the series info and the season list that the series-info result fills. */
    public String trailerId = "";
    public SeriesInfo seriesInfo;
    public ArrayList<DateItem> cachedList = new ArrayList<>();
    public static final int defaultMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // After EdgeToEdge the root would draw under the status and navigation bars, so it is
        // padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details),
                (v, insets) -> {
                    androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        themeBg = DisplayUtils.getThemeBackgroundRes(this);
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(themeBg);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(themeBg);
        // The on-screen back arrow uses listener mode 2. On TV boxes it is hidden, and the
        // remote's back key reaches onKeyDown instead.
        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesDetailsClickListener(this,2));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        activationRepository = new ActivationRepository(this);
        apiHelper = new AdsHelper(this);
        apiConfig = new ApiConfig(this);
        // This second ActivationRepository, built with an EpisodeSelectListener, replaces the one
        // made three lines up and is the one used for the banner below.
        activationRepository = new ActivationRepository(this, new EpisodeSelectListener(this));

        // The lists are created before any request so setEpisodeAdapter never meets a null list.
        arrayListData = new ArrayList<>();
        arrayListEpisodes = new ArrayList<>();
        arrayListFiltered = new ArrayList<>();
        progressDialog = new ProgressDialog(this);

        LinearLayout ll_adView = findViewById(R.id.ll_adView);
        activationRepository.loadBanner(ll_adView, ThemeSettings.bannerAdId);

        //Init
        llPage = findViewById(R.id.ll_page);
        flShimmer = findViewById(R.id.fl_shimmer);
        tvTitle = findViewById(R.id.tv_page_title);
        ivSeries = findViewById(R.id.iv_series);
        tvDirected = findViewById(R.id.tv_directed);
        tvRelease = findViewById(R.id.tv_release);
        tvGenre = findViewById(R.id.tv_genre);
        tvPlot = findViewById(R.id.tv_plot);
        ivFav = findViewById(R.id.iv_fav);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        ivStar4 = findViewById(R.id.iv_star_4);
        ivStar5 = findViewById(R.id.iv_star_5);
        ivFav.setOnClickListener(new SeriesDetailsClickListener(this,0));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new SeriesDetailsClickListener(this,1));

        rvEpisodes = findViewById(R.id.rv_episodes);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvEpisodes.setLayoutManager(manager);
        // The list does not start its own nested scrolling, so it moves with the surrounding page.
        rvEpisodes.setNestedScrollingEnabled(false);

        // Called last, so every view field is already set when the request's callback runs.
        fetchSeriesInfo();
    }

    /**
     * Without a connection no request is sent and dismissLoading is not called from here, so the
     * loading indicator stays up.
     */
    public void fetchSeriesInfo() {

        if (NetworkUtils.isConnected(this)) {
            new AccountRequest(this, new ActionRunnable(this,10),
                    RequestBuilder.build("get_series_info", "series_id", seriesId, apiConfig.getUsername(), apiConfig.getPassword())).execute(null);
        }else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Boolean.TRUE.equals treats a null shimmer setting as false, which falls through to the
     * progress dialog branch.
     */
    public void dismissLoading() {
        if (Boolean.TRUE.equals(apiConfig.isShimmerEnabled())) {
            flShimmer.setVisibility(View.GONE);
            flShimmer.removeAllViews();
        }else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * With no episodes at all, it only shows the empty message and leaves the adapter untouched.
     * Otherwise it rebuilds the filtered list. For example, episodes in categories "1", "2" and
     * "1" with selectedCategoryId "1" give two episodes. Any non-empty result gets a fresh
     * adapter.
     */
    public void setEpisodeAdapter() {
        if (arrayListEpisodes.isEmpty()) {
            findViewById(R.id.tv_empty_msg).setVisibility(View.VISIBLE);
        }else {

            if (!arrayListFiltered.isEmpty()) {
                arrayListFiltered.clear();
            }
            // "0" shows every episode, otherwise only those of the selected category
            if (!selectedCategoryId.equals("0")) {
                for (EpisodeItem episode : arrayListEpisodes) {
                    if (episode.categoryId.equals(selectedCategoryId)) {
                        arrayListFiltered.add(episode);
                    }
                }
            }else {
                arrayListFiltered.addAll(arrayListEpisodes);
            }

            if (!arrayListFiltered.isEmpty()) {
                adapter = new EpisodesAdapter(this, arrayListFiltered, seriesCover, episodeInfo, new EpisodeSelectListener(this));
                rvEpisodes.setAdapter(adapter);
            }else {
                // With nothing matching, no new adapter is made. The one from an earlier call, if
                // any, is just notified, and the empty message below is shown.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            findViewById(R.id.tv_empty_msg).setVisibility(arrayListFiltered.isEmpty()? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the dialog before the window goes away keeps it from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the screen outright. Home is routed through DisplayUtils.goHome. Every other
        // key keeps the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            DisplayUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
