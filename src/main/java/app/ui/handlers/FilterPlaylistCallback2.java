/*
 * Reacts to loader progress on FilterPlaylistActivity, in one of two modes fixed at construction.
 * In action 0 it shows a modal dialog and fills the category list. It then selects the first
 * category and either asks for the parental lock or starts loading that category's streams, and
 * attaches the search field listeners. In action 2 it shows a progress bar for the first page,
 * appends each loaded page of streams, and creates or updates the channel adapter. It reads and
 * writes the activity's items, categories, page and flags, which other handlers and loaders share.
 * Tapping a stream returns its id as the activity result.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import lantevik.binge4k.R;
import lantevik.streambox.activity.FilterPlaylistActivity;
import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.adapters.CheckChangeListener;
import app.browse.EditorActionListener;
import callback.ContentCallback;
import callback.ContentListener;
import app.dialog.DialogUtils;
import model.CategoryItem;
import model.StreamItem;
import app.util.AppHelper;
import util.FieldTextWatcher;

/**
 * Loading callbacks for FilterPlaylistActivity.<br>
 * action: 0 = category list loading,
 *         2 = stream list loading.
 * A tapped stream (checked false) is returned; focus on a TV box (checked true) returns nothing.
 */
public final class FilterPlaylistCallback2
        implements ContentCallback, ContentListener, CheckChangeListener {

    public final int                  action;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallback2(FilterPlaylistActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    // ── loading started ──────────────────────────────────────────
    @Override
    public void onStart() {
        // Every action other than 0 takes the default branch, so only the category load gets the
        // modal dialog.
        switch (action) {
            case 0 -> activity.progressDialog.show();

            default -> {
                // action 2 -- show progress while the list is still empty
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }

            }
        }
    }

    // ── loading finished ─────────────────────────────────────────
    @Override
    public void onEnd(String statStatus, ArrayList list) {
        if (action == 0) {
            // Once the activity is finishing, nothing is dismissed or changed.
            if (!activity.isFinishing()) {
                activity.progressDialog.dismiss();

                // A statStatus of "1" marks success and anything else shows the empty view.
                // statStatus must not be null, or equals throws.
                if (statStatus.equals("1")) {
                    if (list.isEmpty()) {
                        activity.updateEmptyView();
                    } else {
                        activity.categories.addAll(list);
                        // This value is assigned again from categories.get(0) a few lines down,
                        // and that later assignment is the one that stands.
                        activity.categoryId = ((CategoryItem) list.get(0)).name;

                        activity.categoryAdapter = new CategoryAdapter(
                                activity,
                                activity.categories,
                                new FilterPlaylistCallback(activity, 2)
                        );
                        activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                        // The adapter highlight, categoryId and selectedIndex are all reset to the
                        // first row together, so the activity's state matches what is shown.
                        activity.categoryAdapter.setSelectedPosition(0);
                        activity.categoryId = activity.categories.get(0).name;
                        activity.selectedIndex = 0;

                        // A restricted first category goes through the parental lock dialog, with
                        // callback action 3, instead of loading its streams directly.
                        if (AppHelper.isRestricted(activity.categories.get(0).name)) {
                            DialogUtils.showParentalLockDialog(
                                    activity,
                                    activity.selectedIndex,
                                    new FilterPlaylistCallback(activity, 3)
                            );
                        } else {
                            activity.loadItems();
                        }

                        // The search listeners, both built with action 5, are attached only after
                        // a non-empty category list has loaded.
                        EditText editText = activity.findViewById(R.id.edt_search);
                        editText.setOnEditorActionListener(new EditorActionListener(activity, 5));
                        editText.addTextChangedListener(new FieldTextWatcher(activity, 5));
                    }
                } else {
                    activity.updateEmptyView();
                }
            }
            return;
        }

        // action 2 -- stream list page loaded
        if (!activity.isFinishing() && Boolean.FALSE.equals(activity.categorySelected)) {
            activity.progressBar.setVisibility(View.GONE);
            if (statStatus.equals("1")) {
                if (list.isEmpty()) {
                    // An empty page sets categorySelected to true. Later action-2 responses are
                    // then ignored until something clears the flag.
                    activity.categorySelected = true;
                    activity.updateEmptyView();
                } else {
                    activity.items.addAll(list);
                    // page advances only when a non-empty page arrives.
                    activity.page++;
                    // When isBusy is FALSE a new adapter replaces the old one. Otherwise the
                    // existing adapter is told of the page's inserted range.
                    if (Boolean.FALSE.equals(activity.isBusy)) {
                        activity.adapter = new ChannelAdapter(
                                activity.items,
                                new FilterPlaylistCallback2(activity, 2)
                        );
                        activity.recyclerView.setAdapter(activity.adapter);
                        activity.updateEmptyView();
                    } else {
                        // The inserted range starts at the old size. For example, if items grows
                        // from 20 to 30 with a 10-item page, positions 20 through 29 are reported.
                        activity.adapter.notifyItemRangeInserted(activity.items.size() - list.size(), list.size());
                    }
                }
            } else {
                activity.updateEmptyView();
            }
            // isDirty is cleared after every response that gets this far, whether or not it
            // succeeded.
            activity.isDirty = false;
        }
    }

    // ── stream item checked ──────────────────────────────────────
    @Override
    public void onItemChecked(int position, boolean checked) {
        // A tap (false) returns the stream id as RESULT_OK and closes the screen. Focus (true) does
        // nothing.
        if (!checked) {
            Intent intent = new Intent();
            // position must index items, and that element must be a StreamItem, or get or the cast
            // throws.
            intent.putExtra("stream_id", ((StreamItem) activity.items.get(position)).streamId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
