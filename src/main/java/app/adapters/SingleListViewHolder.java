/*
 * Holds the views of a single-list row, found by id once when the holder is created: the name and
 * video URL labels, a background image and the row container.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class SingleListViewHolder extends c1_2 {

    public final TextView anyName;
    public final TextView videoUrl;
    public final ImageHelperView colorBackground;
    public final LinearLayout singleListContainer;

    public SingleListViewHolder(@NonNull View itemView) {
        super(itemView);
        anyName = itemView.findViewById(R.id.tv_any_name);
        videoUrl = itemView.findViewById(R.id.tv_video_url);
        // iv_color_bg is the same id that UserListViewHolder uses for its background image.
        colorBackground = itemView.findViewById(R.id.iv_color_bg);
        singleListContainer = itemView.findViewById(R.id.ll_single_list);
    }
}
