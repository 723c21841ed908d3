/*
 * Holds the views of one single-stream row, found by id once: name and URL texts, a background
 * image view and the list container.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class SingleStreamViewHolder extends RecyclerViewHolder {

    public final ImageHelperView colorBgView;
    public final TextView nameText;
    public final TextView urlText;
    public final LinearLayout streamList;

    public SingleStreamViewHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.tv_any_name);

        urlText = itemView.findViewById(R.id.tv_video_url);
        // colorBgView is looked up from the same row as the texts and would be null if the layout
        // lacked that id.
        colorBgView = itemView.findViewById(R.id.iv_color_bg);

        streamList = itemView.findViewById(R.id.ll_single_list);
    }
}
