/*
 * Applies the results of the live TV screen's loads to LiveTvActivityInBackground's fields and
 * views, with the behaviour chosen by the mode fixed at construction. Mode 0 handles the playing
 * channel's guide: onStart shows the EPG spinner and onEnd(list) hands the list to onEpgEnd. Mode
 * 1 handles categories: onStart shows the progress dialog, and onEnd(response, list) rebuilds the
 * category list and adapter, calls loadData and wires the search field. Other modes handle paged
 * channel loads, appending each successful page to channels and advancing pageIndex until an empty
 * page sets isOver. The result handlers skip their work once the activity is finishing, so late
 * results do not touch a closing screen.
 */
package handlers;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.ui.handlers.LiveTvCallbacks;
import app.browse.EditorActionListener;
import callback.ContentCallback;
import callback.ContentListener;
import interfaces.ListCallback;
import model.CategoryItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import util.FieldTextWatcher;

/**
 * Mode 1 handles category loading. Mode 2 and every other mode handle channel pages. onEpgEnd
 * fills the EPG panel whatever the mode.
 */
public final class ActivityLoadCallback implements ListCallback, ContentCallback, ContentListener {

    public final LiveTvActivityInBackground activity;
    /**
     * 0 is the guide, 1 is categories, and 2 or any other value is channel pages.
     */
    public final int mode;
    public ActivityLoadCallback(LiveTvActivityInBackground activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0 -> {
                // epgProgress can be null, so it is checked before use.
                if (activity.epgProgress != null) {
                    activity.epgProgress.setVisibility(View.VISIBLE);
                }
            }
            // This dialog is dismissed in the mode 1 branch of onEnd.
            case 1 -> activity.progressDialog.show();
            case 2 -> {
                // The spinner appears only while no channels are listed, so later pages load
                // without hiding the list.
                if (activity.channels.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The empty view is hidden while the first page loads, so it does not show
                    // together with the spinner.
                    activity.emptyContainer.setVisibility(View.GONE);
                }
            }
            // Every mode other than 0, 1 and 2 shows the same first-page spinner as mode 2.
            default -> {
                if (activity.channels.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onEpgEnd(ArrayList arrayList) {
        // Results arriving after the activity starts finishing are ignored.
        if (activity.isFinishing()) return;
        // The spinner is hidden before the guide is shown, whether or not any entries came back.
        if (activity.epgProgress != null) {
            activity.epgProgress.setVisibility(View.GONE);
        }
        // An empty EPG result is passed as null.
        if (!arrayList.isEmpty()) {
            LiveTvActivityInBackground.showEpg(activity, arrayList);
        } else {
            LiveTvActivityInBackground.showEpg(activity, null);
        }
    }

    /** The playing channel's guide (MultiLoadTask) ends here in mode 0, the mode playChannel gives. */
    @Override
    public void onEnd(ArrayList list) {
        // For example, a null guide in mode 0 becomes an empty list and reaches showEpg as null,
        // the same as an empty result.
        if (mode == 0) onEpgEnd(list == null ? new ArrayList() : list);
        else ContentListener.super.onEnd(list);
    }

    @Override
    public void onEnd(String response, ArrayList arrayList) {
        // response must not be null, since equals is called on it; "1" is the only success value.
        switch (mode) {
            case 1 -> {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // Categories are rebuilt only for response "1" with at least one item.
                    // Anything else shows the empty view.
                    if (response.equals("1") && !arrayList.isEmpty()) {
                        // Clearing first makes a repeated load replace the previous categories
                        // instead of adding to them.
                        if (!activity.categoryList.isEmpty()) {
                            activity.categoryList.clear();
                        }
                        // Playlist categories are keyed by name and others by id. Non-playlist
                        // lists get three fixed entries first: favourites, recently watched and
                        // recently added. The first loaded category therefore sits at index 3,
                        // which is why position 3 is selected and categoryId points to it. Playlists
                        // start at 0.
                        if (activity.pageType.equals("playlist")) {
                            activity.categoryId = ((CategoryItem) arrayList.get(0)).name;
                        } else {
                            activity.categoryId = ((CategoryItem) arrayList.get(0)).id;
                            activity.categoryList.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                            activity.categoryList.add(new CategoryItem("02", activity.getString(R.string.recently)));
                            activity.categoryList.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
                        }
                        // For example, three server categories give a list of six entries:
                        // positions 0 to 2 are fixed and 3 to 5 are loaded, with 3 selected. A
                        // playlist with three categories gives three entries, with 0 selected.
                        activity.categoryList.addAll(arrayList);
                        activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList, new LiveTvCallbacks(activity));
                        activity.rvCategories.setAdapter(activity.categoryAdapter);

                        // The adapter's highlighted position and selectedIndex are set to the same
                        // value, the first loaded category.
                        activity.categoryAdapter.setSelectedPosition(activity.pageType.equals("playlist") ? 0 : 3);
                        activity.selectedIndex = activity.pageType.equals("playlist") ? 0 : 3;

                        // The search listeners are attached only after the adapter exists, because
                        // the text watcher is given that adapter.
                        activity.loadData();
                        EditText edt_search = activity.findViewById(R.id.edt_search);
                        edt_search.setOnEditorActionListener(new EditorActionListener(activity, 7));
                        edt_search.addTextChangedListener(new FieldTextWatcher(activity.categoryAdapter, 0));
                    } else {
                        // A failed or empty result shows the empty state and leaves any earlier
                        // category list and adapter as they were.
                        activity.updateEmptyState();
                    }
                }
            }
            case 2 -> {
                if (!activity.isFinishing()) {
                    // The spinner is hidden for every result, even one dropped because isOver is
                    // already set.
                    activity.progressBar.setVisibility(View.GONE);
                    // Once isOver is set, for example after a category switch, results are dropped
                    // and isLoading is left unchanged.
                    if (!Boolean.TRUE.equals(activity.isOver)) {
                        if (response.equals("1")) {
                            // An empty page marks the end of the list. A non-empty page is
                            // appended and advances page, so after page 1 the next request asks
                            // for page 2.
                            if (arrayList.isEmpty()) {
                                // From here on, results are dropped; isLoading is still cleared
                                // below for this page.
                                activity.isOver = true;
                                activity.updateEmptyState();
                            } else {
                                activity.channels.addAll(arrayList);
                                // pageIndex advances only on a non-empty success, so a failed
                                // response leaves it at the same page.
                                activity.pageIndex++;
                                activity.updateChannelList();
                            }
                        } else {
                            // A failed page shows the empty state but leaves isOver false, so
                            // later loads are still applied.
                            activity.updateEmptyState();
                        }
                        // isLoading is cleared after any handled response, whether success or
                        // failure.
                        activity.isLoading = false;
                    }
                }
            }
            // Same handling as mode 2.
            default -> {
                // Keep this block in step with mode 2 when changing either, since both handle
                // channel pages the same way.
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (!Boolean.TRUE.equals(activity.isOver)) {
                        if (response.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isOver = true;
                                activity.updateEmptyState();
                            } else {
                                activity.channels.addAll(arrayList);
                                activity.pageIndex++;
                                activity.updateChannelList();
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = false;
                    }
                }
            }
        }
    }
}
