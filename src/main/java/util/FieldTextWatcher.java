/*
 * Links a search box to one screen's list: only afterTextChanged does any work, passing the whole
 * current text to a filter picked by code, with owner cast to the type that code expects. Codes 1,
 * 2, 3 and 6 build a new ListFilter on the screen's adapter with a mode number, while 0, 4 and 5
 * use the adapter's own getFilter. An owner of the wrong type throws ClassCastException on the
 * first change of text, not when the watcher is built.
 */
package util;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.CategoryAdapter;
import app.adapters.ListFilter;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.LocalStorageActivity;

/**
 * A search box's watcher: each change filters the screen's list by the typed text (code 0 the
 * category adapter given, 1 CatchUpActivity, 2 CatchUpLiveActivity, 3 CategoriesActivity,
 * 4 FilterActivity, 5 FilterPlaylistActivity, 6 LocalStorageActivity).
 */
public final class FieldTextWatcher implements TextWatcher {

    public final Object owner;
    public final int code;

    public FieldTextWatcher(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable becomes the empty string, so the filters are never given null.
        String text = s == null ? "" : s.toString();
        switch (code) {
            case 0:
                ((CategoryAdapter) owner).getFilter().filter(text);
                break;
            case 1: {
                CatchUpActivity a = (CatchUpActivity) owner;
                // Typing is ignored until the screen's adapter exists; a new ListFilter is built
                // for each change, so none is reused between keystrokes.
                if (a.adapter != null) new ListFilter(a.adapter, 0).filter(text);
                break;
            }
            case 2: {
                CatchUpLiveActivity a = (CatchUpLiveActivity) owner;
                // CatchUpLiveActivity passes mode 2 to ListFilter, where codes 1 and 3 pass mode
                // 0.
                if (a.adapter != null) new ListFilter(a.adapter, 2).filter(text);
                break;
            }
            case 3: {
                CategoriesActivity a = (CategoriesActivity) owner;
                if (a.adapter != null) new ListFilter(a.adapter, 0).filter(text);
                break;
            }
            case 4: {
                FilterActivity a = (FilterActivity) owner;
                // FilterActivity and FilterPlaylistActivity filter through their category
                // adapter's own filter.
                if (a.categoryAdapter != null) a.categoryAdapter.getFilter().filter(text);
                break;
            }
            case 5: {
                FilterPlaylistActivity a = (FilterPlaylistActivity) owner;
                if (a.categoryAdapter != null) a.categoryAdapter.getFilter().filter(text);
                break;
            }
            // Every code outside 0 to 5, not only 6, lands here and is cast to
            // LocalStorageActivity.
            default: {
                LocalStorageActivity a = (LocalStorageActivity) owner;
                if (a.videoAdapter != null) new ListFilter(a.videoAdapter, 6).filter(text);
                break;
            }
        }
    }
}
