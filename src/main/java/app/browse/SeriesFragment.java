/*
 * Builds the series home from the cached series list, or first downloads that list when none is
 * stored. loadData chooses the path by the date_series preference. The cache path runs
 * DataLoadTask. The download path runs DateLoader with the progress bar, and on success it stores
 * the date and calls loadData again to take the cache path. buildCategoryRows and addSliderRow
 * fill the row list, and showSeries binds it to a FilterAdapter. onCreateView creates every view
 * and helper, so it must run before loadData.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lantevik.material.IconTextView;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.FilterAdapter;
import app.loader.DataLoadTask;
import app.loader.DateLoader;
import config.ApiConfig;
import data.LogoutTask;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import model.CategoryItem;
import model.MovieItem2;
import model.SeriesItem;

/**
 * The series home, the twin of MovieFragment: a slider row and one row of at most 7 series per
 * category, shown five rows at a time ("load more" adds the next ones). With no stored series
 * list ("date_series") the user downloads it first.
 */
public class SeriesFragment extends Fragment {

    public LogoutTask downloadHelper;
    public ApiConfig sharedPrefs;

    public ProgressDialog progressDialog;
    public ProgressBar loadingBar, loadMoreBar, downloadProgress;
    public RecyclerView seriesRecycler;
    public IconTextView downloadButton, loadMoreButton;

    /**
     * These are the rows the adapter shows. The adapter is built over this same list, so later
     * changes only need a notify.
     */
    public final ArrayList series = new ArrayList<>();
    public final ArrayList pagedSeries = new ArrayList<>();

    public FilterAdapter seriesAdapter;
    /**
     * Decides whether showSeries creates the adapter or only notifies it.
     */
    public Boolean hasLoaded = false;
    public Boolean seriesLoaded = false;
    public int page = 1;
    /**
     * Main-thread handler that runs the SeriesProgressRunnable chains.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared counter for the download bar. It is reset only when an animation starts.
     */
    public int progressValue = 0;

    public SeriesFragment() {}

    /**
     * When start is true, the bar is made visible, progressValue is reset to 0, and a
     * SeriesProgressRunnable with action 0 is posted after 20 ms. When start is false, one with
     * action 1 is posted after 10 ms without a reset, so it continues from the current value.
     */
    public static void animateProgress(SeriesFragment fragment, boolean start) {
        if (start) {
            fragment.downloadProgress.setVisibility(View.VISIBLE);
            fragment.progressValue = 0;
            fragment.downloadProgress.setProgress(0);
            fragment.mainHandler.postDelayed(new SeriesProgressRunnable(fragment, 0), 20);
        } else {
            fragment.mainHandler.postDelayed(new SeriesProgressRunnable(fragment, 1), 10);
        }
    }

    /**
     * Adds one row per category, each holding at most the first 7 series of that category.
     */
    public static void buildCategoryRows(ArrayList categories, ArrayList rows, ArrayList seriesList) {
        // A null category list adds nothing, and rows already in the list stay.
        if (categories == null) return;
        for (int i = 0; i < categories.size(); i++) {
            CategoryItem category = (CategoryItem) categories.get(i);
            MovieItem2 row = new MovieItem2(category.name, category.id, "data");
            try {
                if (seriesList != null) {
                    for (Object obj : seriesList) {
                        // The scan stops at 7 matches. With ten series in one category, the row
                        // gets the first seven in list order and the rest are never read.
                        if (row.items.size() == 7) break;
                        SeriesItem item = (SeriesItem) obj;
                        // Uses equals, so the ids match by value rather than by instance. A null
                        // categoryId throws, which ends the scan for this category.
                        if (item.categoryId.equals(category.id)) {
                            row.items.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The row is added even when the scan threw, with the items gathered so far, so every
            // category gets a row.
            rows.add(row);
        }
    }

    /**
     * Appends a "slider" row holding at most the first 2 series of seriesList.
     */
    public final void addSliderRow(ArrayList rows, ArrayList seriesList) {
        try {
            MovieItem2 slider = new MovieItem2("0", "slider", "slider");
            // With one series the slider holds one, and with an empty list it is added empty. A
            // null list throws before the add, so no slider row appears.
            for (int i = 0; i < Math.min(2, seriesList.size()); i++) {
                slider.items.add(seriesList.get(i));
            }
            rows.add(slider);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the stored list when "date_series" is set; otherwise downloads it first when online.
     */
    public final void loadData() {
        if (getActivity() == null) return;
        // A non-empty date_series means the list was stored earlier, so it is read locally without
        // the network.
        if (!sharedPrefs.getPref("date_series").isEmpty()) {
            new DataLoadTask(this).execute(null);
        } else if (!NetworkUtils.isConnected(requireContext())) {
            // Offline with no stored list, the dialog closes and the user is told. The download
            // button is left as it was.
            progressDialog.dismiss();
            Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            new DateLoader(requireActivity(), new ResponseListener() {
                @Override
                public void onStart() {
                    animateProgress(SeriesFragment.this, true);
                }

                @Override
                public void onLoadEnd(String success, String msg) {
                    if (getActivity() == null) return;
                    // The bar is finished on both outcomes before the result is checked.
                    animateProgress(SeriesFragment.this, false);
                    if ("1".equals(success)) {
                        // Storing the date lets the loadData call below take the stored-list
                        // branch instead of downloading again.
                        sharedPrefs.setCurrentDate("date_series");
                        loadData();
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                        // Code "3" with a non-empty message shows the server's own text. Any other
                        // failure, including "3" without text, shows the generic error. The
                        // download button is shown again so the user can retry.
                        Toasty.makeText(requireActivity(), "3".equals(success) && msg != null && !msg.isEmpty()
                                ? msg : getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
                    }
                }
            }, 2).execute(null);
        }
    }

    /**
     * The first call builds the adapter and shows the load-more button; later calls only notify.
     */
    public final void showSeries() {
        if (Boolean.FALSE.equals(hasLoaded)) {
            seriesAdapter = new FilterAdapter(getActivity(), series, "date_series", 3);
            seriesRecycler.setAdapter(seriesAdapter);
            loadingBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            // Relies on seriesAdapter having been built by an earlier call.
            seriesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the movie page's layout, so both pages look up the same view ids.
        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        Context context = requireContext();

        downloadHelper = new LogoutTask(context, 0);
        sharedPrefs = new ApiConfig(context);
        progressDialog = new ProgressDialog(context);

        loadMoreButton = rootView.findViewById(R.id.btn_load_more);
        loadMoreBar = rootView.findViewById(R.id.pb_load_more);
        loadingBar = rootView.findViewById(R.id.pb);
        seriesRecycler = rootView.findViewById(R.id.rv);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        // Code 0 marks the load-more button and code 1 the download button. SeriesClickListener
        // tells them apart by this code.
        loadMoreButton.setOnClickListener(new SeriesClickListener(this, 0));
        downloadButton.setOnClickListener(new SeriesClickListener(this, 1));

        seriesRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        seriesRecycler.setItemAnimator(new e5.k_2());

        if (getActivity() != null) {
            // With no stored list, only the download button is shown and nothing loads until it is
            // pressed. On a TV box the button also takes focus, so the remote lands on it.
            if (sharedPrefs.getPref("date_series").isEmpty()) {
                downloadButton.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTvBox(requireContext())) {
                    downloadButton.requestFocus();
                }
            } else {
                loadData();
            }
        }
        return rootView;
    }
}
