// Stand-in for com.squareup.picasso.Target under the name the code uses (Picasso).
package xe;

import android.graphics.Bitmap;

public interface h0_2 {
    /** onBitmapFailed. */
    void a();

    /** onBitmapLoaded. */
    void b(Bitmap bitmap);
}
