package androidx.lantevik.optimized;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import w2.MemoryCache;

import xe.Builder;
import xe.ImageLoader;

/**
 * @noinspection SpellCheckingInspection
 */
@Keep
public class PicassoOptimized {

    // Private constructor to prevent instantiation
    private PicassoOptimized() {
        throw new IllegalStateException("Utility class");
    }

    // Default thread pool size for the executor service
    private static final int DEFAULT_THREAD_POOL_SIZE = 2;

    // Maximum memory cache size (50MB)
    private static final int MAX_MEMORY_CACHE = 50 * 1024 * 1024;

    /**
     * Creates an ImageLoader with default settings using a specified context.
     *
     * @param context The application context.
     * @return A configured ImageLoader instance.
     */
    public static ImageLoader create(Context context) {
        // Uses the default of two threads, with debug indicators and logging off.
        return createBuilder(context, DEFAULT_THREAD_POOL_SIZE, false, false).build();
    }

    /**
     * Calculates the memory cache size based on the memory class and a scaling factor.
     *
     * @param context The application context.
     * @return The calculated memory cache size in bytes.
     */
    private static int calculateMemoryCacheSize(Context context) {
        // Example: a memory class of 256 MB gives 0.15 × 256 MB ≈ 38.4 MB (40265318 bytes), under
        // the cap; 512 MB gives 76.8 MB, which is cut to the 50 MB limit.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Use the large memory class if the application has it enabled
        int memoryClass = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ?
                am.getLargeMemoryClass() : am.getMemoryClass();

        // Scaling factor: 15% of the memory class
        final double MEMORY_SCALE_FACTOR = 0.15;

        // Scale the memory class (in MB) to bytes
        int memoryCache = (int) ((MEMORY_SCALE_FACTOR * 1024 * 1024) * memoryClass);

        // Ensure the cache size doesn't exceed the maximum limit
        memoryCache = Math.min(memoryCache, MAX_MEMORY_CACHE);

        return memoryCache;
    }

    /**
     * Creates a Builder for an ImageLoader with custom settings.
     *
     * @param context         The application context.
     * @param maxThreadCount  The maximum number of threads in the executor service.
     * @param debugIndicators Whether to enable debug indicators for image loading.
     * @param logging         Whether to enable logging for image loading.
     * @return A configured Builder instance.
     */
    public static Builder createBuilder(Context context, int maxThreadCount, boolean debugIndicators, boolean logging) {
        // Any exception during setup falls back to a plain Builder, so the caller then gets none
        // of the cache, thread pool, logging or bitmap settings. A maxThreadCount below 1 makes
        // newFixedThreadPool throw and lands here too.
        try {
            Builder builder = new Builder(context);

            // Configure memory cache size
            int memoryCacheSize = calculateMemoryCacheSize(context);
            builder.memoryCache(new MemoryCache(memoryCacheSize));

            // Configure debug indicators and logging
            builder.debugIndicators(debugIndicators);
            builder.logging(logging);

            // Create and set a fixed thread pool executor
            ExecutorService executorService = Executors.newFixedThreadPool(maxThreadCount);
            builder.executorService(executorService);

            // Set default bitmap configuration
            Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, so
            // transparent areas are not kept.
            builder.bitmapConfig(bitmapConfig);

            return builder;
        } catch (Exception e) {
            return new Builder(context);
        }
    }

    /**
     * Creates an ImageLoader with a specified maximum thread count using a specified context.
     *
     * @param context        The application context.
     * @param maxThreadCount The maximum number of threads in the executor service.
     * @return A configured ImageLoader instance.
     */
    public static ImageLoader create(Context context, int maxThreadCount) {
        // Counts below 1 fall back to the default, since a fixed pool needs at least one thread.
        if (maxThreadCount < 1) {
            maxThreadCount = DEFAULT_THREAD_POOL_SIZE;
        }
        return createBuilder(context, maxThreadCount, false, false).build();
    }
}
