/*
 * Loads data for one of six screens in three steps, with the constructor fixing the screen through
 * mode and host. onPreExecute shows a loading state and, for movies and series, advances the page.
 * doInBackground fills payload (or, in catch-up mode, the host's filteredEpgs) and returns "1" on
 * success or "0" if anything throws. onPostExecute reads that flag and the results to update the
 * host's lists and views. Movie and series runs copy the next ten items from the host's paged
 * list, catch-up runs keep EPG entries starting on one date, and the other modes fetch EPG items
 * or stations in one call.
 */
package app.browse;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionRunnable;
import app.adapters.ChannelAdapter2;
import app.adapters.FilterAdapter;
import adapter.RadioAdapter;
import model.DateItem;
import model.EpgItem;
import model.MovieItem2;
import config.ThemeSettings;
import app.ui.handlers.CatchUpEpgHolder;
import app.ui.handlers.PlayerClickListener;
import tasks.AsyncTaskBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lantevik.binge4k.R;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.RadioActivity;

public final class DataTask extends AsyncTaskBase {
    /**
     * Selects the branch in every callback: 0 movies, 1 series, 2 catch-up EPG, 3 and 4 the two
     * EPG screens, 5 radio. Any value outside 0 to 4 falls to the radio branch.
     */
    public final int mode;
    /**
     * The screen being loaded for. Each branch casts it to the type its mode implies, so mode and
     * host must always be set together, as the constructors do.
     */
    public final Object host;
    /**
     * A fresh list that collects results in every mode except 2, where it holds the selected
     * DateItem and the results go straight into the host's filteredEpgs. The list is final and
     * only grows, so a task is built anew for each load, as the click listeners do.
     */
    public final Serializable payload;

    public DataTask(MovieFragment movieFragment) {
        super();
        this.mode = 0;
        this.host = movieFragment;
        this.payload = new ArrayList();
    }

    public DataTask(SeriesFragment seriesFragment) {
        super();
        this.mode = 1;
        this.host = seriesFragment;
        this.payload = new ArrayList();
    }

    public DataTask(RadioActivity radioActivity) {
        super();
        this.mode = 5;
        this.host = radioActivity;
        this.payload = new ArrayList();
    }

    public DataTask(EPGOneActivity epgOneActivity) {
        super();
        this.mode = 3;
        this.host = epgOneActivity;
        this.payload = new ArrayList();
    }

    public DataTask(EPGTwoActivity epgTwoActivity) {
        super();
        this.mode = 4;
        this.host = epgTwoActivity;
        this.payload = new ArrayList();
    }

    public DataTask(CatchUpEpgActivity catchUpEpgActivity, DateItem dateItem) {
        super();
        this.mode = 2;
        this.host = catchUpEpgActivity;
        this.payload = dateItem;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                MovieFragment movieFragment = (MovieFragment) this.host;
                movieFragment.hasLoaded = true;
                // The page is advanced here, before doInBackground reads it, so a run starting
                // from page 1 reads page 2, which begins at index 10 of pagedMovies.
                movieFragment.page++;
                // The button stays hidden until onPostExecute gets a non-empty page, so a second
                // tap cannot start an overlapping load in the meantime.
                movieFragment.loadMoreButton.setVisibility(View.GONE);
                movieFragment.loadMoreBar.setVisibility(View.VISIBLE);
                return;

            case 1:
                SeriesFragment seriesFragment = (SeriesFragment) this.host;
                seriesFragment.hasLoaded = true;
                seriesFragment.page++;
                seriesFragment.loadMoreButton.setVisibility(View.GONE);
                seriesFragment.loadMoreBar.setVisibility(View.VISIBLE);
                return;

            case 2:
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.host;
                catchUpEpgActivity.loadingView.setVisibility(View.VISIBLE);
                catchUpEpgActivity.noDataView.setVisibility(View.GONE);
                catchUpEpgActivity.findViewById(R.id.rv_epg).setVisibility(View.GONE);
                // Entries from a previously chosen date are dropped before the new filter appends
                // to the same list.
                if (!catchUpEpgActivity.filteredEpgs.isEmpty()) {
                    catchUpEpgActivity.filteredEpgs.clear();
                    return;
                }
                return;

            case 3:
                ((EPGOneActivity) this.host).progressBar.setVisibility(View.VISIBLE);
                return;

            case 4:
                ((EPGTwoActivity) this.host).progressBar.setVisibility(View.VISIBLE);
                return;

            // Mode 5 lands here; the radio screen shows a blocking dialog rather than a bar.
            default:
                ((RadioActivity) this.host).progressDialog.show();
                return;
        }
    }

    @Override
    public final String doInBackground(Object obj) {
        // Every branch returns either "1" or this "0", and onPostExecute compares only against
        // "1".
        String str = "0";
        switch (this.mode) {
            case 0: // next page of movies
                MovieFragment movieFragment = (MovieFragment) this.host;
                try {
                    ArrayList arrayList = movieFragment.pagedMovies;
                    if (!arrayList.isEmpty()) {
                        // Items come from index (page - 1) * 10 up to ten further, capped at the
                        // list size. With 25 paged movies, page 2 copies 10 to 19 and page 3
                        // copies 20 to 24. Page 4 starts at 30, copies nothing and leaves payload
                        // empty, which onPostExecute treats as the end.
                        int i = (movieFragment.page - 1) * 10;
                        int min = Math.min(i + 10, arrayList.size());
                        while (i < min) {
                            ((ArrayList) this.payload).add((MovieItem2) arrayList.get(i));
                            i++;
                        }
                    }
                    // An empty source list also counts as success, giving an empty payload.
                    return "1";
                } catch (Exception e) {
                    return str;
                }

            case 1: // next page of series
                SeriesFragment seriesFragment = (SeriesFragment) this.host;
                try {
                    ArrayList arrayList = seriesFragment.pagedSeries;
                    if (!arrayList.isEmpty()) {
                        // Same paging as for movies: ten series per page from pagedSeries,
                        // starting at (page - 1) * 10.
                        int i = (seriesFragment.page - 1) * 10;
                        int min = Math.min(i + 10, arrayList.size());
                        while (i < min) {
                            ((ArrayList) this.payload).add((MovieItem2) arrayList.get(i));
                            i++;
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return str;
                }

            case 2:  // CatchUp EPG entries of the selected date
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.host;
                try {
                    // Each start time is parsed with the host's own format and rewritten as
                    // year-month-day, so it can be compared as text with the DateItem's date.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    for (int i = 0; i < catchUpEpgActivity.epgList.size(); i++) {
                        // A start time that fails to parse throws out of the whole loop. The run
                        // then returns "0" even if some entries were already added, and
                        // onPostExecute shows the empty state.
                        Date parsedDate = catchUpEpgActivity.dateFormat.parse(((EpgItem) catchUpEpgActivity.epgList.get(i)).startTime);
                        if (parsedDate != null) {
                            String formattedDate = inputFormat.format(parsedDate);
                            if (((DateItem) this.payload).date.equals(formattedDate)) {
                                catchUpEpgActivity.filteredEpgs.add((EpgItem) catchUpEpgActivity.epgList.get(i));
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return str;
                }

            case 3:  // EPGOneActivity EPG fetch
                try {
                    ((ArrayList) this.payload).addAll(((EPGOneActivity) this.host).epgSource.getEpgItems(((EPGOneActivity) this.host).channelIndex));
                    return "1";
                } catch (Exception e) {
                    return str;
                }

            case 4:  // EPGTwoActivity EPG fetch
                try {
                    ((ArrayList) this.payload).addAll(((EPGTwoActivity) this.host).epgSource.getEpgItems(((EPGTwoActivity) this.host).channelIndex));
                    return "1";
                } catch (Exception e) {
                    return str;
                }

            default: // RadioActivity stations load
                try {
                    ((ArrayList) this.payload).addAll(((RadioActivity) this.host).stationSource.getStations());
                    return "1";
                } catch (Exception e) {
                    return str;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                MovieFragment movieFragment = (MovieFragment) this.host;
                // A fragment no longer attached to an activity gets no view updates, and the
                // fetched page is dropped.
                if (movieFragment.getActivity() != null) {
                    ArrayList mData = (ArrayList) this.payload;
                    if (str.equals("1")) {
                        // An empty page means no more items: the bar goes away and the load-more
                        // button, hidden in onPreExecute, stays hidden, as it also does after a
                        // failure.
                        if (mData.isEmpty()) {
                            movieFragment.loadMoreBar.setVisibility(View.GONE);
                        } else {
                            movieFragment.movies.addAll(mData);
                            // hasLoaded was set in onPreExecute, so showMovies only notifies the
                            // existing adapter.
                            movieFragment.showMovies();
                            movieFragment.loadMoreButton.setVisibility(View.VISIBLE);
                            movieFragment.loadMoreBar.setVisibility(View.GONE);
                        }
                    } else {
                        movieFragment.loadMoreBar.setVisibility(View.GONE);
                    }
                    break;
                }
                break;

            case 1:
                SeriesFragment seriesFragment = (SeriesFragment) this.host;
                if (seriesFragment.getActivity() != null) {
                    ArrayList mData = (ArrayList) this.payload;
                    if (str.equals("1")) {
                        if (mData.isEmpty()) {
                            seriesFragment.loadMoreBar.setVisibility(View.GONE);
                        } else {
                            seriesFragment.series.addAll(mData);
                            seriesFragment.showSeries();
                            seriesFragment.loadMoreButton.setVisibility(View.VISIBLE);
                            seriesFragment.loadMoreBar.setVisibility(View.GONE);
                        }
                    } else {
                        seriesFragment.loadMoreBar.setVisibility(View.GONE);
                    }
                    break;
                }
                break;

            case 2: // CatchUp EPG
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.host;
                // A finishing activity is left untouched, loading view included.
                if (catchUpEpgActivity.isFinishing()) return;
                catchUpEpgActivity.loadingView.setVisibility(View.GONE);
                // An empty filter result and a failed run both end in the empty state. Only a
                // non-empty result builds a new vertical adapter over filteredEpgs.
                if (catchUpEpgActivity.filteredEpgs.isEmpty() || !str.equals("1")) {
                    catchUpEpgActivity.showEmptyState(true);
                } else {
                    RecyclerView recyclerView = catchUpEpgActivity.findViewById(R.id.rv_epg);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    FilterAdapter filterAdapter = new FilterAdapter(Boolean.valueOf(catchUpEpgActivity.handler.isTvEnabled()), catchUpEpgActivity.filteredEpgs, new CatchUpEpgHolder(catchUpEpgActivity));
                    recyclerView.setAdapter(filterAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;

            case 3: // EPGOneActivity
                ArrayList mData = (ArrayList) this.payload;
                EPGOneActivity epgOneActivity = (EPGOneActivity) this.host;
                if (epgOneActivity.isFinishing()) return;
                epgOneActivity.progressBar.setVisibility(View.GONE);
                if (mData.isEmpty()) {
                    epgOneActivity.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    epgOneActivity.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
                } else {
                    epgOneActivity.epgItems.addAll(mData);
                    epgOneActivity.epgAdapter = new ChannelAdapter2(epgOneActivity, epgOneActivity.epgItems, new ActionRunnable(epgOneActivity, 18));
                    epgOneActivity.epgRecycler.setAdapter(epgOneActivity.epgAdapter);
                    // The selection is set after the adapter is attached, and notifyDataSetChanged
                    // makes the rows redraw with it.
                    epgOneActivity.epgAdapter.selectedItem = epgOneActivity.epgSelection;
                    epgOneActivity.epgAdapter.notifyDataSetChanged();
                    epgOneActivity.refreshEpgViews();
                }
                break;

            case 4: // EPGTwoActivity
                ArrayList mData2 = (ArrayList) this.payload;
                EPGTwoActivity epgTwoActivity = (EPGTwoActivity) this.host;
                if (epgTwoActivity.isFinishing()) return;
                epgTwoActivity.progressBar.setVisibility(View.GONE);
                if (mData2.isEmpty()) {
                    epgTwoActivity.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    epgTwoActivity.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
                } else {
                    epgTwoActivity.epgItems.addAll(mData2);
                    epgTwoActivity.epgAdapter = new ChannelAdapter2(epgTwoActivity, epgTwoActivity.epgItems, new ActionRunnable(epgTwoActivity, 19));
                    epgTwoActivity.epgRecycler.setAdapter(epgTwoActivity.epgAdapter);
                    // Unlike the first EPG screen, this one also applies the stored selection
                    // through the activity and then wires the player view's click.
                    epgTwoActivity.applySelection(epgTwoActivity.epgSelection);
                    epgTwoActivity.epgAdapter.selectedItem = epgTwoActivity.epgSelection;
                    epgTwoActivity.epgAdapter.notifyDataSetChanged();
                    epgTwoActivity.findViewById(R.id.vw_player).setOnClickListener(new PlayerClickListener(epgTwoActivity, 1));
                }
                break;

            default: // RadioActivity
                ArrayList mData3 = (ArrayList) this.payload;
                RadioActivity rvt = (RadioActivity) this.host;
                if (rvt.isFinishing()) return;
                rvt.progressDialog.dismiss();
                // With no stations, only the empty view is refreshed; the shared station list and
                // selection keep their earlier values.
                if (mData3.isEmpty()) {
                    rvt.updateEmptyState();
                } else {
                    rvt.stations.addAll(mData3);
                    // The selected index is reset to 0, and allStations is filled anew.
                    ThemeSettings.selectedIndex = 0;
                    ThemeSettings.allStations.clear();
                    ThemeSettings.allStations.addAll(rvt.stations);
                    rvt.loadStations();
                    RadioAdapter adapter = new RadioAdapter(rvt, rvt.stations, new ActionRunnable(rvt, 27));
                    rvt.stationRecycler.setAdapter(adapter);
                    rvt.updateEmptyState();
                }
                break;
        }
    }
}
