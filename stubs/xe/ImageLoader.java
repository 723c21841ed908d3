// Stand-in for com.squareup.picasso.Picasso under a renamed name (Picasso): a loader built by xe.Builder.
package xe;

import java.util.concurrent.ExecutorService;

public class ImageLoader extends x_2 {
    ImageLoader(ExecutorService executor) {
        super(executor);
    }
}
