/*
 * Background task that fills one list, categories, in one of two modes fixed by the constructor
 * used. Mode 0 fetches a category list of a given content kind through LogoutTask, using a filter
 * from AdsHelper. Mode 1 keeps the streams of one category and takes a ten-item page of them.
 * doInBackground returns "1" on success and "0" on failure or an empty result. onPreExecute and
 * onPostExecute pass the start, and then that code with the list, to the ContentCallback in mode 0
 * or the ContentListener in mode 1. source and callback hold different types in each mode, so
 * every method casts them by mode.
 */
package app.loader;

import android.content.Context;

import androidx.lantevik.BaseActivity;

import callback.ContentCallback;
import callback.ContentListener;

import model.CategoryItem;
import model.StreamItem;

import java.util.ArrayList;
import java.util.Collections;

import data.AdsHelper;
import data.LogoutTask;

import tasks.AsyncTaskBase;

public final class CategoryLoader extends AsyncTaskBase {
    // 0 loads categories, 1 loads one page of the live streams of a category
    public final int mode;
    public final LogoutTask api;
    // content type in mode 0, page number in mode 1
    public final int contentType;
    /**
     * Filled on the background thread and handed over whole in onPostExecute; nothing clears it,
     * so results stay in it for the life of the loader.
     */
    public final ArrayList categories = new ArrayList<>();
    // data helper in mode 0, listener in mode 1
    public final Object source;
    // callback in mode 0, category id in mode 1
    public final Object callback;

    /**
     * Mode 0 constructor; type selects which category list doInBackground fetches.
     */
    public CategoryLoader(Context context, int type, ContentCallback contentCallback) {
        this.mode = 0;
        this.callback = contentCallback;
        this.contentType = type;
        this.api = new LogoutTask(context, 0);
        this.source = new AdsHelper(context);
    }

    @Override
    public final String doInBackground(Object obj) {
        int type = contentType;
        int i = 0;
        ArrayList c = categories;
        switch (mode) {
            case 0: {
                AdsHelper adsHelper = (AdsHelper) this.source;
                // Types 1, 2 and 3 each pair their own request key with their own filter; a type
                // outside 1 to 5 returns "0" without any request.
                if (type == 1) {
                    try {
                        c.addAll(this.api.getCategories("json_live_cat", adsHelper.getFilter("filter_live")));
                    } catch (Exception e) {
                        return "0";
                    }
                } else if (type == 2) {
                    try {
                        c.addAll(this.api.getCategories("json_movie_cat", adsHelper.getFilter("filter_movie")));
                    } catch (Exception e2) {
                        return "0";
                    }
                } else if (type == 3) {
                    try {
                        c.addAll(this.api.getCategories("json_series_cat", adsHelper.getFilter("filter_series")));
                    } catch (Exception e3) {
                        return "0";
                    }
                } else if (type == 4 || type == 5) {
                    try {
                        // Each kept category is rebuilt with its position in the fetched list as
                        // id, so a skipped duplicate leaves a gap: names A, A, B give ("0", A) and
                        // ("2", B).
                        ArrayList typeCategories = new ArrayList<>(this.api.getCategoriesByType(type));
                        while (i < typeCategories.size()) {
                            String value = String.valueOf(i);
                            String category_name = ((CategoryItem) typeCategories.get(i)).name;

                            // add each category name only once
                            boolean exists = false;
                            // Scans everything added so far, so a name already in the list is
                            // never added twice and the cost grows with the square of the list
                            // size.
                            for (Object item : c) {
                                if (((CategoryItem) item).name.equals(category_name)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                c.add(new CategoryItem(value, category_name));
                            }
                            i++;
                        }
                    } catch (Exception e4) {
                        return "0";
                    }
                } else {
                    return "0";
                }
                try {
                    // Applies to whichever list a mode 0 branch built; an exception from the order
                    // check also yields "0" although the list is already filled.
                    if (!c.isEmpty() && this.api.isCategoryOrderReversed()) {
                        Collections.reverse(c);
                    }
                    return "1";
                } catch (Exception e5) {
                    return "0";
                }
            }
            default: {
                try {
                    // Mode 1 keeps the streams whose categoryId matches the id held in callback,
                    // ignoring case; an empty stream list or any exception gives "0".
                    ArrayList allStreams = new ArrayList<>(this.api.getAllStreams());
                    if (!allStreams.isEmpty()) {
                        ArrayList categoryStreams = new ArrayList<>();
                        int size = allStreams.size();
                        while (i < size) {
                            Object item = allStreams.get(i);
                            i++;
                            StreamItem streamItem = (StreamItem) item;
                            if (streamItem.categoryId.equalsIgnoreCase((String) this.callback)) {
                                categoryStreams.add(streamItem);
                            }
                        }
                        // Reversing before paging means that, when live_order is true, page 1
                        // takes its items from the other end of the list.
                        if (Boolean.TRUE.equals(this.api.getBoolean("live_order"))) {
                            Collections.reverse(categoryStreams);
                        }
                        // pages of 10 items, numbered from 1
                        int start = (type - 1) * 10;
                        int min = Math.min(start + 10, categoryStreams.size());
                        for (; start < min; start++) {
                            c.add(categoryStreams.get(start));
                        }
                        return "1";
                    }
                } catch (Exception e) {
                }
                return "0";
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs after doInBackground and receives the string it returned.
        switch (mode) {
            case 0: {
                String s = (String) obj;
                ((ContentCallback) this.callback).onEnd(s, categories);
                return;
            }
            default: {
                String s = (String) obj;
                ((ContentListener) this.source).onEnd(s, categories);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Fires before doInBackground starts.
        switch (mode) {
            case 0:
                ((ContentCallback) this.callback).onStart();
                return;
            default:
                ((ContentListener) this.source).onStart();
                return;
        }
    }

    /**
     * Mode 1 constructor: the page goes in contentType and the category id in callback, and no
     * AdsHelper is made because mode 1 never reads source as one.
     */
    public CategoryLoader(androidx.lantevik.a_2 activity, int page, String categoryId, ContentListener listener) {
        this.mode = 1;
        this.source = listener;
        this.callback = categoryId;
        this.contentType = page;
        this.api = new LogoutTask(activity, 0);
    }
}
