/*
 * A callback whose kind picks the fragment step it serves, and instances with different kinds
 * exist at once. The live-list download ends in onLoadEnd, which stores or removes the download
 * date and either reloads the page or shows an error. The category load ends in onEnd, which puts
 * three fixed entries before the server's categories and starts the selected one. Each channel
 * page also ends in onEnd and is appended to the fragment's channel list. Instances are also
 * handed to CategoryAdapter and ChannelAdapter, whose picks arrive in onSelect and onItemChecked.
 */
package app.browse;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import androidx.lantevik.material.Toasty;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.adapters.CheckChangeListener;
import app.adapters.PositionListener;
import callback.ContentCallback;
import callback.ContentListener;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import model.CategoryItem;

/**
 * The live page's loads: kind 0 the live list download (DateLoader), kind 1 its categories
 * (CategoryLoader), kind 2 a page of channels (StreamPageLoader). It also takes the page's
 * category picks and channel picks.
 */
public final class LivePageCallback
        implements ResponseListener, ContentCallback, ContentListener, PositionListener, CheckChangeListener {

    public final LiveFragment fragment;
    public final int kind;

    public LivePageCallback(LiveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        // Every entry point checks getActivity first, so results that arrive after the fragment
        // detached are dropped.
        if (fragment.getActivity() == null) return;
        switch (kind) {
            case 0:
                fragment.isDownloading = true;
                LiveFragment.animateProgress(fragment, true);
                break;
            case 1:
                fragment.progressDialog.show();
                break;
            default:
                // The page progress bar appears only for the first page; later pages load without
                // it.
                if (fragment.pageNumber == 1) fragment.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** kind 0: the live list download ended. */
    @Override
    public void onLoadEnd(String success, String msg) {
        if (fragment.getActivity() == null) return;
        fragment.isDownloading = false;
        LiveFragment.animateProgress(fragment, false);
        // Only status "1" counts as success. The date is stored under "date_tv", and then
        // loadLiveView rebuilds the page.
        if ("1".equals(success)) {
            fragment.sharedPrefs.setCurrentDate("date_tv");
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            fragment.loadLiveView();
        } else {
            fragment.progressDialog.dismiss();
            fragment.sharedPrefs.removeCurrentDate("date_tv");
            // Status "3" with a non-empty message shows the server's message; any other failure
            // shows the generic not-connected text.
            String text = "3".equals(success) && msg != null && !msg.isEmpty() ? msg : fragment.getString(R.string.err_server_not_connected);
            Toasty.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onEnd(String status, ArrayList list) {
        if (fragment.getActivity() == null) return;
        if (kind == 1) {
            fragment.progressDialog.dismiss();
            // A failed status, a null list or an empty list keeps the old categories and only
            // refreshes the empty view.
            if (!"1".equals(status) || list == null || list.isEmpty()) {
                fragment.updateEmptyState();
                return;
            }
            fragment.categories.clear();
            // Three fixed entries with ids "01" to "03" come first, so the server's categories
            // start at index 3.
            fragment.categories.add(new CategoryItem("01", fragment.getString(R.string.favourite)));
            fragment.categories.add(new CategoryItem("02", fragment.getString(R.string.recently)));
            fragment.categories.add(new CategoryItem("03", fragment.getString(R.string.recently_add)));
            fragment.categories.addAll(list);
            // Index 3 is the first server category, so the page opens on it rather than on
            // favourites.
            fragment.selectedPosition = 3;
            fragment.categoryAdapter = new CategoryAdapter(fragment.requireContext(), fragment.categories,
                    new LivePageCallback(fragment, 1));
            fragment.categoryRecycler.setAdapter(fragment.categoryAdapter);
            fragment.categoryAdapter.setSelectedPosition(fragment.selectedPosition);
            fragment.playSelected();
            return;
        }
        // kind 2: a page of channels
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isBusy = false;
        if ("1".equals(status) && list != null && !list.isEmpty()) {
            // start is the size before appending. For example, 40 channels plus a page of 20
            // notifies items 40 to 59.
            int start = fragment.channels.size();
            fragment.channels.addAll(list);
            fragment.pageNumber++;
            // Favourites, recent and latest (content types 1 to 3) come whole, in one page.
            if (fragment.categoryPosition != 0) fragment.isLoaded = true;
            // The first page after a category change builds the adapter, because
            // LiveActionRunnable set it to null.
            if (fragment.streamAdapter == null) {
                fragment.streamAdapter = new ChannelAdapter(fragment.channels, new LivePageCallback(fragment, 2));
                fragment.channelRecycler.setAdapter(fragment.streamAdapter);
            } else {
                fragment.streamAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            // A failed or empty page marks the list as fully loaded.
            fragment.isLoaded = true;
        }
        fragment.updateEmptyState();
    }

    /** A category was picked. */
    @Override
    public void onSelect(int position) {
        // Picking the current category again, or an out-of-range position, is ignored, so no
        // reload starts.
        if (position == fragment.selectedPosition || position < 0 || position >= fragment.categories.size()) return;
        fragment.selectedPosition = position;
        if (fragment.categoryAdapter != null) fragment.categoryAdapter.setSelectedPosition(position);
        fragment.playSelected();
    }

    /** A channel was picked: it passes the ad slot, then plays. */
    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // The pick is passed to downloadHelper.select by its position in the channel list.
        fragment.downloadHelper.select(position);
    }
}
