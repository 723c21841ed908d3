/*
 * Holds the poster, title, subtitle and container views of a media row. The constructor does not
 * look them up, so all four stay null until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;

public final class MediaViewHolder extends c1_2 {

    public ImageHelperView posterImage;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout container;

    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
