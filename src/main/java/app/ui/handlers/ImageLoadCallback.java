/*
 * Takes the result of an image load for a details screen and sets the given ImageView. Mode 0
 * serves DetailsMovieActivity and any other mode serves DetailsSeriesActivity, so owner must be
 * the matching activity or the cast throws. b blurs a received bitmap and shows the blurred copy.
 * a() shows the screen's theme background resource instead. Both methods do nothing once the
 * activity is finishing.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lantevik.material.BlurImage;


import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;

public final class ImageLoadCallback implements xe.h0_2 {

    public final int mode;
    public final ImageView imageView;
    public final androidx.lantevik.a_2 owner;

    public ImageLoadCallback(androidx.lantevik.a_2 owner, ImageView imageView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void b(Bitmap bitmap) {
        switch (mode) {
            case 0:
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) owner;
                if (!movieActivity.isFinishing()) {
                    // A null bitmap leaves the view unchanged.
                    if (bitmap != null) {
                        try {
                            // Blurs with 1.0F and the screen's blur radius setting. If
                            // blurring fails, the old image stays and the error is dropped.
                            Bitmap blurredBw = BlurImage.fastBlur(bitmap, 1.0F, movieActivity.prefsHolder.getBlurRadius());
                            imageView.setImageBitmap(blurredBw);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            default:
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) owner;
                if (!seriesActivity.isFinishing()) {
                    if (bitmap != null) {
                        try {
                            // This is the same blur as the movie branch, but the radius comes from
                            // apiConfig instead of prefsHolder.
                            Bitmap blurredBw = BlurImage.fastBlur(bitmap, 1.0F, seriesActivity.apiConfig.getBlurRadius());
                            imageView.setImageBitmap(blurredBw);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void a() {
        switch (mode) {
            case 0:
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) owner;
                if (!movieActivity.isFinishing()) {
                    // themeRes here and themeBg in the series branch are resource ids passed
                    // straight to setImageResource.
                    imageView.setImageResource(movieActivity.themeRes);
                }
                break;
            default:
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) owner;
                if (!seriesActivity.isFinishing()) {
                    imageView.setImageResource(seriesActivity.themeBg);
                }
                break;
        }
    }
}
