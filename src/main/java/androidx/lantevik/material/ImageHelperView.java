/*
 * A plain ImageView subclass whose only added behaviour is two static click helpers that toggle or
 * clear the view's selected state. The Context argument is not read by either helper.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The kit's image view for posters, backdrops and photos.
 */
public class ImageHelperView extends ImageView {

    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A click marks the image as chosen, a second click clears it. */
    public static void handleClick(Context context, View view) {
        view.setSelected(!view.isSelected());
    }

    public static void handleSecondaryClick(Context context, View view) {
        // Always clears the selected state, whatever it was before.
        view.setSelected(false);
    }
}
