/*
 * Runs one of seven jobs, chosen by the constructor that built the task: refreshing cached live,
 * movie and series lists at launch, fetching posters or accounts from a remote endpoint, building
 * movie or series category rows, saving an encrypted single stream entry, or loading a movie's
 * cast. Each constructor fixes mode and packs its inputs and output holders into the three untyped
 * fields target, store and source, whose meaning changes with mode. onPreExecute sets up the
 * screen, doInBackground does the work and returns a string code, and onPostExecute reads that
 * code for the same mode. In that code "1" means success and "0" failure, and mode 0 also returns
 * "2" when no refresh was due.
 */
package app.loader;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MovieFragment;
import app.browse.SeriesFragment;

import app.core.Wrapper;

import app.adapters.CastAdapter;

import app.ui.handlers.AddUrlRunnable;
import app.ui.handlers.FlexibleCallback;
import app.ui.handlers.LauncherHolder;

import interfaces.CategoryLoader;

import config.ApiConfig;

import model.CastMember;
import model.MovieItem2;
import model.PosterItem;
import model.Account;

import tasks.AsyncTaskBase;
import util.RandomHolder;

import data.LogoutTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import request.RequestConfig;

import lantevik.binge4k.R;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.LauncherActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import sort.SortComparator;

import utils.DisplayUtils;

import actions.ActionRunnable;

import config.ThemeSettings;

// Background task that runs one of several loading jobs, selected by mode
public final class DataLoadTask extends AsyncTaskBase {
    /**
     * Selects the branch in every callback: 0 launch refresh, 1 posters, 2 accounts, 3 movie rows,
     * 4 series rows, 5 single URL save, 6 cast; it is set once by the constructor.
     */
    public final int mode;
    /**
     * Holds where results go: the launcher holder in mode 0, the result list in modes 1 and 2, and
     * the fragment or activity in modes 3 to 6.
     */
    public final Object target;
    /**
     * Mode 0 uses a LogoutTask as a key-value store for the update date, counts and cached JSON;
     * modes 1 and 2 keep request parameters; modes 3 and 4 keep the category list; mode 5 keeps
     * the entry name; mode 6 keeps the collected cast list.
     */
    public final Object store;
    /**
     * Mode 0 keeps an ApiConfig for server address, credentials and preferences; modes 1 and 2
     * keep the listener told of start and end; modes 3 and 4 keep the slider list; mode 5 keeps
     * the stream URL; mode 6 keeps the movie id.
     */
    public final Object source;

    /**
     * The activity is only used to build the config and the store; the holder is kept so the
     * splash progress and next screen can be reached from onPreExecute and onPostExecute.
     */
    public DataLoadTask(LauncherActivity activity, LauncherHolder holder) {
        this.mode = 0;
        this.target = holder;
        this.source = new ApiConfig(activity);
        this.store = new LogoutTask(activity, 0);
    }

    /**
     * The empty list in target is filled in the background and then handed to the loader's onEnd
     * along with the result code.
     */
    public DataLoadTask(CategoryLoader loader, RequestConfig cfg) {
        this.mode = 1;
        this.target = new ArrayList<>();
        this.source = loader;
        this.store = cfg;
    }

    /**
     * Same shape as the poster constructor, but the list collects Account entries for the
     * runnable.
     */
    public DataLoadTask(ActionRunnable runnable, RequestConfig cfg) {
        this.mode = 2;
        this.target = new ArrayList<>();
        this.source = runnable;
        this.store = cfg;
    }

    /**
     * Both strings are kept raw here and only encrypted inside doInBackground.
     */
    public DataLoadTask(AddSingleURLActivity activity, String anyName, String singleUrl) {
        this.mode = 5;
        this.target   = activity;
        this.store    = anyName;
        this.source   = singleUrl;
    }

    /**
     * Both lists start empty so the background step can addAll into them; store receives the
     * categories and source the slider items.
     */
    public DataLoadTask(MovieFragment fragment) {
        this.mode = 3;
        this.target = fragment;
        this.store = new ArrayList<>();
        this.source = new ArrayList<>();
    }

    /**
     * Series counterpart of the movie constructor, with the same roles for the two lists.
     */
    public DataLoadTask(SeriesFragment fragment) {
        this.mode = 4;
        this.target = fragment;
        this.store = new ArrayList<>();
        this.source = new ArrayList<>();
    }

    /**
     * The cast list is created here and read again in onPostExecute, so it lives as long as the
     * task does.
     */
    public DataLoadTask(DetailsMovieActivity activity, String streamId) {
        this.mode = 6;
        this.target = activity;
        this.source = streamId;
        this.store = new ArrayList<CastMember>();
    }

    /**
     * Each branch catches its own exceptions, so the caller only ever gets "0", "1" or, for mode
     * 0, "2"; the param argument is not read.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String doInBackground(Object param) {
        switch (mode) {

            case 0: {
                String response2 = "0";
                try {
                    // needsUpdate may itself store the current time when no date existed; the date
                    // written next overwrites it with almost the same time.
                    if (needsUpdate()) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        ((LogoutTask) store).putString("update_date", formatter.format(calendar.getTime()));
                        // Each update method swallows its own errors, so one failure does not stop
                        // the others and this branch still returns "1".
                        updateSeries();
                        updateMovies();
                        updateLiveStreams();
                        response2 = "1";
                    } else {
                        // Not due yet; onPostExecute moves on to the next screen whatever code
                        // arrives.
                        response2 = "2";
                    }
                } catch (Exception ignored) {
                }
                return response2;
            }

            case 1: {
                String response22 = "0";
                try {
                    // The request body comes from the RequestConfig given to the constructor; the
                    // fetched text briefly replaces the status until parsing ends.
                    response22 = RandomHolder.fetchUrl(
                            "https://streams.example/api",
                            (RequestConfig) store
                    );
                    JSONObject mainJson2 = new JSONObject(response22);
                    // A missing top-level array throws, and the result falls back to "0".
                    JSONArray jsonArray2 = mainJson2.getJSONArray("LANTEVIK_APP");
                    for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                        JSONObject objJson2 = jsonArray2.getJSONObject(i2);
                        // Entries carrying a success key are status messages rather than posters,
                        // so they add nothing to the list.
                        if (objJson2.has("success")) {
                            objJson2.getString("success");
                            objJson2.getString("MSG");
                            continue;
                        }
                        // A poster missing this field throws; posters added before it stay in the
                        // list that onEnd receives with "0".
                        String imageUrl2 = objJson2.getString("poster_image");
                        PosterItem posterItem = new PosterItem(imageUrl2);
                        ((ArrayList<PosterItem>) target).add(posterItem);
                    }
                    response22 = "1";
                } catch (Exception e2) {
                    response22 = "0";
                }
                return response22;
            }

            case 2: {
                String response23 = "0";
                try {
                    response23 = RandomHolder.fetchUrl(
                            "https://streams.example/api",
                            (RequestConfig) store
                    );
                    JSONObject mainJson3 = new JSONObject(response23);
                    // Parsed the same way as the poster branch, but each entry becomes an Account.
                    JSONArray jsonArray3 = mainJson3.getJSONArray("LANTEVIK_APP");
                    for (int i3 = 0; i3 < jsonArray3.length(); i3++) {
                        JSONObject objJson3 = jsonArray3.getJSONObject(i3);
                        if (objJson3.has("success")) {
                            objJson3.getString("success");
                            objJson3.getString("MSG");
                            continue;
                        }
                        // Every field read here is required; one absent field ends the loop with
                        // "0", and accounts already added remain in the list.
                        String id            = objJson3.getString("id");
                        String type          = objJson3.getString("user_type");
                        String name          = objJson3.getString("user_name");
                        String password      = objJson3.getString("user_password");
                        String dns           = objJson3.getString("dns_base");

                        Account account = new Account(type, name, password, dns);
                        ((ArrayList<Account>) target).add(account);
                    }
                    response23 = "1";
                } catch (Exception e3) {
                    response23 = "0";
                }
                return response23;
            }

            case 3: {
                MovieFragment fr = (MovieFragment) target;
                ArrayList catList = (ArrayList) store;
                ArrayList catSlider = (ArrayList) source;
                try {
                    // Both lists are filled from the fragment's download helper; the first call
                    // reads categories stored under the movie category key.
                    catList.addAll(fr.downloadHelper.getCategories("json_movie_cat"));
                    catSlider.addAll(fr.downloadHelper.getMovieCategories());
                    if (!catSlider.isEmpty()) {
                        // Sorted with comparator option 4 and then reversed, which gives the
                        // opposite of that comparator's order.
                        Collections.sort(catSlider, new SortComparator(4));
                        Collections.reverse(catSlider);
                    }
                    // Both lists must have content; an empty one reports "0", and onPostExecute
                    // then removes the saved movie date.
                    if (catList.isEmpty() || catSlider.isEmpty()) return "0";
                    // The slider row goes into pagedMovies first and the category rows are
                    // appended after it.
                    fr.addSliderRow(fr.pagedMovies, catSlider);
                    MovieFragment.buildCategoryRows(catList, fr.pagedMovies, catSlider);
                    ArrayList<MovieItem2> pagedItems = fr.pagedMovies;
                    if (!pagedItems.isEmpty()) {
                        // five items per page
                        int startPos = (fr.page - 1) * 5;
                        // page is 1-based: page 2 with 8 paged items gives start 5 and end min(10,
                        // 8) = 8, copying items 5 to 7. A start past the end copies nothing, and
                        // page 0 gives start -5, whose get throws and returns "0".
                        int endPos = Math.min(startPos + 5, pagedItems.size());
                        for (int i4 = startPos; i4 < endPos; i4++) {
                            fr.movies.add(pagedItems.get(i4));
                        }
                    }
                    return "1";
                } catch (Exception e4) {
                    return "0";
                }
            }

            case 4: {
                SeriesFragment fr = (SeriesFragment) target;
                ArrayList catList2 = (ArrayList) store;
                ArrayList catSlider2 = (ArrayList) source;
                try {
                    // Same steps as the movie branch, using the series category key, comparator
                    // option 5 and the series lists.
                    catList2.addAll(fr.downloadHelper.getCategories("json_series_cat"));
                    catSlider2.addAll(fr.downloadHelper.getSeriesCategories());
                    if (!catSlider2.isEmpty()) {
                        Collections.sort(catSlider2, new SortComparator(5));
                        Collections.reverse(catSlider2);
                    }
                    // An empty list reports "0", which removes the saved series date in
                    // onPostExecute.
                    if (catList2.isEmpty() || catSlider2.isEmpty()) return "0";
                    fr.addSliderRow(fr.pagedSeries, catSlider2);
                    SeriesFragment.buildCategoryRows(catList2, fr.pagedSeries, catSlider2);
                    ArrayList<MovieItem2> pagedItems2 = fr.pagedSeries;
                    if (!pagedItems2.isEmpty()) {
                        // five items per page
                        int startPos2 = (fr.page - 1) * 5;
                        // Same 1-based paging as movies, five per page, copied into fr.series.
                        int endPos2 = Math.min(startPos2 + 5, pagedItems2.size());
                        for (int i5 = startPos2; i5 < endPos2; i5++) {
                            fr.series.add(pagedItems2.get(i5));
                        }
                    }
                    return "1";
                } catch (Exception e5) {
                    return "0";
                }
            }

            case 5: {
                String result5 = "0";
                try {
                    // The casts sit inside the outer try, so a wrong type in any slot also ends
                    // with "0".
                    AddSingleURLActivity activity5 = (AddSingleURLActivity) target;
                    String anyName   = (String) store;
                    String singleUrl = (String) source;
                    // The wrapper comes from the same helper that owns the database written below.
                    Wrapper wrapper  = activity5.adsHelper.wrapper;
                    try {
                        String encryptedName = wrapper.encrypt(anyName);
                        // Spaces in the URL are turned into %20 before it is encrypted.
                        String encryptedUrl  = wrapper.encrypt(singleUrl.replace(" ", "%20"));
                        // encrypt answers "null" when it fails
                        if (encryptedName.equals("null") || encryptedUrl.equals("null")) return result5;
                        ContentValues values = new ContentValues();
                        values.put("any_name",   encryptedName);
                        values.put("single_url", encryptedUrl);
                        // insertOrThrow raises on a failed insert, so a row that is not written
                        // reaches the inner catch and returns "0".
                        activity5.adsHelper.database.insertOrThrow(
                                "single", null, values);
                    } catch (Exception e5) {
                        // the entry was not stored
                        return result5;
                    }
                    // Reached only when both encryptions gave a value and the insert returned
                    // normally.
                    result5 = "1";
                } catch (Exception ignored) {
                }
                return result5;
            }

            case 6: {
                String response = "";
                try {
                    String movieId = (String) source;
                    DetailsMovieActivity loadCastsActivity = (DetailsMovieActivity) target;
                    // The key is read with an empty default, so a missing key is sent as an empty
                    // string.
                    String tmdbApiKey = ((SharedPreferences) loadCastsActivity.prefsHolder.sharedPreferences).getString("tmdb_key", "");
                    if (movieId != null && tmdbApiKey != null) {
                        // The credits URL is built from the movie id and fetched with the key
                        // passed separately.
                        response = RandomHolder.fetchTmdb(
                                ThemoviedbAPI.getMovieCredits(movieId),
                                tmdbApiKey
                        );
                    } else {
                        return "0";
                    }
                    JSONObject json = new JSONObject(response);
                    // The response must hold a cast array; without it the branch returns "0".
                    JSONArray castArray = json.getJSONArray("cast");
                    for (int i = 0; i < castArray.length(); i++) {
                        JSONObject castObj = castArray.getJSONObject(i);
                        String castId = castObj.getString("id");
                        String castName = castObj.getString("name");
                        String profilePath;
                        // An empty profile path becomes the text "null"; a non-empty one has
                        // spaces escaped as %20. A missing profile_path field throws, ending with
                        // "0" while earlier members stay in the list.
                        if (castObj.getString("profile_path").isEmpty()) {
                            profilePath = "null";
                        } else {
                            profilePath = castObj.getString("profile_path");
                            profilePath = profilePath.replace(" ", "%20");
                        }
                        CastMember member = new CastMember(castName, profilePath);
                        ((ArrayList<CastMember>) store).add(member);
                    }
                    response = "1";
                } catch (Exception e) {
                    response = "0";
                }
                return response;
            }

            default:
                return "0";
        }
    }

    /**
     * Works with the code from doInBackground; modes 3 to 6 first check that the fragment is
     * attached or the activity is not finishing before touching views.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(Object param) {
        switch (mode) {

            case 0: {
                LauncherActivity activity0 = ((LauncherHolder) target).activity;
                // The refresh code is not checked: the splash progress is hidden and the next
                // screen opened whether the refresh ran, was skipped or failed.
                if (!activity0.isFinishing()) {
                    activity0.splashProgress.setVisibility(View.GONE);
                    DisplayUtils.launchNext(activity0);
                }
                // Called outside the finishing check, so it runs on every outcome of mode 0.
                shutDown();
                return;
            }

            case 1: {
                // The listener receives the code with the list, which may be partly filled when
                // the code is "0".
                String result = (String) param;
                ((CategoryLoader) source).onEnd(result, (ArrayList<PosterItem>) target);
                return;
            }

            case 2: {
                String result = (String) param;
                ((ActionRunnable) source).onEnd(result, (ArrayList<Account>) target);
                return;
            }

            case 3: {
                String result = (String) param;
                MovieFragment fr = (MovieFragment) target;
                if (fr.getActivity() != null) {
                    if (result.equals("1")) {
                        fr.showMovies();
                    } else {
                        fr.loadingBar.setVisibility(View.GONE);
                        // Any failure, including an empty category list, hides the bar, removes
                        // the saved movie date and shows a no-data message.
                        fr.sharedPrefs.removeDate("date_movies");
                        Toasty.makeText(fr.getActivity(), fr.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                    }
                }
                return;
            }

            case 4: {
                String result2 = (String) param;
                SeriesFragment fr2 = (SeriesFragment) target;
                if (fr2.getActivity() != null) {
                    if (result2.equals("1")) {
                        fr2.showSeries();
                        // seriesLoaded is set after a shown load and cleared on failure, so it
                        // reflects the last finished load.
                        fr2.seriesLoaded = true;
                    } else {
                        fr2.seriesLoaded = false;
                        fr2.loadingBar.setVisibility(View.GONE);
                        fr2.sharedPrefs.removeDate("date_series");
                        Toasty.makeText(fr2.getActivity(), fr2.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                    }
                }
                return;
            }

            case 5: {
                String result = (String) param;
                AddSingleURLActivity activity5 = (AddSingleURLActivity) target;
                if (!activity5.isFinishing()) {
                    activity5.loadingDialog.dismiss();
                    if (result.equals("1")) {
                        // Saving the login type before posting means it is already stored when the
                        // runnable runs 500 ms later on the main looper.
                        activity5.spHelper.setLoginType("single_stream");
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new AddUrlRunnable(activity5, 1), 500);
                    } else {
                        AddSingleURLActivity.setLoadingState(activity5, true);
                        // Shown after the dialog is dismissed and the loading state is restored.
                        Toasty.makeText(activity5, activity5.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
                    }
                }
                return;
            }

            case 6: {
                String result = (String) param;
                DetailsMovieActivity activity6 = (DetailsMovieActivity) target;
                if (!activity6.isFinishing()) {
                    // The progress bar is hidden on every outcome; on "0" the heading shown in
                    // onPreExecute stays visible and the list stays hidden.
                    activity6.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    if (result.equals("1")) {
                        ArrayList<CastMember> castMembers = (ArrayList<CastMember>) store;
                        // An empty cast hides the heading; a filled one gets a horizontal list
                        // whose adapter and callback share the same list object.
                        if (castMembers != null && !castMembers.isEmpty()) {
                            RecyclerView castRecyclerView = activity6.findViewById(R.id.rv_cast);
                            RecyclerView.LayoutManager castLayoutManager =
                                    new LinearLayoutManager(activity6,
                                            LinearLayoutManager.HORIZONTAL, false);
                            castRecyclerView.setLayoutManager(castLayoutManager);
                            castRecyclerView.setItemAnimator(new e5.k_2());
                            FlexibleCallback callback = new FlexibleCallback(activity6, castMembers);
                            CastAdapter adapter = new CastAdapter(castMembers, callback, 3);
                            castRecyclerView.setAdapter(adapter);
                            activity6.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                            activity6.findViewById(R.id.rv_cast).setVisibility(View.VISIBLE);
                        } else {
                            activity6.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Shows each mode's loading state before the background step; modes 1 and 2 leave that to the
     * listener's onStart.
     */
    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                ((LauncherHolder) target).activity.splashProgress.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((CategoryLoader) source).onStart();
                return;
            case 2:
                ((ActionRunnable) source).onStart();
                return;
            case 3:
                ((MovieFragment) target).loadingBar.setVisibility(View.VISIBLE);
                return;
            case 4:
                ((SeriesFragment) target).loadingBar.setVisibility(View.VISIBLE);
                return;
            case 5:
                // This is paired with setLoadingState(true) in onPostExecute when the result is
                // not "1".
                AddSingleURLActivity.setLoadingState((AddSingleURLActivity) target, false);
                ((AddSingleURLActivity) target).loadingDialog.show();
                return;
            case 6: {
                DetailsMovieActivity activity6 = (DetailsMovieActivity) target;
                // The heading and progress bar show while loading. The list stays hidden until
                // onPostExecute fills it.
                activity6.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                activity6.findViewById(R.id.pb_cast).setVisibility(View.VISIBLE);
                activity6.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Compares whole hours since the stored update date with the add_data preference. With no date
     * yet it stores the current time and returns true, so the first launch refreshes at once.
     */
    public boolean needsUpdate() {
        // Skip update if it hasn't been long enough
        String date = ((LogoutTask) store).getString("update_date", "");
        if(date.isEmpty()){
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            ((LogoutTask) store).putString("update_date", formatter.format(calendar.getTime()));
            return true;
        }

        String isUpdateDate = ((LogoutTask) store).getString("update_date", "");
        // interval in hours
        int isTime = ((SharedPreferences) ((ApiConfig) source).sharedPreferences).getInt("add_data", 5);

        boolean isTimeEnabled;
        try {
            if (isUpdateDate.isEmpty()) {
                isTimeEnabled = false;
            } else {
                Date dateFormatU = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(isUpdateDate);
                // Elapsed time is cut to whole hours: with an interval of 5, 5 h 59 min gives diff
                // 5 and no refresh, while 6 h 1 min gives 6 and a refresh.
                int diff = (int) ((new Date().getTime() - dateFormatU.getTime()) / 1000 / 3600);
                isTimeEnabled = (diff > isTime);
            }
        } catch (Exception e) {
            isTimeEnabled = false;
        }

        // A date that fails to parse counts as not due.
        return isTimeEnabled;
    } 

    /**
     * Refreshes the cached live list only when a live date is already stored and auto_update_live,
     * true by default, is on. It posts the get_live_streams action with the stored credentials to
     * player_api.php on the configured server.
     */
    public void updateLiveStreams() {
        try {
            if(!((ApiConfig) source).getDate("date_tv").isEmpty()){
                String date = ((ApiConfig) source).getDate("date_tv");
                if (((SharedPreferences) ((ApiConfig) source).sharedPreferences).getBoolean("auto_update_live", true)) {
                    if (!date.isEmpty()) {
                        String apiUrl = ((ApiConfig) source).buildUrl("player_api.php");

                        String actionTag = "get_live_streams";
                        String username = ((ApiConfig) source).getUsername();
                        String password = ((ApiConfig) source).getPassword();
                        RequestConfig postParams = RandomHolder.buildParams(actionTag, username, password);

                        String liveResponse = RandomHolder.fetchUrl(apiUrl, postParams);

                        if (!liveResponse.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(liveResponse);
                            // The response must parse as a JSON array. An empty array, or one as
                            // long as the stored count, leaves the cache as it is even if entries
                            // changed; otherwise the count and raw text are saved together and
                            // both static flags set to "1".
                            if (jsonArray.length() != 0 && jsonArray.length() != ((LogoutTask) store).getLiveCount()) {
                                ((LogoutTask) store).putInt("live_size_all", jsonArray.length());
                                ((LogoutTask) store).putString("json_live", liveResponse);
                                ThemeSettings.refreshLiveTv = ThemeSettings.liveTvRenew = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Same steps as updateLiveStreams for movies: the date_movies date, auto_update_movies
     * preference and get_vod_streams action, saving under the movie count and JSON keys.
     */
    public void updateMovies() {
        try {
            if(!((ApiConfig) source).getDate("date_movies").isEmpty()){
                String date = ((ApiConfig) source).getDate("date_movies");
                if (((SharedPreferences) ((ApiConfig) source).sharedPreferences).getBoolean("auto_update_movies", true)) {
                    if (!date.isEmpty()) {
                        String apiUrl = ((ApiConfig) source).buildUrl("player_api.php");

                        String actionTag = "get_vod_streams";
                        String username = ((ApiConfig) source).getUsername();
                        String password = ((ApiConfig) source).getPassword();
                        RequestConfig postParams = RandomHolder.buildParams(actionTag, username, password);

                        String vodResponse = RandomHolder.fetchUrl(apiUrl, postParams);

                        if (!vodResponse.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(vodResponse);
                            // Only a non-empty list whose length differs from the stored movie
                            // count is saved; a parse error is swallowed by the outer catch and
                            // leaves the cache untouched.
                            if (jsonArray.length() != 0 && jsonArray.length() != ((LogoutTask) store).getMovieCount()) {
                                ((LogoutTask) store).putInt("movie_size_all", jsonArray.length());
                                ((LogoutTask) store).putString("json_movie", vodResponse);
                                ThemeSettings.refreshMovies = ThemeSettings.movieRenew = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * Series version of the same refresh, using date_series, auto_update_series and the get_series
     * action.
     */
    public void updateSeries() {
        try {
            if(!((ApiConfig) source).getDate("date_series").isEmpty()){
                String date = ((ApiConfig) source).getDate("date_series");
                if (((SharedPreferences) ((ApiConfig) source).sharedPreferences).getBoolean("auto_update_series", true)) {
                    if (!date.isEmpty()) {
                        String apiUrl = ((ApiConfig) source).buildUrl("player_api.php");

                        String actionTag = "get_series";
                        String username = ((ApiConfig) source).getUsername();
                        String password = ((ApiConfig) source).getPassword();
                        RequestConfig postParams = RandomHolder.buildParams(actionTag, username, password);

                        String seriesResponse = RandomHolder.fetchUrl(apiUrl, postParams);

                        if (!seriesResponse.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(seriesResponse);
                            // The same length rule applies: a changed, non-empty series list
                            // replaces the cache and sets both series flags to "1".
                            if (jsonArray.length() != 0 && jsonArray.length() != ((LogoutTask) store).getSeriesCount()) {
                                ((LogoutTask) store).putInt("series_size_all", jsonArray.length());
                                ((LogoutTask) store).putString("json_series", seriesResponse);
                                ThemeSettings.refreshSeries = ThemeSettings.serialsRenew = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
