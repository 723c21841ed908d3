/*
 * Shows live channels in a grid beside a vertical category list. When no "date_tv" value is stored
 * only the download button appears; otherwise loadData runs at once. Three loaders are started
 * here, each handed a LivePageCallback tagged 0, 1 or 2. They are a date loader when no date is
 * stored, a category loader for the live view, and a stream page loader that takes pageNumber,
 * categoryId and categoryPosition from this fragment's fields. Playback of the selected category
 * goes through playSelected, which checks its lock first.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lantevik.material.IconTextView;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import config.ApiConfig;
import data.ActivationRepository;
import app.dialog.DialogUtils;
import app.loader.CategoryLoader;
import app.loader.DateLoader;
import app.loader.StreamPageLoader;
import model.CategoryItem;
import util.RandomHolder;

import java.util.ArrayList;

import lantevik.binge4k.R;

public class LiveFragment extends Fragment {

    public ApiConfig sharedPrefs;

    public View rootView;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar, downloadProgress;
    public StreamPageLoader loadTask;
    public ActivationRepository downloadHelper;
    public FrameLayout emptyLayout;
    public RecyclerView channelRecycler, categoryRecycler;
    public IconTextView downloadButton;

    public ArrayList channels;
    public ArrayList categories;
    public ChannelAdapter streamAdapter;
    public CategoryAdapter categoryAdapter;

    /**
     * Page, category id and category position passed to the stream page loader; they start at page
     * 1, id "0" and position 0.
     */
    public int pageNumber = 1;
    /**
     * Index into categories read by playSelected. It starts at 1, so categories needs at least two
     * entries before that call.
     */
    public int selectedPosition = 1;
    public int categoryPosition = 0;
    public String categoryId = "0";
    public Boolean isLoadingMore = false, isLoaded = false, isBusy = false;

    // download anim
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 when the download animation starts, and shared with the LiveProgressRunnable
     * instances that animateProgress posts.
     */
    public int progressValue = 0;
    public boolean isDownloading = false;

    /**
     * Starting shows the bar, resets it to 0 and posts the stage-0 runnable after 20 ms. Stopping
     * posts the stage-1 runnable after 10 ms without resetting anything.
     */
    public static void animateProgress(LiveFragment fragment, boolean start) {
        if (start) {
            fragment.downloadProgress.setVisibility(View.VISIBLE);
            fragment.progressValue = 0;
            fragment.downloadProgress.setProgress(0);
            fragment.mainHandler.postDelayed(new LiveProgressRunnable(fragment, 0), 20);
        } else {
            fragment.mainHandler.postDelayed(new LiveProgressRunnable(fragment, 1), 10);
        }
    }

    public LiveFragment() {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_live, container, false);

        progressDialog = new ProgressDialog(requireContext());
        downloadHelper = new ActivationRepository(requireActivity(), new ParentalLockListener(this));
        sharedPrefs = new ApiConfig(requireContext());

        channels = new ArrayList<>();
        categories = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        channelRecycler = rootView.findViewById(R.id.rv);
        categoryRecycler = rootView.findViewById(R.id.rv_cat);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        downloadButton.setOnClickListener(new androidx.mediarouter.app.c_2(this, 3));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        gridLayoutManager.s1(DeviceUtils.isTvBox(requireContext()) ? 6 : 5);

        channelRecycler.setLayoutManager(gridLayoutManager);
        channelRecycler.setItemAnimator(new e5.k_2());
        channelRecycler.j(new LiveScrollListener(this, gridLayoutManager, 0));

        LinearLayoutManager categoryLayout = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayout);
        categoryRecycler.setItemAnimator(new e5.k_2());

        // An empty "date_tv" value leaves the screen waiting on the download button; any stored
        // value loads at once.
        if (sharedPrefs.getPref("date_tv").isEmpty()) {
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            loadData();
        }
        return rootView;
    }

    public final void loadData() {
        // A detached fragment does nothing, since requireContext and requireActivity below would
        // throw.
        if (getActivity() == null) return;
        if (!sharedPrefs.getPref("date_tv").isEmpty()) {
            loadLiveView();
        } else {
            if (!NetworkUtils.isConnected(requireContext())) {
                // Offline, the dialog is dismissed and a short toast shown; nothing is retried.
                progressDialog.dismiss();
                Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            } else {
                new DateLoader(requireActivity(), new LivePageCallback(this, 0), 0).execute(null);
            }
        }
    }

    public final void loadLiveView() {
        rootView.findViewById(R.id.ll_live_view).setVisibility(View.VISIBLE);
        new CategoryLoader(requireContext(), 1, new LivePageCallback(this, 1)).execute(null);
    }

    public final void loadEpgPage() {
        loadTask = new StreamPageLoader(requireContext(), pageNumber, categoryId, categoryPosition, new LivePageCallback(this, 2));
        loadTask.execute(null);
    }

    public final void playSelected() {
        CategoryItem category = (CategoryItem) categories.get(selectedPosition);
        // A locked category opens the lock dialog with the position. Otherwise the action is
        // posted to the main looper with no delay, so it runs after the current message finishes.
        if (RandomHolder.isLocked(category.id)) {
            DialogUtils.showParentalLockDialog(requireContext(), selectedPosition, new ParentalLockListener(this));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveActionRunnable(this, 0), 0);
        }
    }

    public final void updateEmptyState() {
        if (!channels.isEmpty()) {
            channelRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            channelRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls keep a single empty row.
            emptyLayout.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            emptyLayout.addView(layoutInflater.inflate(R.layout.row_empty, null));
        }
    }

    @Override
    public final void onDestroy() {
        // A showing dialog is cancelled so it is not left on screen after the fragment is
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

}
