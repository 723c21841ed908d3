/*
 * Receives the start and end of two content loads for the filter screen, picked by caseIndex: case
 * 0 handles the category list and any other value handles one page of channels. onStart prepares
 * the UI, and onEnd fills activity fields such as categories, channels, page and the two adapters.
 * A successful category load ends by calling activity.loadChannels(). onEnd does nothing once the
 * activity is finishing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.browse.EditorActionListener;
import callback.ContentCallback;
import callback.ContentListener;
import model.CategoryItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.FilterActivity;
import util.FieldTextWatcher;

public final class FilterCallbacks implements ContentCallback, ContentListener {

    private final int caseIndex;
    private final FilterActivity activity;

    public FilterCallbacks(FilterActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onEnd(String success, ArrayList categoryArray) {
        switch (caseIndex) {
            case 0: {
                if (!activity.isFinishing()) {
                    activity.dialog.dismiss();
                    // success must be non-null because equals is called on it; only the string "1"
                    // counts as success, and an empty list and a failed result both end in
                    // showEmpty().
                    if (success.equals("1")) {
                        if (categoryArray.isEmpty()) {
                            activity.showEmpty();
                        } else {
                            // Three fixed entries with ids 01, 02 and 03 go first, so the first
                            // server category lands at index 3, which is why position 3 and the id
                            // of categoryArray.get(0) are selected below; this holds only while
                            // categories starts empty.
                            activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                            activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                            activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
                            activity.categories.addAll(categoryArray);

                            activity.selectedCategoryId = ((CategoryItem) categoryArray.get(0)).id;

                            activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new FilterItemListener(activity));
                            activity.rvCategories.setAdapter(activity.categoryAdapter);

                            activity.categoryAdapter.setSelectedPosition(3);
                            activity.categoryPosition = 3;

                            activity.loadChannels();

                            // The search field gets its listeners only after a non-empty category
                            // load, so an empty or failed load leaves search without them.
                            EditText edtSearch = activity.findViewById(R.id.edt_search);
                            edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 4));
                            edtSearch.addTextChangedListener(new FieldTextWatcher(activity, 4));

                        }
                    } else {
                        activity.showEmpty();
                    }
                }
                break;
            }
            default: {
                if (!activity.isFinishing()) {
                    // Boolean.FALSE.equals passes only for a false value, so once an empty page
                    // has set isLoading to true every later page result is skipped, and
                    // loadingMore is then left as it was.
                    if (Boolean.FALSE.equals(activity.isLoading)) {
                        activity.emptyView.setVisibility(View.GONE);
                        if (success.equals("1")) {
                            if (categoryArray.isEmpty()) {
                                activity.isLoading = true;
                                activity.showEmpty();
                            } else {
                                // Each non-empty page is appended and page goes up by one, so page
                                // counts the non-empty pages received.
                                activity.channels.addAll(categoryArray);
                                activity.page++;

                                if (Boolean.FALSE.equals(activity.adapterCreated)) {
                                    activity.channelAdapter = new ChannelAdapter(activity.channels, new FilterItemListener(activity));
                                    activity.rvChannelList.setAdapter(activity.channelAdapter);
                                    activity.showEmpty();
                                } else {
                                    // The new items sit at the end: after adding 20 channels to
                                    // reach 40, the inserted range starts at 40 - 20 = 20 and
                                    // spans 20 items.
                                    activity.channelAdapter.notifyItemRangeInserted(activity.channels.size() - categoryArray.size(), categoryArray.size());
                                }
                            }
                        } else {
                            activity.showEmpty();
                        }
                        // loadingMore goes back to false after every result handled here, success
                        // or not.
                        activity.loadingMore = false;
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        switch (caseIndex) {
            case 0: {
                // The dialog is dismissed by onEnd case 0, so it stays up until the
                // categories arrive.
                activity.dialog.show();
                break;
            }
            default: {
                // Only a load with no channels yet swaps the list for the empty view; later pages
                // keep the list visible while they load.
                if (activity.channels.isEmpty()) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.rvChannelList.setVisibility(View.GONE);
                }
            }
        }
    }
}
