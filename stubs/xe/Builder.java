// Stand-in for com.squareup.picasso.Picasso.Builder under a renamed name (Picasso).
package xe;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Builder {
    private ExecutorService executor;

    public Builder(Context context) {}

    public Builder memoryCache(w2.MemoryCache cache) {
        return this;
    }

    public Builder debugIndicators(boolean enabled) {
        return this;
    }

    public Builder logging(boolean enabled) {
        return this;
    }

    public Builder executorService(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    public Builder bitmapConfig(Bitmap.Config config) {
        return this;
    }

    public ImageLoader build() {
        return new ImageLoader(executor != null ? executor : Executors.newFixedThreadPool(2));
    }
}
