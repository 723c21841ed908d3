/*
 * Drives one list in one of five modes, and the constructor chosen fixes the mode. mode then
 * decides the row layout in onCreateViewHolder, the binding in onBindViewHolder, and what context
 * holds. The home modes build their rows in code rather than from a layout: each row gets a
 * horizontal RecyclerView, alone for the slider and under a title otherwise. Each strip gets a
 * child adapter that points back here, so a card click arrives as onChildClick or onSeriesSelect
 * with the row and card positions. Catch-up times pass through clock, and movie card clicks read
 * the stored login type to choose between playing and opening details.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.click.ClickListener;
import app.ui.handlers.CatchUpEpgHolder;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import model.Account;
import model.CategoryItem;
import model.EpgItem;
import model.MovieItem;
import model.MovieItem2;
import model.SeriesItem;

/**
 * Three lists, by mode: 0 the categories of the filter screen as checkboxes (a category in the
 * stored filter starts checked; ActionClickListener2 toggles it through the screen held by
 * context), 1 the catch-up programmes of one day (click kind 9 replays an archived one), 2 and 3
 * the movie and series home rows (MovieItem2): the "slider" row as a strip of wide cards
 * (ListHolderState), every other row as its title ("more" opens the category) over a strip of
 * cards (MovieCardAdapter), whose clicks come back to onChildClick / onSeriesSelect; 4 the
 * accounts bound to the device (Account), a click signing in with one (ActionClickListener).
 */
public final class FilterAdapter extends c0_2 {

    /**
     * Values of mode. Each constructor sets exactly one of them, and the home-row constructor only
     * ever yields MOVIE_ROWS or SERIES_ROWS.
     */
    private static final int CATEGORIES = 0, CATCH_UP = 1, MOVIE_ROWS = 2, SERIES_ROWS = 3, ACCOUNTS = 4;
    /**
     * View types of the home rows. Every other mode reports type 0, and onCreateViewHolder ignores
     * it there because it branches on mode first.
     */
    private static final int ROW_SLIDER = 1, ROW_CATEGORY = 2;

    public final int mode;
    /** The filter screen's callback (mode 0) or the Context (modes 2 and 3). */
    public final Object context;
    public final List items;
    public final CatchUpEpgHolder catchUpHolder;
    /** The accounts' callback, whose target is the device sign-in screen. */
    public final Object callback;
    public final Boolean isTvBox;

    /**
     * Mode 0 constructor. It marks each category selected when filter contains its id and clears
     * it otherwise, so selections left from earlier are reset. A null filter leaves every box
     * blank. The CategoryItem objects are changed in place, so the caller's list sees the new
     * flags.
     */
    public FilterAdapter(List categories, List filter, Object callback) {
        this.mode = CATEGORIES;
        this.items = categories;
        this.context = callback;
        this.catchUpHolder = null;
        this.callback = null;
        this.isTvBox = Boolean.FALSE;
        for (Object o : categories) {
            CategoryItem category = (CategoryItem) o;
            category.setSelected(filter != null && filter.contains(category.getCategoryId()));
        }
    }

    /**
     * context is taken from catchUpHolder.activity, so catchUpHolder must not be null. isTvBox
     * decides whether the first programme takes focus when it is bound.
     */
    public FilterAdapter(Boolean isTvBox, List epgs, CatchUpEpgHolder catchUpHolder) {
        this.mode = CATCH_UP;
        this.items = epgs;
        this.context = catchUpHolder.activity;
        this.catchUpHolder = catchUpHolder;
        this.callback = null;
        this.isTvBox = isTvBox;
    }

    /** dateKey names the stored download date of the rows ("date_movies"); mode is 2 or 3. */
    public FilterAdapter(Context context, List rows, String dateKey, int mode) {
        // Any value other than 3 falls back to movie rows; for example, passing 5 gives
        // MOVIE_ROWS.
        this.mode = mode == SERIES_ROWS ? SERIES_ROWS : MOVIE_ROWS;
        this.items = rows;
        this.context = context;
        this.catchUpHolder = null;
        this.callback = null;
        this.isTvBox = Boolean.FALSE;
    }

    /**
     * Here context must be a real Context, and the sign-in callback is kept in its own field. In
     * mode 0, by contrast, the callback itself sits in context.
     */
    public FilterAdapter(Context context, List accounts, Object callback) {
        this.mode = ACCOUNTS;
        this.items = accounts;
        this.context = context;
        this.catchUpHolder = null;
        this.callback = callback;
        this.isTvBox = Boolean.FALSE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MOVIE_ROWS || mode == SERIES_ROWS) {
            // Only home rows vary by type. A row whose type is exactly "slider" gets the wide-card
            // strip; any other value, null included, gets the titled category row.
            return "slider".equals(((MovieItem2) items.get(position)).type) ? ROW_SLIDER : ROW_CATEGORY;
        }
        return 0;
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // The three list modes inflate a fixed layout and return. The home modes fall through to
        // the rows built in code below.
        switch (mode) {
            case CATEGORIES:
                return new CheckboxViewHolder(LayoutInflater.from(ctx).inflate(R.layout.row_checkbox, parent, false));
            case CATCH_UP:
                return new EpgViewHolder(LayoutInflater.from(ctx).inflate(R.layout.row_epg, parent, false));
            case ACCOUNTS:
                return new UserViewHolder(LayoutInflater.from(ctx).inflate(R.layout.row_users, parent, false));
            default:
                break;
        }
        // Every home row uses a horizontal strip. For the slider the holder is the strip itself;
        // for a category the strip is wrapped in a vertical LinearLayout with the title above it.
        RecyclerView strip = new RecyclerView(ctx);
        strip.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        if (viewType == ROW_SLIDER) {
            RecyclerViewHolder holder = new RecyclerViewHolder(strip);
            holder.recyclerView = strip;
            return holder;
        }
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ctx);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // The title is made focusable and clickable so key navigation can reach it and trigger the
        // listener set at bind time.
        title.setFocusable(true);
        title.setClickable(true);
        row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ExpandableViewHolder holder = new ExpandableViewHolder(row);
        holder.titleView = title;
        holder.recyclerView = strip;
        return holder;
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        switch (mode) {
            case CATEGORIES: {
                CheckboxViewHolder h = (CheckboxViewHolder) holder;
                CategoryItem category = (CategoryItem) items.get(position);
                h.checkboxLabel.setText(category.getName());
                h.checkboxIcon.setImageResource(category.getSelected() ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                // The listener is rebuilt on each bind with the category now shown and its holder,
                // so a recycled row toggles the right category.
                h.checkboxContainer.setOnClickListener(new ActionClickListener2(this, category, h, 0));
                break;
            }
            case CATCH_UP: {
                EpgViewHolder h = (EpgViewHolder) holder;
                EpgItem epg = (EpgItem) items.get(position);
                h.epgTitle.setText(ChannelAdapter2.decode(epg.titleEncoded));
                // Both times go through clock, so a programme with full timestamps ending in
                // 20:30:00 and 21:15:00 shows "20:30 - 21:15".
                h.epgDate.setText(clock(epg.startTime) + " - " + clock(epg.endTime));
                // Only a hasArchive of exactly 1 counts as archived, which shows the active label
                // and hides the none label. Every other value does the reverse.
                boolean archived = epg.hasArchive == 1;
                h.activeText.setVisibility(archived ? View.VISIBLE : View.GONE);
                h.noneText.setVisibility(archived ? View.GONE : View.VISIBLE);
                h.epgLayout.setOnClickListener(new ClickListener(9, this, h));
                // On a TV box, row 0 requests focus every time it is bound, so key navigation
                // starts at the day's first programme. Boolean.TRUE.equals keeps a null isTvBox
                // from throwing.
                if (position == 0 && Boolean.TRUE.equals(isTvBox)) {
                    h.epgLayout.requestFocus();
                }
                break;
            }
            case ACCOUNTS: {
                UserViewHolder h = (UserViewHolder) holder;
                Account account = (Account) items.get(position);
                h.userName.setText(account.userName);
                // The position is captured at bind time and handed with kind 1 to
                // ActionClickListener together with the holder.
                h.userListLayout.setOnClickListener(new ActionClickListener(this, h, position, 1));
                break;
            }
            default: {
                MovieItem2 row = (MovieItem2) items.get(position);
                // In the home modes context was set from a Context argument, so this cast holds.
                Context ctx = (Context) context;
                // The holder's class, not mode, picks the binding here. It matches the view type
                // chosen in getItemViewType.
                if (holder instanceof RecyclerViewHolder) {
                    RecyclerViewHolder h = (RecyclerViewHolder) holder;
                    // ParentPosition carries this adapter and the row position, so a slider card
                    // can be traced back to this row. In series mode the strip switches to series
                    // cards.
                    h.recyclerView.setAdapter(new ListHolderState(ctx, row.items, new ParentPosition(this, position), mode == SERIES_ROWS));
                    break;
                }
                ExpandableViewHolder h = (ExpandableViewHolder) holder;
                h.titleView.setText(row.title);
                // The title click carries 1 for series rows and 0 for movie rows.
                h.titleView.setOnClickListener(new CategoryClickListener(this, h, mode == SERIES_ROWS ? 1 : 0));
                if (mode == SERIES_ROWS) {
                    // Series strips use the MovieCardAdapter overload with an extra byte argument,
                    // and movie strips use the three-argument one. Both get a ParentHolderPair of
                    // this adapter and the holder.
                    h.recyclerView.setAdapter(new MovieCardAdapter(ctx, row.items, new ParentHolderPair(this, h), (byte) 0));
                } else {
                    h.recyclerView.setAdapter(new MovieCardAdapter(ctx, row.items, new ParentHolderPair(this, h)));
                }
                break;
            }
        }
    }

    /** A movie card of row rowPosition was clicked: a playlist login plays it, others open its details. */
    public void onChildClick(int rowPosition, int itemPosition) {
        // context must be a Context, so this only works in the home modes. rowPosition indexes
        // items and itemPosition indexes that row's items; both must be in range.
        Context ctx = (Context) context;
        MovieItem movie = (MovieItem) ((MovieItem2) items.get(rowPosition)).items.get(itemPosition);
        // A missing login type reads as "none", which opens the details screen.
        String loginType = ctx.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).getString("login_type", "none");
        Intent intent;
        if ("playlist".equals(loginType)) {
            intent = new Intent(ctx, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", movie.name);
            // For a playlist login, streamId is sent to the single-video player as the URL to
            // play.
            intent.putExtra("video_url", movie.streamId);
        } else {
            intent = new Intent(ctx, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.streamId);
            intent.putExtra("stream_name", movie.name);
            intent.putExtra("stream_icon", movie.icon);
            intent.putExtra("stream_rating", movie.rating);
        }
        ctx.startActivity(intent);
    }

    /** A series card of row rowPosition was clicked: its details open. */
    public void onSeriesSelect(int rowPosition, int itemPosition) {
        Context ctx = (Context) context;
        // Cards of the row must be SeriesItem objects; a movie row's item here would fail the
        // cast.
        SeriesItem series = (SeriesItem) ((MovieItem2) items.get(rowPosition)).items.get(itemPosition);
        Intent intent = new Intent(ctx, DetailsSeriesActivity.class);
        intent.putExtra("series_id", series.seriesId);
        intent.putExtra("series_name", series.name);
        intent.putExtra("series_rating", series.rating);
        intent.putExtra("series_cover", series.cover);
        ctx.startActivity(intent);
    }

    /** "yyyy-MM-dd HH:mm:ss" becomes HH:mm; anything else is shown as it is. */
    private static String clock(String time) {
        // Null gives an empty string, so a missing end time shows as "20:30 - ".
        if (time == null) return "";
        try {
            // parse reads from the start and ignores any trailing text, so a value with extra
            // fraction digits still yields its hours and minutes. Text that does not match throws,
            // and the catch returns it unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return date == null ? time : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } catch (Exception e) {
            return time;
        }
    }
}
