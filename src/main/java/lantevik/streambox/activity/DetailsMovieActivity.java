/*
 * Shows one movie's details and actions. onCreate first paints the title, rating and poster from
 * the intent extras, then wires up the buttons. loadMovieInfo then fetches get_vod_info on a
 * single-thread executor and posts the reply to the main thread. There, showMovieInfo fills
 * container, releaseDate, trailerId and tmdbId, and may replace the rating and image. The play,
 * download, trailer and gallery actions read those fields, so before the reply arrives they use
 * the defaults: "mp4" and empty strings. onDestroy stops the executor, cancels the dialog and
 * closes the database helper.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.loader.DataLoadTask;
import app.ui.handlers.ImageLoadCallback;
import app.ui.handlers.InsetsListener;
import config.ApiConfig;
import data.AdsHelper;
import lantevik.binge4k.R;
import model.MovieItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * One movie's details (extras stream_id, stream_name, stream_icon, stream_rating): the panel's
 * get_vod_info, TMDB cast (DataLoadTask mode 6), favourite, trailer, gallery, download, and play
 * from the saved position in ExoPlayerActivity ("movie").
 */
public class DetailsMovieActivity extends a_2 {

    public static int mode = 0;

    /**
     * Source of the server URL, the account credentials and the download setting.
     */
    public ApiConfig prefsHolder;
    /**
     * Used here as the favourites store; onDestroy closes it.
     */
    public AdsHelper adsHelper;
    /**
     * The theme background drawable, also used as the poster when a movie has no image.
     */
    public int themeRes;
    public ProgressDialog progressDialog;

    public String streamId = "";
    public String streamName = "";
    public String streamIcon = "";
    public String streamRating = "";
    /**
     * The default until movie_data.container_extension arrives. It decides the player's container
     * extra, the download URL and the download file name.
     */
    public String container = "mp4";
    /**
     * Filled from info.releasedate; runPendingAction derives movie_year from it.
     */
    public String releaseDate = "";
    public String trailerId = "";
    public String tmdbId = "";

    public ImageView ivFav;
    /**
     * One background thread, so at most one get_vod_info request runs at a time; onDestroy shuts
     * it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final int v() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg_details), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        themeRes = DisplayUtils.getThemeBackgroundRes(this);
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(themeRes);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        Intent intent = getIntent();
        // valueOf turns missing extras into "", so later isEmpty checks and string concatenation
        // never meet null.
        streamId = valueOf(intent.getStringExtra("stream_id"));
        streamName = valueOf(intent.getStringExtra("stream_name"));
        streamIcon = valueOf(intent.getStringExtra("stream_icon"));
        streamRating = valueOf(intent.getStringExtra("stream_rating"));

        prefsHolder = new ApiConfig(this);
        adsHelper = new AdsHelper(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        ((TextView) findViewById(R.id.tv_page_title)).setText(streamName);
        // This rating from the intent stays unless get_vod_info returns a non-empty rating.
        showRating(streamRating);
        loadImage(streamIcon);

        ivFav = findViewById(R.id.iv_fav);
        // The heart shows the stored favourite state before any click.
        updateFavourite();
        ivFav.setOnClickListener(view -> toggleFavourite());
        findViewById(R.id.ll_play_movie).setOnClickListener(view -> runPendingAction());
        findViewById(R.id.ll_play_trailer).setOnClickListener(view -> openTrailer());
        findViewById(R.id.ll_gallery).setOnClickListener(view -> openGallery());
        View download = findViewById(R.id.ll_download);
        download.setOnClickListener(view -> startDownload());
        // When downloads are disabled in ApiConfig, the row is hidden, so its listener can never
        // fire.
        if (!prefsHolder.isDownloadEnabled()) download.setVisibility(View.GONE);
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.ll_play_movie).requestFocus();

        // Runs last, after every view and field it updates has been set.
        loadMovieInfo();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Fetches get_vod_info in the background and shows it.
     */
    public final void loadMovieInfo() {
        // Offline, no dialog opens and all the detail fields keep their defaults.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressDialog.show();
        // A main-looper Handler, so showMovieInfo always touches views on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String response = null;
            // Any failure leaves response null. Parsing null then throws inside showMovieInfo,
            // which catches it.
            try {
                response = RandomHolder.postRequest(prefsHolder.buildUrl("player_api.php"),
                        RandomHolder.buildRequest("get_vod_info", "vod_id", streamId,
                                prefsHolder.getUsername(), prefsHolder.getPassword()));
            } catch (Exception ignored) {
            }
            // Copied into an effectively final variable so the posted lambda can capture it.
            String result = response;
            main.post(() -> showMovieInfo(result));
        });
    }

    private void showMovieInfo(String response) {
        // Skips UI work when the reply arrives while the activity is closing.
        if (isFinishing()) return;
        // The dialog is dismissed before parsing, so it closes even when the reply is unusable.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            JSONObject info = json.optJSONObject("info");
            JSONObject data = json.optJSONObject("movie_data");
            // Read before the info check, so a reply that has movie_data but no info still updates
            // the extension.
            if (data != null) container = data.optString("container_extension", container);
            // Without info, the method returns before the trailer and gallery rows are updated, so
            // they keep their layout visibility.
            if (info == null) return;
            ((TextView) findViewById(R.id.tv_directed)).setText(info.optString("director"));
            releaseDate = info.optString("releasedate");
            ((TextView) findViewById(R.id.tv_release)).setText(releaseDate);
            ((TextView) findViewById(R.id.tv_genre)).setText(info.optString("genre"));
            ((TextView) findViewById(R.id.tv_plot)).setText(info.optString("plot"));
            ((TextView) findViewById(R.id.tv_duration)).setText(info.optString("duration"));
            trailerId = info.optString("youtube_trailer");
            tmdbId = info.optString("tmdb_id");
            // An empty rating keeps the one from the intent.
            if (!info.optString("rating").isEmpty()) showRating(info.optString("rating"));
            JSONArray backdrops = info.optJSONArray("backdrop_path");
            // Prefers the first backdrop_path entry. For example, when backdrop_path is [] or
            // missing, movie_image is used instead.
            String backdrop = backdrops != null && backdrops.length() > 0 ? backdrops.optString(0) : info.optString("movie_image");
            if (!backdrop.isEmpty()) loadImage(backdrop);
        } catch (Exception e) {
            return;
        }
        // Each row is visible only when its id is known, which matches the empty-id checks in
        // openTrailer and openGallery.
        findViewById(R.id.ll_play_trailer).setVisibility(trailerId.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_gallery).setVisibility(tmdbId.isEmpty() ? View.GONE : View.VISIBLE);
        if (!tmdbId.isEmpty()) {
            // The cast load (DataLoadTask) runs only when a tmdb id came back.
            new DataLoadTask(this, tmdbId).execute(null);
        }
    }

    private void loadImage(String url) {
        ImageView poster = findViewById(R.id.iv_movie);
        ImageView background = findViewById(R.id.iv_bg_blur);
        // A null or empty URL puts the theme drawable in the poster and leaves the background as
        // it is.
        if (url == null || url.isEmpty()) {
            poster.setImageResource(themeRes);
            return;
        }
        // The poster and the background load the same URL in two separate requests; the background
        // is delivered through ImageLoadCallback mode 0.
        xe.x_2.d().e(url).e(poster, null);
        xe.x_2.d().e(url).f(new ImageLoadCallback(this, background, 0));
    }

    /**
     * Shows a 0-10 rating as 0-5 stars.
     */
    private void showRating(String rating) {
        // Halves a 0-10 score. For example, "7.4" gives 3.7: stars 1 to 3 are filled and star 4 is
        // empty because 3.7 < 4. Unparsable text gives 0, which leaves all stars empty, and
        // anything from 10 up fills all five.
        double value;
        try {
            value = Double.parseDouble(rating) / 2.0;
        } catch (Exception e) {
            value = 0;
        }
        int[] stars = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        for (int i = 0; i < stars.length; i++) {
            ((ImageView) findViewById(stars[i])).setImageResource(value >= i + 1 ? R.drawable.ic_star : R.drawable.ic_star_border);
        }
    }

    private void updateFavourite() {
        // Reads the store every time, so the icon follows the saved state rather than the last
        // click.
        ivFav.setImageResource(adsHelper.isFavorite("fav_movie", streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
    }

    public final void toggleFavourite() {
        // Decides from the store, not from the icon, so repeated clicks always alternate
        // correctly.
        if (adsHelper.isFavorite("fav_movie", streamId)) {
            adsHelper.removeItem("fav_movie", streamId);
            Toasty.makeText(this, getString(R.string.fav_remove_success), Toast.LENGTH_SHORT);
        } else {
            adsHelper.saveList("fav_movie", new MovieItem(streamName, streamId, streamIcon, streamRating, "", ""), 0);
            Toasty.makeText(this, getString(R.string.fav_success), Toast.LENGTH_SHORT);
        }
        // Redraws the heart from the store after the change.
        updateFavourite();
    }

    /**
     * Plays the movie in ExoPlayerActivity, which resumes from the saved position.
     */
    public final void runPendingAction() {
        // If get_vod_info has not returned yet, the container and year here are still their
        // defaults.
        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("player_type", "movie");
        intent.putExtra("movie_id", streamId);
        intent.putExtra("movie_title", streamName);
        intent.putExtra("movie_container", container);
        intent.putExtra("movie_rating", streamRating);
        intent.putExtra("movie_poster", streamIcon);
        // The subtitle search wants the year: the first four characters of the release date.
        intent.putExtra("movie_year", releaseDate.length() > 4 ? releaseDate.substring(0, 4) : releaseDate);
        startActivity(intent);
    }

    public final void openTrailer() {
        if (trailerId.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }
        // The trailer id is sent under the stream_id key.
        startActivity(new Intent(this, YouTubePlayerActivity.class).putExtra("stream_id", trailerId));
    }

    public final void openGallery() {
        if (tmdbId.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }
        startActivity(new Intent(this, GalleryActivity.class).putExtra("tmdb_id", tmdbId));
    }

    /**
     * Queues the movie in DownloadService.
     */
    public final void startDownload() {
        // Offline, nothing is queued.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        intent.putExtra("id", streamId);
        intent.putExtra("title", streamName);
        intent.putExtra("image", streamIcon);
        // The URL is built from the server, the credentials, the stream id and the current
        // container value.
        intent.putExtra("url", PlayerAPI.getMovieURL(prefsHolder.getServerUrl(), prefsHolder.getUsername(),
                prefsHolder.getPassword(), streamId, container));
        // For example, id 123 with mp4 gives movie_123.mp4. DownloadActivity deletes the file by
        // this name under temp.
        intent.putExtra("file_name", "movie_" + streamId + "." + container);
        startService(intent);
        Toasty.makeText(this, getString(R.string.downloading), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a request still running. The isFinishing check in showMovieInfo
        // covers a reply posted while the screen closes.
        executor.shutdownNow();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        try {
            // Errors from close are swallowed so super.onDestroy always runs.
            if (adsHelper != null) adsHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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
