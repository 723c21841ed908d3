/*
 * Shows movie or series cards in one of four modes fixed by the constructor, each pairing an item
 * type, listener type and view holder: 0 binds MovieItem into MovieCardViewHolder, 1 SeriesItem
 * into MovieCardViewHolder2, 2 MovieItem into GridCardViewHolder and 3 SeriesItem into
 * StarMovieViewHolder. Every constructor reads the ui_card_title preference and works out a card
 * size that later drives both view sizing and the poster request. onCreateViewHolder picks the
 * holder by mode and onBindViewHolder casts to that same holder, so the two switches must stay in
 * step.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lantevik.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.Wrapper;
import model.MovieItem;
import model.SeriesItem;
import app.ui.click.ClickListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import xe.d0_2;
import xe.x_2;

public final class MovieCardAdapter extends c0_2 {

    // Picks the item type, view holder and card size this adapter works with
    public final int mode;
    /**
     * Items are cast to MovieItem or SeriesItem at bind time, so the list must hold the type its
     * mode expects.
     */
    public final List items;
    /**
     * Holds whichever listener the constructor was given; typed Object because the four
     * constructors take different listener types.
     */
    public final Object listener;
    /**
     * From the ui_card_title preference, default true; false hides card titles.
     */
    public final Boolean showTitle;
    /**
     * Card width from DeviceUtils.getColumnWidth for 7 or 8 columns, depending on mode and device.
     */
    public final int columnWidth;
    /**
     * columnWidth times 1.15 in modes 2 and 3 and times 1.5 in modes 0 and 1, truncated to int.
     */
    public final int cardHeight;

    /**
     * Mode 2: MovieItem grid cards. A TV box uses 8 columns, otherwise 7, and a width of 200 gives
     * a height of 230.
     */
    public MovieCardAdapter(Context context, ArrayList items, PositionListener2 listener) {
        this.mode = 2;
        this.items = items;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new Wrapper(context, 6);
        // The preference file and key are repeated in all four constructors; change them together.
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        int columnCount = isTvBox ? 8 : 7;
        this.columnWidth = DeviceUtils.getColumnWidth(context, columnCount, 0);
        this.cardHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
    }

    /**
     * Mode 3: SeriesItem cards in StarMovieViewHolder, sized the same way as mode 2.
     */
    public MovieCardAdapter(Context context, ArrayList items, PositionCallback listener) {
        this.mode = 3;
        this.items = items;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new Wrapper(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        int columnCount = isTvBox ? 8 : 7;
        this.columnWidth = DeviceUtils.getColumnWidth(context, columnCount, 0);
        this.cardHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
    }

    /**
     * Mode 1: SeriesItem cards. The byte argument is not read; it only tells this overload apart
     * from the mode 0 constructor. Unlike the others, this mode does not turn on stable ids.
     */
    public MovieCardAdapter(Context context, ArrayList items, ParentHolderPair listener, byte dummy) {
        this.mode = 1;
        this.items = items;
        this.listener = listener;
        new Wrapper(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        // Modes 0 and 1 always use 8 columns and a 1.5 height ratio, so a width of 200 gives a
        // height of 300.
        int columnCount = 8;
        this.columnWidth = DeviceUtils.getColumnWidth(context, columnCount, 0);
        this.cardHeight = (int) (columnWidth * 1.5);
    }

    /**
     * Mode 0: MovieItem cards in MovieCardViewHolder.
     */
    public MovieCardAdapter(Context context, ArrayList items, ParentHolderPair listener) {
        this.mode = 0;
        this.items = items;
        this.listener = listener;
        new Wrapper(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        int columnCount = 8;
        this.columnWidth = DeviceUtils.getColumnWidth(context, columnCount, 0);
        this.cardHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Every mode counts the whole list.
        switch (mode) {
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Every mode returns the row index as the id, so an item's id follows its position rather
        // than the item itself.
        switch (mode) {
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return position;
        }
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        switch (mode) {
            case 1:
            {
                MovieCardViewHolder2 viewHolder2 = (MovieCardViewHolder2) holder;
                // Mode 1 items must be SeriesItem; a MovieItem here would fail the cast.
                SeriesItem item = (SeriesItem) items.get(position);
                // Modes 0 and 1 size the poster and card on every bind because their holders do
                // not take the card size; modes 2 and 3 do this once in the holder constructor.
                viewHolder2.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder2.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                viewHolder2.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                // Title visibility comes from the preference; the text is still set either way.
                viewHolder2.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String rating = item.rating;
                viewHolder2.title.setText(item.title);
                // The star row is hidden only for a rating of exactly "0": "7.5" shows the stars
                // with 7.5, and an empty rating still shows the star row with empty text.
                if (!rating.isEmpty() && rating.equals("0")) {
                    viewHolder2.starContainer.setVisibility(View.GONE);
                } else {
                    viewHolder2.starContainer.setVisibility(View.VISIBLE);
                    viewHolder2.rating.setText(rating);
                }
                try {
                    String url = item.poster;
                    // A null or empty poster URL shows placeholder_vertical without making any
                    // request.
                    if (url == null || url.isEmpty()) {
                        viewHolder2.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        // The request chain is given the card size, columnWidth by cardHeight,
                        // before it loads into the poster.
                        d0_2 r = x_2.d().e(url);
                        r.b.a(columnWidth, cardHeight);
                        r.a();
                        r.g(R.drawable.placeholder_vertical);
                        r.c(R.drawable.placeholder_vertical);
                        r.e(viewHolder2.poster, null);
                    }
                } catch (Exception e) {
                }
                viewHolder2.cardView.setOnClickListener(new ClickListener(19, this, viewHolder2));
                break;
            }
            case 2:
            {
                GridCardViewHolder viewHolder2 = (GridCardViewHolder) holder;
                MovieItem item = (MovieItem) items.get(position);
                // Sizing is not repeated here: GridCardViewHolder fixed it when created.
                viewHolder2.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                // Same rating rule as mode 1: only "0" hides the stars.
                String rating = item.rating;
                viewHolder2.title.setText(item.title);
                if (!rating.isEmpty() && rating.equals("0")) {
                    viewHolder2.starContainer.setVisibility(View.GONE);
                } else {
                    viewHolder2.starContainer.setVisibility(View.VISIBLE);
                    viewHolder2.rating.setText(rating);
                }
                try {
                    String url = item.poster;
                    if (url == null || url.isEmpty()) {
                        viewHolder2.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        d0_2 r = x_2.d().e(url);
                        r.b.a(columnWidth, cardHeight);
                        r.a();
                        r.h();
                        r.g(R.drawable.placeholder_vertical);
                        r.c(R.drawable.placeholder_vertical);
                        r.e(viewHolder2.poster, null);
                    }
                } catch (Exception e) {
                    // Any exception while building the request falls back to placeholder_vertical.
                    viewHolder2.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                viewHolder2.cardView.setOnClickListener(new ClickListener(20, this, viewHolder2));
                break;
            }
            case 3:
            {
                // Mode 3 follows the same rules as mode 2, using StarMovieViewHolder's own field
                // names.
                StarMovieViewHolder viewHolder2 = (StarMovieViewHolder) holder;
                SeriesItem item = (SeriesItem) items.get(position);
                viewHolder2.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String rating = item.rating;
                viewHolder2.titleView.setText(item.title);
                if (!rating.isEmpty() && rating.equals("0")) {
                    viewHolder2.starLayout.setVisibility(View.GONE);
                } else {
                    viewHolder2.starLayout.setVisibility(View.VISIBLE);
                    viewHolder2.ratingView.setText(rating);
                }
                try {
                    String url = item.poster;
                    if (url == null || url.isEmpty()) {
                        viewHolder2.imageView.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        d0_2 r = x_2.d().e(url);
                        r.b.a(columnWidth, cardHeight);
                        r.a();
                        r.h();
                        r.g(R.drawable.placeholder_vertical);
                        r.c(R.drawable.placeholder_vertical);
                        r.e(viewHolder2.imageView, null);
                    }
                } catch (Exception e) {
                    viewHolder2.imageView.setImageResource(R.drawable.placeholder_vertical);
                }
                viewHolder2.fdMovieCard.setOnClickListener(new ClickListener(27, this, viewHolder2));
                break;
            }
            default:
            {
                // Mode 0 mirrors mode 1 but with MovieItem and MovieCardViewHolder's field names.
                MovieCardViewHolder viewHolder2 = (MovieCardViewHolder) holder;
                MovieItem item = (MovieItem) items.get(position);
                viewHolder2.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder2.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                viewHolder2.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                viewHolder2.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String rating = item.rating;
                viewHolder2.titleView.setText(item.title);
                if (!rating.isEmpty() && rating.equals("0")) {
                    viewHolder2.starContainer.setVisibility(View.GONE);
                } else {
                    viewHolder2.starContainer.setVisibility(View.VISIBLE);
                    viewHolder2.ratingView.setText(rating);
                }
                try {
                    String url = item.poster;
                    if (url == null || url.isEmpty()) {
                        viewHolder2.posterImage.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        d0_2 r = x_2.d().e(url);
                        r.b.a(columnWidth, cardHeight);
                        r.a();
                        r.g(R.drawable.placeholder_vertical);
                        r.c(R.drawable.placeholder_vertical);
                        r.e(viewHolder2.posterImage, null);
                    }
                } catch (Exception e) {
                }
                // Each mode hands clicks on its card view to a new ClickListener built with this
                // adapter and the holder.
                viewHolder2.cardView.setOnClickListener(new ClickListener(18, this, viewHolder2));
                break;
            }
        }
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // All modes inflate row_list_movie and differ only in the holder; modes 2 and 3 pass the
        // card size so it is applied once.
        switch (mode) {
            case 1:
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder2(itemView);
            }
            case 2:
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new GridCardViewHolder(itemView, columnWidth, cardHeight);
            }
            case 3:
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new StarMovieViewHolder(itemView, columnWidth, cardHeight);
            }
            default:
            {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder(itemView);
            }
        }
    }
}
