/*
 * Filters adapter data with a case-insensitive substring match, for one of four adapter kinds
 * chosen by filterType. The Filter base class runs performFiltering on a worker thread. It takes
 * the full list from the adapter, keeps the items whose name or title contains the lower-cased
 * query, and returns the matches in a new list. For an empty query it returns the full list
 * itself. publishResults then runs on the UI thread, stores the returned list in the adapter field
 * for that type and calls notifyDataSetChanged. Type 0 is catch-up categories, 1 is categories, 2
 * is streams, and any other value is local videos.
 */
package app.adapters;

import android.widget.Filter;

import model.CategoryItem;
import model.LocalVideoItem;
import model.StreamItem;
import recycler.RecyclerAdapter;
import app.ui.settings.SettingsListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ListFilter extends Filter {
    /**
     * Each branch casts this to the concrete adapter it needs, so a filterType that does not match
     * the adapter class throws ClassCastException.
     */
    public final RecyclerAdapter adapter;
    public final int filterType;

    public ListFilter(RecyclerAdapter adapter, int filterType) {
        this.filterType = filterType;
        this.adapter = adapter;
    }

    /**
     * Matches categories by name. It also clears requestFocusEnabled while a query is active and
     * sets it again once the query is empty; that write happens on the filtering thread. Example:
     * the query "Sport" becomes "sport", which matches a name "Sports HD" because "sports hd"
     * contains it.
     */
    private FilterResults filterWithFlag(CharSequence constraint) {
        CategoryItem categoryItem;
        // constraint must be non-null; calling toString on null throws NullPointerException.
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        final List<CategoryItem> list;
        // The lock is this filter object, so it orders this read only with other synchronized
        // blocks of this same filter.
        synchronized (this) {
            list = ((CategoryAdapter) adapter).allItems;
        }

        int count = list.size();
        // An empty query returns allItems itself, not a copy. After publishing, the adapter's
        // displayed list is the same object as its full list.
        if (!filterString.isEmpty()) {
            final ArrayList<CategoryItem> categoryItems = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                categoryItem = list.get(i);
                // Every item's name must be non-null, or toLowerCase throws NullPointerException.
                if (categoryItem.name.toLowerCase().contains(filterString)) {
                    categoryItems.add(categoryItem);
                }
            }
            results.count = categoryItems.size();
            results.values = categoryItems;
            ((CategoryAdapter) adapter).requestFocusEnabled = false;
        } else {
            synchronized (this) {
                results.values = list;
                results.count = list.size();
            }
            ((CategoryAdapter) adapter).requestFocusEnabled = true;
        }
        return results;
    }

    /**
     * Uses the same matching as filterWithFlag, but on the catch-up adapter's allItems, and it
     * does not touch any focus flag.
     */
    private FilterResults filterByTitle(CharSequence constraint) {
        CategoryItem newsItem;
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        final List<CategoryItem> list;
        synchronized (this) {
            list = ((CatchUpAdapter) adapter).allItems;
        }

        int count = list.size();
        if (!filterString.isEmpty()) {
            final ArrayList<CategoryItem> videoItems = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                newsItem = list.get(i);
                if (newsItem.name.toLowerCase().contains(filterString)) {
                    videoItems.add(newsItem);
                }
            }
            results.count = videoItems.size();
            results.values = videoItems;

        } else {
            synchronized (this) {
                results.values = list;
                results.count = list.size();
            }
        }
        return results;
    }

    /**
     * Reads the settings adapter's items as a list of StreamItem and matches on name. The
     * unchecked cast holds only if that field really contains StreamItem objects.
     */
    private FilterResults filterByName(CharSequence constraint) {
        StreamItem streamItem;
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        final List<StreamItem> list;
        synchronized (this) {
            list = (List<StreamItem>) ((SettingsListAdapter) adapter).items;
        }

        int count = list.size();
        if (!filterString.isEmpty()) {
            final ArrayList<StreamItem> streamItems = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                streamItem = list.get(i);
                if (streamItem.name.toLowerCase().contains(filterString)) {
                    streamItems.add(streamItem);
                }
            }
            results.count = streamItems.size();
            results.values = streamItems;
        } else {
            synchronized (this) {
                results.values = list;
                results.count = list.size();
            }
        }
        return results;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        switch (filterType) {
            case 0 -> {
                return filterByTitle(constraint);
            }
            case 1 -> {
                return filterWithFlag(constraint);
            }
            case 2 -> {
                return filterByName(constraint);
            }
            // Any other type reads LocalVideoItem objects from the settings adapter's secondary
            // field and matches on title rather than name.
            default -> {
                LocalVideoItem videoItem;
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final List<LocalVideoItem> list;
                synchronized (this) {
                    list = (List<LocalVideoItem>) ((SettingsListAdapter) adapter).secondary;
                }

                int count = list.size();
                if (!filterString.isEmpty()) {
                    final ArrayList<LocalVideoItem> videoItems = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        videoItem = list.get(i);
                        if (videoItem.title.toLowerCase().contains(filterString)) {
                            videoItems.add(videoItem);
                        }
                    }
                    results.count = videoItems.size();
                    results.values = videoItems;
                } else {
                    synchronized (this) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }
        }
    }

    /**
     * Each branch casts values to ArrayList. On an empty query, values is the source list itself,
     * so that list must also be an ArrayList for the cast to succeed.
     */
    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        switch (filterType) {
            case 0 -> {
                ((CatchUpAdapter) adapter).items = (ArrayList<CategoryItem>) filterResults.values;
                ((CatchUpAdapter) adapter).notifyDataSetChanged();
            }
            case 1 -> {
                ((CategoryAdapter) adapter).items = (ArrayList<CategoryItem>) filterResults.values;
                ((CategoryAdapter) adapter).notifyDataSetChanged();
            }
            // Type 2 stores its result in the adapter's primary field.
            case 2 -> {
                ((SettingsListAdapter) adapter).primary = (ArrayList<StreamItem>) filterResults.values;
                ((SettingsListAdapter) adapter).notifyDataSetChanged();
            }
            // All other types store their result in the adapter's items field.
            default -> {
                ((SettingsListAdapter) adapter).items = (ArrayList<LocalVideoItem>) filterResults.values;
                ((SettingsListAdapter) adapter).notifyDataSetChanged();
            }
        }
    }
}
