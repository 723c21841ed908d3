/*
 * Shows movies in a vertical list, loading them through loadData once a "date_movies" value is
 * stored and otherwise showing a download button. movies holds what the adapter shows, while
 * pagedMovies is the source DataTask copies from ten at a time when load-more is tapped.
 * showMovies builds the adapter on the first load and later only notifies it. Two static-style
 * helpers build row lists: one row per category with up to seven matching movies, and a slider row
 * with up to two items. mainHandler and progressValue drive the download bar through
 * MovieProgressRunnable.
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

import app.adapters.FilterAdapter;
import app.callbacks.LoaderCallback;
import config.ApiConfig;
import data.LogoutTask;
import app.loader.DataLoadTask;
import app.loader.DateLoader;
import model.CategoryItem;
import model.MovieItem;
import model.MovieItem2;

import java.util.ArrayList;

import lantevik.binge4k.R;

public class MovieFragment extends Fragment {

    public LogoutTask downloadHelper;
    public ApiConfig sharedPrefs;

    public ProgressDialog progressDialog;
    public ProgressBar loadingBar, loadMoreBar, downloadProgress;
    public RecyclerView movieRecycler;
    public IconTextView downloadButton, loadMoreButton;

    /**
     * Items the adapter displays; load-more pages are appended here.
     */
    public final ArrayList movies = new ArrayList<>();
    /**
     * Full source for paging; DataTask reads ten items per page from it and appends them to
     * movies.
     */
    public final ArrayList pagedMovies = new ArrayList<>();

    public FilterAdapter movieAdapter;
    /**
     * False until a DataTask starts; showMovies uses it to choose between building and notifying
     * the adapter.
     */
    public Boolean hasLoaded = false;
    /**
     * One-based page, advanced by DataTask before each fetch.
     */
    public int page = 1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int progressValue = 0;

    public MovieFragment() {}

    /**
     * Starting resets the bar and counts up to 50 in steps of 20 ms, about one second. Stopping
     * counts on from the current value to 100 in steps of 10 ms, hiding the bar at 99; from 50
     * that is 50 more steps, about half a second.
     */
    public static void animateProgress(MovieFragment fragment, boolean start) {
        if (start) {
            fragment.downloadProgress.setVisibility(View.VISIBLE);
            fragment.progressValue = 0;
            fragment.downloadProgress.setProgress(0);
            fragment.mainHandler.postDelayed(new MovieProgressRunnable(fragment, 0), 20);
        } else {
            fragment.mainHandler.postDelayed(new MovieProgressRunnable(fragment, 1), 10);
        }
    }

    /**
     * Adds one row per category, including rows with no items. Each row holds at most the first 7
     * movies whose categoryId equals the category id. Null categories add no rows; null movies
     * leave every row empty.
     */
    public static void buildCategoryRows(ArrayList categories, ArrayList rows, ArrayList movies) {
        if (categories == null) return;

        for (int i = 0; i < categories.size(); i++) {

            String name = ((CategoryItem) categories.get(i)).name;
            MovieItem2 row = new MovieItem2(name, ((CategoryItem) categories.get(i)).id, "data");

            // Any exception while matching, such as a movie with a null categoryId, leaves this
            // row with no items; the row is still added below.
            try {

                ArrayList selected = new ArrayList<>();
                ArrayList filtered = new ArrayList<>();

                if (movies != null) {
                    for (Object obj : movies) {
                        MovieItem movie = (MovieItem) obj;
                        // A movie joins the row of the category whose id it carries.
                        if (movie.categoryId.equals(((CategoryItem) categories.get(i)).id)) {
                            filtered.add(movie);
                        }
                    }
                }

                if (!filtered.isEmpty()) {
                    // For example, ten matches give min(7, 10) = 7, so indices 0 to 6 are kept in
                    // their list order.
                    int limit = Math.min(7, filtered.size());
                    for (int j = 0; j < limit; j++) {
                        selected.add(filtered.get(j));
                    }
                }

                row.items.addAll(selected);

            } catch (Exception e) {
            }

            rows.add(row);
        }
    }

    public final void addSliderRow(ArrayList movies, ArrayList movies2) {
        try {
            MovieItem2 slider = new MovieItem2("0", "slider", "slider");
            ArrayList temp = new ArrayList<>();

            // A null movies2 throws here and is caught, so no slider row is added. A list of one
            // gives a slider with one item.
            int limit = Math.min(2, movies2.size());
            for (int i = 0; i < limit; i++) {
                temp.add(movies2.get(i));
            }
            slider.items.addAll(temp);
            movies.add(slider);
        } catch (Exception e) {
        }
    }

    public final void loadData() {
        if (getActivity() == null) return;

        // A stored date loads at once. With none, the date is fetched first if online; offline,
        // the dialog is dismissed and a toast shown.
        if (!sharedPrefs.getPref("date_movies").isEmpty()) {
            new DataLoadTask(this).execute(null);
        } else if (!NetworkUtils.isConnected(requireContext())) {
            progressDialog.dismiss();
            Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            new DateLoader(requireActivity(), new LoaderCallback(this, 8), 1).execute(null);
        }
    }

    /**
     * The first call builds the adapter and shows the load-more button; later calls only notify.
     */
    public final void showMovies() {
        // DataTask sets hasLoaded before each load-more run, so calls from its onPostExecute take
        // the notify branch and keep the existing adapter.
        if (Boolean.FALSE.equals(hasLoaded)) {
            movieAdapter = new FilterAdapter(getActivity(), movies, "date_movies", 2);
            movieRecycler.setAdapter(movieAdapter);
            loadingBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            movieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        Context context = requireContext();

        downloadHelper = new LogoutTask(context, 0);
        sharedPrefs = new ApiConfig(context);
        progressDialog = new ProgressDialog(context);

        loadMoreButton = rootView.findViewById(R.id.btn_load_more);
        loadMoreBar = rootView.findViewById(R.id.pb_load_more);
        loadingBar = rootView.findViewById(R.id.pb);
        movieRecycler = rootView.findViewById(R.id.rv);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        loadMoreButton.setOnClickListener(new MovieClickListener(this, 0));
        downloadButton.setOnClickListener(new MovieClickListener(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        movieRecycler.setLayoutManager(layoutManager);
        movieRecycler.setItemAnimator(new e5.k_2());

        if (getActivity() != null) {
            // With no stored date only the download button is offered, focused at once on TV
            // boxes; otherwise data loads immediately.
            if (sharedPrefs.getPref("date_movies").isEmpty()) {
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
