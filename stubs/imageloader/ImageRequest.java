// Stand-in for com.squareup.picasso.RequestCreator (Picasso) under its renamed package: size, crop, placeholder and the load into a view.
package imageloader;

import android.widget.ImageView;

public class ImageRequest {
    public final String url;
    private final xe.d0_2 request;
    /** The request's size options. */
    public final Spec spec;

    public static final class Spec {
        private final xe.d0_2 request;

        Spec(xe.d0_2 request) {
            this.request = request;
        }

        public void resize(int width, int height) {
            request.b.a(width, height);
        }
    }

    ImageRequest(String url) {
        this.url = url;
        this.request = xe.x_2.d().e(url);
        this.spec = new Spec(request);
    }

    public ImageRequest centerCrop() {
        request.a();
        return this;
    }

    public ImageRequest placeholder(int resId) {
        request.g(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        request.c(resId);
        return this;
    }

    public void into(ImageView view, xe.Callback callback) {
        request.e(view, callback);
    }
}
