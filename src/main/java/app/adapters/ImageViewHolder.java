/*
 * Holds a container and an image view for a gallery row. The constructor leaves both null, so they
 * must be assigned before use.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;

public final class ImageViewHolder extends c1_2 {

    public RelativeLayout container;
    public ImageHelperView image;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
