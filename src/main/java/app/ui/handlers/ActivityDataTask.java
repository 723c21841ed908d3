/*
 * Loads each screen's data in doInBackground and then binds it to that screen's views, with kind
 * choosing which activity class the shared host is cast to. For most kinds, onPreExecute shows a
 * progress dialog. doInBackground then fills lists held on the host, or deletes the cache
 * directories, and returns "1" on success or "0" when it catches an exception. onPostExecute
 * dismisses the dialog, builds an adapter when the list has entries, reveals and wires the search
 * field, and updates the empty state. onPostExecute never reads the "1" or "0" result; each branch
 * decides from the host's list contents instead.
 */
package app.ui.handlers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lantevik.a_2;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.adapters.CatchUpAdapter;
import app.adapters.ChannelAdapter2;
import app.adapters.DownloadAdapter;
import app.adapters.FilterAdapter;
import actions.ActionRunnable;
import collection.ListHelper;
import events.ActionCallback;
import tasks.AsyncTaskBase;
import util.FieldTextWatcher;
import model.DateItem;
import model.DownloadItem;
import model.LocalVideoItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.activity.UsersListActivity;
import app.ui.settings.SettingsListAdapter;
import storage.FileUtils;
import app.browse.DataTask;
import app.browse.EditorActionListener;

public final class ActivityDataTask
extends AsyncTaskBase {
    // Selects which activity's data this task loads
    public final int kind;
    /**
     * Cast afresh in every method to the activity class that matches kind. doInBackground writes
     * into that activity's lists and onPostExecute reads the same lists back, so both phases must
     * see one host.
     */
    public final a_2 host;

    /**
     * Nothing checks that kind fits the activity's class; a mismatch surfaces as a
     * ClassCastException at the first cast.
     */
    public ActivityDataTask(a_2 activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    /**
     * The argument is unused. Results travel through the host's fields, and the returned string is
     * only "1" or "0".
     */
    @Override
    public final String doInBackground(Object object) {
        switch (this.kind) {
            // Covers every kind without its own case, including values above 8 or below 0. addAll
            // appends to whatever users already holds.
            default: {
                try {
                    UsersListActivity activity = (UsersListActivity) this.host;
                    activity.users.addAll(activity.dbHelper.getUsers());
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            // Appends to streams without clearing it first, so a list that already has entries
            // keeps them.
            case 8: {
                try {
                    SingleStreamActivity activity = (SingleStreamActivity) this.host;
                    activity.streams.addAll(activity.dbHelper.getSingleStreams());
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 7: {
                // Deletes the internal and the external cache directories
                SettingClearDataActivity activity = (SettingClearDataActivity) this.host;
                // Declared outside the try so the external directory fetched inside it can be used
                // after it. If getCacheDir or getExternalCacheDir throws, the task returns "0"
                // before the external directory is touched.
                File externalCacheDir;
                try {
                    File cacheDir = activity.getCacheDir();
                    if (cacheDir != null) {
                        // Each step has its own empty catch, so a failure while emptying the
                        // directory still lets delete() on the directory itself run.
                        try {
                            if (cacheDir.isDirectory()) {
                                FileUtils.deleteDir(cacheDir);
                            }
                        }
                        catch (Exception exception) {
                        }
                        try {
                            // File.delete removes a directory only when it is empty, so this
                            // succeeds only if deleteDir left nothing behind. A false result is
                            // ignored.
                            cacheDir.delete();
                        }
                        catch (Exception exception) {
                        }
                    }
                    externalCacheDir = activity.getExternalCacheDir();
                }
                catch (Exception exception) {
                    return "0";
                }
                // getExternalCacheDir gives null when shared storage is unavailable; the task then
                // skips this block and still reports "1".
                if (externalCacheDir != null) {
                    try {
                        if (externalCacheDir.isDirectory()) {
                            FileUtils.deleteDir(externalCacheDir);
                        }
                    }
                    catch (Exception exception) {
                    }
                    try {
                        externalCacheDir.delete();
                    }
                    catch (Exception exception) {
                    }
                }
                // Reached even when individual deletions failed, since those failures are
                // swallowed above.
                return "1";
            }
            case 6: {
                LocalStorageActivity activity = (LocalStorageActivity) this.host;
                try {
                    // Asks the shared video collection for rows whose mime_type equals either
                    // entry of selectionArgs, bound to the two placeholders in order. A null sort
                    // order leaves row order to the provider.
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {"_id", "title", "_data"};
                    String[] selectionArgs = {"video/mp4", "video/x-msvideo"};
                    Cursor cursor = activity.getContentResolver()
                            .query(uri, projection, "mime_type=? OR mime_type=?", selectionArgs, null);
                    // query can return null, for example when the provider is unavailable; nothing
                    // is added then and the result is still "1".
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            LocalVideoItem videoItem = new LocalVideoItem();
                            // name and title both receive the same title string.
                            videoItem.title = videoItem.name = title;
                            videoItem.path = path;
                            activity.videoList.add(videoItem);
                        }
                        cursor.close();
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 5: {
                FilterCategoriesActivity activity = (FilterCategoriesActivity) this.host;
                try {
                    // pageType picks both the JSON category key and the stored filter key. Any
                    // value other than "movie" or "series" falls to the live keys, while a null
                    // pageType makes the string switch throw NullPointerException, which the catch
                    // turns into "0".
                    switch (activity.pageType) {
                        case "movie":
                            activity.categories.addAll(activity.jsHelper.getCategories("json_movie_cat", ""));
                            activity.filter = activity.dbHelper.getFilter("filter_movie");
                            break;
                        case "series":
                            activity.categories.addAll(activity.jsHelper.getCategories("json_series_cat", ""));
                            activity.filter = activity.dbHelper.getFilter("filter_series");
                            break;
                        default:
                            activity.categories.addAll(activity.jsHelper.getCategories("json_live_cat", ""));
                            activity.filter = activity.dbHelper.getFilter("filter_live");
                            break;
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 4: {
                DownloadActivity activity = (DownloadActivity) this.host;
                try {
                    ArrayList<DownloadItem> list = activity.dbHelper.getDownloads();
                    // getExternalFilesDir can return null when storage is unavailable;
                    // requireNonNull turns that into an exception, so the task yields "0" instead
                    // of building a bad path.
                    File externalFilesDir = activity.getExternalFilesDir("");
                    Objects.requireNonNull(externalFilesDir);
                    String tempPath = externalFilesDir.getAbsolutePath() + File.separator + "temp";
                    // listFiles gives null when the temp folder is missing or isn't a directory;
                    // then no downloads are added and the result is "1".
                    File[] files = new File(tempPath).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Each temp file is paired with the first stored download whose
                            // fileName occurs anywhere in the file's name, and break stops the
                            // search there. For example, "ep01.part" matches an item named "ep01".
                            // A stored download with no matching temp file is left out, and an
                            // item matched by two files is added twice.
                            for (int i = 0; i < list.size(); i++) {
                                String absolutePath = file.getAbsolutePath();
                                if (new File(absolutePath).getName().contains(list.get(i).fileName)) {
                                    DownloadItem downloadItem = list.get(i);
                                    downloadItem.tempFilePath = file.getAbsolutePath();
                                    activity.downloads.add(downloadItem);
                                    break;
                                }
                            }
                        }
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 3: {
                CategoriesActivity activity = (CategoriesActivity) this.host;
                try {
                    activity.categories.addAll(activity.jsHelper.getCategories("json_live_cat", ""));
                    // Reversal only runs for a non-empty list when the helper reports reversed
                    // order. categories is appended to here, not cleared first.
                    if (!activity.categories.isEmpty() && activity.jsHelper.isOrderReversed()) {
                        Collections.reverse(activity.categories);
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 2: {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) this.host;
                try {
                    // Cleared first, so a rerun for another catId replaces the channels instead of
                    // adding to them.
                    if (!activity.liveList.isEmpty()) {
                        activity.liveList.clear();
                    }
                    activity.liveList.addAll(activity.jsHelper.getCatchUpLive(activity.catId));
                    if (!activity.liveList.isEmpty() && activity.jsHelper.isOrderReversed()) {
                        Collections.reverse(activity.liveList);
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 1: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) this.host;
                try {
                    // labelFormat ("MMM dd") yields the tab text and dayFormat ("yyyy-MM-dd") the
                    // day value, both in the device locale.
                    DateFormat labelFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Deduplicates by label in epgList order, so dateList keeps one entry per
                    // label in the order the programmes appear. Entries from the same month and
                    // day in different years share a label and collapse into one.
                    HashSet<String> seenLabels = new HashSet<>();
                    for (int i = 0; i < activity.epgList.size(); i++) {
                        // A start string that activity.dateFormat can't parse throws
                        // ParseException, which ends the loop with "0" and keeps the dates added
                        // before it.
                        Date date = activity.dateFormat.parse(activity.epgList.get(i).start);
                        if (date != null) {
                            String label = labelFormat.format(date);
                            String day = dayFormat.format(date);
                            if (!seenLabels.contains(label)) {
                                seenLabels.add(label);
                                activity.dateList.add(new DateItem(label, day));
                            }
                        }
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
            case 0: {
                CatchUpActivity activity = (CatchUpActivity) this.host;
                try {
                    // Emptied before reloading, so repeated runs don't stack categories.
                    if (!activity.categories.isEmpty()) {
                        activity.categories.clear();
                    }
                    activity.categories.addAll(activity.jsHelper.getCatchUpCategories());
                    if (!activity.categories.isEmpty() && activity.jsHelper.isOrderReversed()) {
                        Collections.reverse(activity.categories);
                    }
                    return "1";
                }
                catch (Exception exception) {
                    return "0";
                }
            }
        }
    }

    /**
     * The argument is ignored. Each branch reads the list that doInBackground filled on the same
     * host.
     */
    @Override
    public final void onPostExecute(Object object) {
        switch (this.kind) {
            default: {
                UsersListActivity activity = (UsersListActivity) this.host;
                // A finishing activity gets no view updates at all.
                if (activity.isFinishing()) return;
                // refreshEmptyState runs on both paths, after any adapter has been set.
                if (activity.users != null && !activity.users.isEmpty()) {
                    // The adapter is built only for a non-empty list; either way refreshEmptyState
                    // runs last.
                    ChannelAdapter2 usersAdapter = new ChannelAdapter2(activity, activity.users, new MultiInterfaceCallback(activity, 4));
                    activity.rvUsers.setAdapter(usersAdapter);
                    activity.refreshEmptyState();
                } else {
                    activity.refreshEmptyState();
                }
                return;
            }
            case 8: {
                SingleStreamActivity activity = (SingleStreamActivity) this.host;
                if (activity.isFinishing()) return;
                if (!activity.streams.isEmpty()) {
                    SettingsListAdapter streamAdapter = new SettingsListAdapter(activity, activity.streams, new MultiInterfaceCallback(activity, 3));
                    activity.rvStreams.setAdapter(streamAdapter);
                    // Focus moves into the list only when DeviceUtils.isTvBox reports true for
                    // this activity.
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.rvStreams.requestFocus();
                    }
                    activity.refreshEmptyState();
                } else {
                    activity.refreshEmptyState();
                }
                return;
            }
            case 7: {
                SettingClearDataActivity activity = (SettingClearDataActivity) this.host;
                // cacheSize is set to the fixed text "0 MB" rather than measured again, and
                // updateCacheSize then shows it. This branch runs whether the background step
                // returned "1" or "0".
                activity.progressDialog.dismiss();
                activity.cacheSize = "0 MB";
                activity.updateCacheSize();
                Toasty.makeText(activity, activity.getResources().getString(R.string.clear_cache) + " Success", Toast.LENGTH_LONG);
                return;
            }
            case 6: {
                LocalStorageActivity activity = (LocalStorageActivity) this.host;
                if (activity.isFinishing()) return;
                // The dialog is dismissed only after the finishing check, so a finishing activity
                // keeps its dialog state untouched.
                activity.progressDialog.dismiss();
                if (!activity.videoList.isEmpty()) {
                    // The adapter is stored on the activity as videoAdapter as well as set on the
                    // grid.
                    SettingsListAdapter videoAdapter = activity.videoAdapter = new SettingsListAdapter(activity.videoList, new LocalStorageState(activity));
                    activity.videoGrid.setAdapter(videoAdapter);
                    // The search field is made visible and given its listeners only when there are
                    // videos to search.
                    EditText edtSearch = activity.findViewById(R.id.edt_search);
                    edtSearch.setVisibility(View.VISIBLE);
                    edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 8));
                    edtSearch.addTextChangedListener(new FieldTextWatcher(activity, 6));
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                return;
            }
            case 5: {
                FilterCategoriesActivity activity = (FilterCategoriesActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.categories.isEmpty()) {
                    // filter was loaded together with the categories in doInBackground and is
                    // handed to the adapter here.
                    FilterAdapter filterAdapter = new FilterAdapter(activity.categories, activity.filter, new ActionCallback(activity, 20));
                    activity.rv.setAdapter(filterAdapter);
                    activity.setEmpty();
                } else {
                    activity.setEmpty();
                }
                return;
            }
            case 4: {
                DownloadActivity activity = (DownloadActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // downloads holds only items that matched a temp file, so downloads without one
                // don't appear here.
                if (!activity.downloads.isEmpty()) {
                    DownloadAdapter downloadAdapter = new DownloadAdapter(activity, activity.downloads, new ActionRunnable(activity, 11));
                    activity.rv.setAdapter(downloadAdapter);
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.rv.requestFocus();
                    }
                    activity.setEmpty();
                } else {
                    activity.setEmpty();
                }
                return;
            }
            case 3: {
                CategoriesActivity activity = (CategoriesActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.categories.isEmpty()) {
                    // Kept on the activity as adapter. The search field appears only when
                    // categories were found.
                    CatchUpAdapter categoryAdapter = activity.adapter = new CatchUpAdapter(true, activity.categories, new CategoriesItemHandler(activity));
                    activity.rv.setAdapter(categoryAdapter);
                    EditText edtSearch = activity.findViewById(R.id.edt_search);
                    edtSearch.setVisibility(View.VISIBLE);
                    edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 3));
                    edtSearch.addTextChangedListener(new FieldTextWatcher(activity, 3));
                    activity.setEmpty();
                } else {
                    activity.setEmpty();
                }
                return;
            }
            case 2: {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // An empty list returns early after setEmpty, leaving the search field in its
                // existing state.
                if (activity.liveList.isEmpty()) {
                    activity.setEmpty();
                    return;
                }
                SettingsListAdapter liveAdapter = activity.adapter = new SettingsListAdapter(activity.liveList, new CatchUpLiveItemClickListener(activity));
                activity.rv.setAdapter(liveAdapter);
                EditText edtSearch = activity.findViewById(R.id.edt_search);
                edtSearch.setVisibility(View.VISIBLE);
                edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 2));
                edtSearch.addTextChangedListener(new FieldTextWatcher(activity, 2));
                activity.setEmpty();
                return;
            }
            case 1: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // With no parsed dates, setEmpty(false) runs and neither the tabs nor a programme
                // load are set up.
                if (activity.dateList.isEmpty()) {
                    activity.setEmpty(false);
                    return;
                }
                RecyclerView rvTab = activity.findViewById(R.id.rv_tab);
                // The date tabs scroll horizontally and don't take part in nested scrolling.
                rvTab.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                rvTab.setNestedScrollingEnabled(false);
                rvTab.setAdapter(new ChannelAdapter2(activity, activity.dateList, new CatchUpEpgHolder(activity)));
                // The DateItem that ListHelper.get(1, dateList) returns is passed to a new
                // DataTask, which is started straight away to load programmes for that date.
                DateItem dateItem = (DateItem) ListHelper.get(1, activity.dateList);
                new DataTask(activity, dateItem).execute(null);
                if (DeviceUtils.isTvBox(activity)) {
                    rvTab.requestFocus();
                }
                return;
            }
            case 0: {
                CatchUpActivity activity = (CatchUpActivity) this.host;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.categories.isEmpty()) {
                    CatchUpAdapter catchUpAdapter = activity.adapter = new CatchUpAdapter(false, activity.categories, new CatchUpCallback(activity));
                    activity.rv.setAdapter(catchUpAdapter);
                    EditText edtSearch = activity.findViewById(R.id.edt_search);
                    edtSearch.setVisibility(View.VISIBLE);
                    edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 1));
                    edtSearch.addTextChangedListener(new FieldTextWatcher(activity, 1));
                    activity.setEmpty();
                } else {
                    activity.setEmpty();
                }
                return;
            }
        }
    }

    /**
     * Kind 8 and every kind without its own case fall to default, so those kinds show no dialog.
     */
    @Override
    public void onPreExecute() {
        switch (this.kind) {
            default: {
                return;
            }
            case 7: {
                ((SettingClearDataActivity) this.host).progressDialog.show();
                return;
            }
            case 6: {
                LocalStorageActivity activity = (LocalStorageActivity) this.host;
                // The grid is hidden while the query runs.
                activity.videoGrid.setVisibility(View.GONE);
                activity.progressDialog.show();
                return;
            }
            case 5: {
                ((FilterCategoriesActivity) this.host).progressDialog.show();
                return;
            }
            case 4: {
                DownloadActivity activity = (DownloadActivity) this.host;
                // downloads is cleared here, not in doInBackground, so each run starts empty. The
                // empty view and list stay hidden until onPostExecute decides which to show.
                activity.downloads.clear();
                activity.emptyView.setVisibility(View.GONE);
                activity.rv.setVisibility(View.GONE);
                activity.progressDialog.show();
                return;
            }
            case 3: {
                ((CategoriesActivity) this.host).progressDialog.show();
                return;
            }
            case 2: {
                ((CatchUpLiveActivity) this.host).progressDialog.show();
                return;
            }
            case 1: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) this.host;
                // A finishing activity gets no dialog; the background work still runs.
                if (activity.isFinishing()) return;
                activity.progressDialog.show();
                return;
            }
            case 0: {
                ((CatchUpActivity) this.host).progressDialog.show();
                return;
            }
        }
    }
}
