/*
 * Builds player_api stream URLs by joining a slash-terminated server base, a fixed path segment,
 * the credentials, the id and a dot-prefixed extension. Parts are joined as given, so a null user,
 * password or id appears as the text null.
 */
package androidx.lantevik.utils;

/**
 * Stream URLs on a player_api panel: {server}live/{user}/{pass}/{id}{ext},
 * {server}movie/{user}/{pass}/{id}.{container} and {server}series/{user}/{pass}/{id}.{container}.
 */
public final class PlayerAPI {

    private PlayerAPI() {
        throw new IllegalStateException("Utility class");
    }

    /** The server URL with one trailing slash. */
    public static String base(String serverUrl) {
        String url = serverUrl == null ? "" : serverUrl;
        // A server without a trailing slash gets one, one that has a slash keeps it, and null
        // gives a lone slash.
        return url.endsWith("/") ? url : url + "/";
    }

    /** "mp4" and ".mp4" both give ".mp4"; an empty container gives no extension. */
    public static String extension(String container) {
        if (container == null || container.isEmpty()) {
            return "";
        }
        // Example: "ts" gives ".ts", while ".m3u8" is kept as it is.
        return container.startsWith(".") ? container : "." + container;
    }

    /**
     * A live channel; extension is ".ts" or ".m3u8". apiKey is not part of the panel's stream
     * path.
     */
    public static String getLiveURL(String serverUrl, String userName, String password, String apiKey,
                                    String streamId, String extension) {
        // Example: user u, password p, id 7 and extension m3u8 append live/u/p/7.m3u8 to the base.
        return base(serverUrl) + "live/" + userName + "/" + password + "/" + streamId + extension(extension);
    }

    public static String getMovieURL(String serverUrl, String userName, String password, String streamId,
                                     String container) {
        return base(serverUrl) + "movie/" + userName + "/" + password + "/" + streamId + extension(container);
    }

    public static String getEpisodeURL(String serverUrl, String userName, String password, String episodeId,
                                       String container) {
        return base(serverUrl) + "series/" + userName + "/" + password + "/" + episodeId + extension(container);
    }
}
