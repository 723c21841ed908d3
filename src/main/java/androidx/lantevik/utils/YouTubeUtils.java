package androidx.lantevik.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for handling YouTube URLs.
 *
 * <p>This class provides methods to extract video IDs from YouTube URLs,
 * validate URLs, and generate various URL formats such as standard and short URLs.
 * Additionally, it can construct thumbnail URLs for different quality levels.</p>
 */
@Keep
public class YouTubeUtils {

    // Base URL for YouTube thumbnails
    private static final String IMG_URL = "https://img.youtube.com/vi/";

    // Thumbnail quality levels
    public static final String IMG_DEFAULT = "default";
    /**
     * These keys name a quality, not a file: IMG_MEDIUM maps to mqdefault.jpg, IMG_HIGH to
     * hqdefault.jpg, IMG_STANDARD to sddefault.jpg.
     */
    public static final String IMG_MEDIUM = "medium";
    public static final String IMG_HIGH = "high";
    public static final String IMG_STANDARD = "standard";
    public static final String IMG_MAX = "maxres";

    // Regular expression for validating YouTube URLs
    private static final String VIDEO_ID_REGEX = "(youtu\\.be/|youtube\\.com/(watch\\?v=|embed/|v/|.+?&v=))([a-zA-Z0-9_-]{11})";

    // Compile the regex pattern for video ID extraction
    private static final Pattern VIDEO_ID_PATTERN = Pattern.compile(VIDEO_ID_REGEX, Pattern.CASE_INSENSITIVE);

    // Private constructor to prevent instantiation of this utility class
    private YouTubeUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Retrieves all thumbnail URLs for a given YouTube video URL.
     *
     * <p>Generates URLs for all available thumbnail qualities.</p>
     *
     * @param youTubeUrl The original YouTube URL.
     * @return A map containing thumbnail URLs with their quality levels, or an empty map if the URL is invalid.
     */
    public static Map<String, String> getAllThumbnailUrls(String youTubeUrl) {
        // With no ID the result is an immutable empty map; otherwise it is a new HashMap holding
        // all five quality keys.
        String videoId = YouTubeUtils.getVideoId(youTubeUrl);
        if (videoId == null) {
            return Collections.emptyMap();
        }

        Map<String, String> thumbnails = new HashMap<>();
        thumbnails.put(IMG_DEFAULT, IMG_URL + videoId + "/default.jpg");
        thumbnails.put(IMG_MEDIUM, IMG_URL + videoId + "/mqdefault.jpg");
        thumbnails.put(IMG_HIGH, IMG_URL + videoId + "/hqdefault.jpg");
        thumbnails.put(IMG_STANDARD, IMG_URL + videoId + "/sddefault.jpg");
        thumbnails.put(IMG_MAX, IMG_URL + videoId + "/maxresdefault.jpg");

        return thumbnails;
    }

    /**
     * Returns the embed URL for the given YouTube video URL.
     *
     * <p>For example, "https://www.youtube.com/embed/VIDEO_ID".</p>
     *
     * @param youTubeUrl The original YouTube URL.
     * @return The embed URL, or null if the URL is invalid.
     */
    @Nullable
    public static String getEmbedUrl(String youTubeUrl) {
        // The URL builders rebuild from the extracted ID alone, so other parameters such as a
        // start time are dropped.
        String videoId = YouTubeUtils.getVideoId(youTubeUrl);
        if (videoId != null) {
            return "https://www.youtube.com/embed/" + videoId;
        }
        return null;
    }

    /**
     * Returns a short URL for the given YouTube video URL.
     *
     * <p>For example, "https://youtu.be/VIDEO_ID".</p>
     *
     * @param youTubeUrl The original YouTube URL.
     * @return The short URL, or null if the URL is invalid.
     */
    @Nullable
    public static String getShortUrl(String youTubeUrl) {
        String videoId = YouTubeUtils.getVideoId(youTubeUrl);
        if (videoId != null) {
            return "https://youtu.be/" + videoId;
        }
        return null;
    }

    /**
     * Returns a standard URL for the given YouTube video URL.
     *
     * <p>For example, "https://www.youtube.com/watch?v=VIDEO_ID".</p>
     *
     * @param youTubeUrl The original YouTube URL.
     * @return The standard URL, or null if the URL is invalid.
     */
    @Nullable
    public static String getStandardUrl(String youTubeUrl) {
        String videoId = YouTubeUtils.getVideoId(youTubeUrl);
        if (videoId != null) {
            return "https://www.youtube.com/watch?v=" + videoId;
        }
        return null;
    }

    /**
     * Constructs the URL for a YouTube video's thumbnail image based on the specified quality.
     *
     * @param youTubeUrl The original YouTube URL.
     * @param imgQuality The quality of the thumbnail image.
     * @return The URL of the thumbnail image, or null if the input URL is invalid.
     */
    @Nullable
    public static String getThumbnailUrl(String youTubeUrl, String imgQuality) {
        String videoId = YouTubeUtils.getVideoId(youTubeUrl);
        if (videoId == null) {
            return null;
        }

        if (imgQuality == null) {
            imgQuality = IMG_HIGH;
        }

        // Quality is matched case-insensitively; null and unknown values both fall back to
        // hqdefault.jpg, the same file as IMG_HIGH.
        switch (imgQuality.toLowerCase()) {
            case IMG_DEFAULT:
                return IMG_URL + videoId + "/default.jpg";
            case IMG_MEDIUM:
                return IMG_URL + videoId + "/mqdefault.jpg";
            case IMG_HIGH:
                return IMG_URL + videoId + "/hqdefault.jpg";
            case IMG_STANDARD:
                return IMG_URL + videoId + "/sddefault.jpg";
            case IMG_MAX:
                return IMG_URL + videoId + "/maxresdefault.jpg";
            default:
                return IMG_URL + videoId + "/hqdefault.jpg";
        }
    }

    /**
     * Extracts the video ID from a YouTube URL.
     *
     * @param youTubeUrl The original YouTube URL.
     * @return The video ID, or null if the URL is invalid or doesn't match a known format.
     */
    @Nullable
    public static String getVideoId(String youTubeUrl) {
        if (youTubeUrl == null || youTubeUrl.trim().isEmpty()) {
            return null;
        }

        Matcher m = VIDEO_ID_PATTERN.matcher(youTubeUrl);
        if (m.find()) {
            return m.group(3);
        }
        return null;
    }

    /**
     * Checks if the given URL is a valid YouTube URL and contains a video ID.
     *
     * <p>Validates against known YouTube URL formats.</p>
     *
     * @param youTubeUrl The URL to be validated.
     * @return True if the URL is valid and contains a video ID, false otherwise.
     */
    public static boolean isValidYouTubeUrl(String youTubeUrl) {
        // A blank but non-null string simply fails the match, so this agrees with getVideoId(url)
        // != null.
        return youTubeUrl != null && VIDEO_ID_PATTERN.matcher(youTubeUrl).find();
    }
}
