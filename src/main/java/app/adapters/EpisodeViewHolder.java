/*
 * Holds the views of one episode row: cover image, title, rating bar, duration, plot, container
 * and a progress bar. All of them are looked up by id once so binding code can reuse them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class EpisodeViewHolder extends RecyclerViewHolder {

    public final ImageView coverImage;
    public final TextView episodeText;
    public final RatingBar ratingBar;
    public final TextView durationText;
    public final TextView plotText;
    public final RelativeLayout episodeLayout;
    public final ProgressBar progressBar;


    public EpisodeViewHolder(View itemView) {
        super(itemView);

        // The cover image and the progress bar come from the same row layout, and each would be
        // null if that layout lacked its id.
        coverImage = itemView.findViewById(R.id.iv_episodes);

        episodeText = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        durationText = itemView.findViewById(R.id.tv_duration);
        plotText = itemView.findViewById(R.id.tv_plot);
        episodeLayout = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);
    }
}
