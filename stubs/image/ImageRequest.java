// Stand-in for com.squareup.picasso.RequestCreator (Picasso) under its renamed package: placeholder, error image and the load into a view.
package image;

import android.widget.ImageView;

public class ImageRequest {
    public final ImageLoader loader;
    public final String url;
    private final xe.d0_2 request;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
        this.request = xe.x_2.d().e(url);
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
        // Unlike Picasso, a new load into the same view does not cancel the earlier one. With the
        // same URL, the new load just takes over the same map entry.
        String key = url + "\n" + System.identityHashCode(view);
        LoadRequest load = new LoadRequest(key, view.getContext());
        loader.pendingLoads.put(key, load);
        request.e(view, new xe.Callback() {
            @Override
            public void onSuccess() {
                loader.pendingLoads.remove(key);
                if (callback != null && !load.cancelled) callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                loader.pendingLoads.remove(key);
                if (callback != null && !load.cancelled) callback.onError(e);
            }
        });
    }
}
