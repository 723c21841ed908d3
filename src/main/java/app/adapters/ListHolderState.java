/*
 * One adapter with two constructors. The menu constructor sets menu and keeps payload; the slider
 * constructor keeps parentPosition and series. The menu flag, fixed for the adapter's life, picks
 * the layout in onCreateViewHolder and the branch in onBindViewHolder, and series then chooses
 * between the two card holders. Clicks are not handled here: they are wrapped in listeners that
 * receive this adapter with the holder or the position. Ratings go through showRating.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.click.ClickListener;
import app.ui.settings.ItemClickListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingActivity;
import model.MenuItem3;
import model.MovieItem;
import model.SeriesItem;
import utils.DisplayUtils;

/**
 * Two lists. A menu (MenuItem3 icon and title): its clicks go to ItemClickListener, kind 3 on the
 * settings screen and kind 2 elsewhere, which read the screen's state from payload. Or the
 * slider strip of a home row: wide cards of movies (MovieBannerHolder, click kind 7) or series
 * (HomeMovieViewHolder, kind 8), reported to the home adapter through parentPosition.
 */
public final class ListHolderState extends RecyclerView.Adapter {

    public final Context context;
    public final List items;
    /**
     * Set only by the menu constructor, and null for slider strips.
     */
    public final Object payload;
    /**
     * Set only by the slider constructor, and null for menus. It is typed Object, though when set
     * it always holds a ParentPosition.
     */
    public final Object parentPosition;
    /** Slider strips only: series cards rather than movie cards. */
    public final boolean series;
    /**
     * Fixed by the constructor used. It must match the class of the items, since binding casts
     * every item without checking.
     */
    private final boolean menu;

    public ListHolderState(Context context, List items, Object payload) {
        this.context = context;
        this.items = items;
        this.payload = payload;
        this.parentPosition = null;
        this.series = false;
        this.menu = true;
    }

    public ListHolderState(Context context, List items, ParentPosition parentPosition, boolean series) {
        this.context = context;
        this.items = items;
        this.payload = null;
        this.parentPosition = parentPosition;
        this.series = series;
        this.menu = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (menu) {
            return new CategoryViewHolder2(inflater.inflate(R.layout.row_cat_catch_up, parent, false));
        }
        View card = inflater.inflate(R.layout.row_home_movie, parent, false);
        // Both holders wrap the same row_home_movie card. series decides which holder is made, and
        // so which fields the bind reads.
        return series ? new HomeMovieViewHolder(card) : new MovieBannerHolder(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (menu) {
            CategoryViewHolder2 h = (CategoryViewHolder2) holder;
            MenuItem3 item = (MenuItem3) items.get(position);
            h.title.setText(item.title);
            h.icon.setImageResource(item.icon);
            // The kind depends on the class of context: 3 when it is a SettingActivity and 2
            // otherwise, so the same menu reports differently on each screen.
            h.container.setOnClickListener(new ItemClickListener(this, position, context instanceof SettingActivity ? 3 : 2));
            return;
        }
        if (series) {
            HomeMovieViewHolder h = (HomeMovieViewHolder) holder;
            SeriesItem item = (SeriesItem) items.get(position);
            h.titleView.setText(item.title);
            showRating(h.ratingView, h.starLayout, item.rating);
            DisplayUtils.loadImage(item.cover, h.homePosterView, R.drawable.placeholder_horizontal);
            // Kind 8 for series cards, against 7 for movie cards, tells ClickListener which kind
            // of card was clicked.
            h.fdMovieCard.setOnClickListener(new ClickListener(8, this, h));
        } else {
            MovieBannerHolder h = (MovieBannerHolder) holder;
            MovieItem item = (MovieItem) items.get(position);
            h.title.setText(item.title);
            showRating(h.rating, h.starContainer, item.rating);
            DisplayUtils.loadImage(item.poster, h.banner, R.drawable.placeholder_horizontal);
            h.cardView.setOnClickListener(new ClickListener(7, this, h));
        }
    }

    /** A rating of "0" or none hides the star row. */
    private static void showRating(TextView text, View stars, String rating) {
        // A hidden star row keeps its old text, which does no harm because it is not shown.
        // Showing the row always rewrites the text first, for example to "7.5".
        if (rating == null || rating.isEmpty() || rating.equals("0")) {
            stars.setVisibility(View.GONE);
        } else {
            stars.setVisibility(View.VISIBLE);
            text.setText(rating);
        }
    }
}
