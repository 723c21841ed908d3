// Stand-in for com.squareup.picasso.LruCache under a renamed name (Picasso): its size only.
package w2;

public class MemoryCache {
    public final int maxSize;

    public MemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
