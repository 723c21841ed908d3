/*
 * Binds the episodes of a series into rows showing cover, title, plot, rating, duration and a
 * watch-progress bar, and hands taps to ClickListener mode 16 with the holder. Each optional piece
 * is read inside its own try block, so a bad value hides or zeroes only that piece instead of
 * failing the whole bind. Saved progress is read through an AdsHelper created from the activity.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CallbackWrapper;
import data.AdsHelper;
import model.EpisodeItem;
import app.ui.click.ClickListener;
import app.ui.handlers.EpisodeSelectListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsSeriesActivity;

public final class EpisodesAdapter extends c0_2 {

    public final List items;
    public final EpisodeSelectListener listener;

    public final String seriesId, defaultTitle;
    public final AdsHelper prefs;

    public EpisodesAdapter(
            DetailsSeriesActivity context,
            ArrayList items,
            String seriesId,
            String defaultTitle,
            EpisodeSelectListener listener
    ) {
        this.items = items;
        this.listener = listener;
        this.seriesId = seriesId;
        this.defaultTitle = defaultTitle;
        this.prefs = new AdsHelper(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull c1_2 holder, int position) {
        EpisodeViewHolder myHolder = (EpisodeViewHolder) holder;
        final EpisodeItem data = (EpisodeItem) items.get(position);

        try {
            String icon_url = data.getCoverUrl();
            // Fallback used when there is no cover or it fails to load
            Runnable icActionRunnable = () -> myHolder.coverImage.setVisibility(View.GONE);

            // An empty or null URL hides the cover at once. Otherwise the view is made visible
            // first, because a recycled holder may have hidden it for an earlier episode.
            if (TextUtils.isEmpty(icon_url)) {
                icActionRunnable.run();
            }else {
                myHolder.coverImage.setVisibility(View.VISIBLE);
                xe.d0_2 load = xe.x_2.d().e(icon_url);
                load.b.a(450, 300);
                load.a();
                load.g(R.drawable.placeholder_horizontal);
                load.c(R.drawable.placeholder_horizontal);
                load.e(myHolder.coverImage, new CallbackWrapper(icActionRunnable));
            }
        } catch (Exception e) {
            // An exception while starting the image load also hides the cover.
            myHolder.coverImage.setVisibility(View.GONE);
        }

        TextView episodeTextView = myHolder.episodeText;
        TextView durationTextView = myHolder.durationText;
        ProgressBar seek_posi = myHolder.progressBar;

        final String id = data.getId();
        final String title = data.getTitle();
        final String plot = data.getPlot();
        final String rating = data.getRating();

        episodeTextView.setText(title);

        try {
            // Progress is looked up under "epi_seek" by episode id and title, and only a positive
            // value shows the bar. A value outside the int range becomes an ArithmeticException,
            // which the catch below handles by hiding the bar instead of passing a wrapped-around
            // number to setProgress.
            long value = prefs.getSeekPercent("epi_seek", id, title);
            if (value  > 0){
                seek_posi.setVisibility(View.VISIBLE);
                int intValue = (int) value;
                if (value != intValue) throw new ArithmeticException();
                seek_posi.setProgress(intValue);
            } else {
                seek_posi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            seek_posi.setVisibility(View.GONE);
        }

        myHolder.ratingBar.setRating(getFloat(rating));

        try {
            // A duration that FormatUtils cannot format is shown as "0".
            durationTextView.setText(FormatUtils.formatTimeDuration(data.getDuration()));
        } catch (Exception e) {
            durationTextView.setText("0");
        }

        // An empty plot falls back to defaultTitle.
        myHolder.plotText.setText((plot.isEmpty() || plot.equals(""))? defaultTitle : plot);
        myHolder.episodeLayout.setOnClickListener(new ClickListener(16, this, myHolder));
    }

    /**
     * Maps the rating linearly with (r - 1) * 4 / 9 + 1, so "10" gives 5, "5.5" gives 3 and "1"
     * gives 1. An empty string is replaced by "0", which gives about 0.56. A value that does not
     * parse, or null, gives 0.
     */
    private float getFloat(String rating) {
        float rating_float;
        try {
            if (rating.isEmpty()){
                rating = "0";
            }
            if (rating.isEmpty()){
                rating_float = 0;
            } else {
                double ratingValue = Double.parseDouble(rating);
                rating_float = (float) (((ratingValue - 1) * 4) / 9 + 1);
            }
        }catch (Exception e){
            rating_float = 0;
        }
        return rating_float;
    }

    @NonNull
    @Override
    public c1_2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_list_episodes, viewGroup, false);
        return new EpisodeViewHolder(v);
    }

}
