/*
 * Static helpers that share no state beyond constants. The HTTP calls open an HttpURLConnection,
 * send a form body or a query key, and hand the response to readBody; an error status or any
 * exception comes back as an empty string, so callers must treat "" as failure. The request
 * builders chain RequestConfig.add onto the login pair to add an action and one extra field. The
 * other helpers turn names, category positions, device state and the player's selected tracks into
 * values or text for the screens.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lantevik.binge4k.R;
import model.CategoryItem;
import request.RequestConfig;

/**
 * The app's shared helpers: HTTP form POST and GET, the request parameter sets for the panel's
 * player_api.php, the parental-lock name check, and small formatting helpers for the screens.
 */
public final class RandomHolder {

    /**
     * Connect timeout 15 s and read timeout 60 s, in milliseconds, shared by the GET and the POST.
     */
    static final int CONNECT_TIMEOUT = 15000;
    static final int READ_TIMEOUT = 60000;

    /** Words that put a category or channel behind the parental lock. */
    static final String[] LOCKED_WORDS = {"adult", "xxx", "18+", "porn", "+18", "for adults"};

    private RandomHolder() {
    }

    // ---------------------------------------------------------------- HTTP

    /** POSTs the fields as a form and returns the body, or "" when the request fails. */
    public static String postRequest(String url, RequestConfig params) {
        HttpURLConnection conn = null;
        try {
            // A malformed address throws in new URL, and a non-HTTP scheme fails the cast; both
            // are caught below and give "".
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            // A null params sends an empty body; the bytes are built first because the fixed
            // length must be set before the output stream is opened.
            byte[] body = (params == null ? "" : params.encode()).getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends Content-Length and streams the body without buffering all of
            // it in the connection.
            conn.setFixedLengthStreamingMode(body.length);
            // The stream is closed before readBody asks for the status code, which is when the
            // response is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            return readBody(conn);
        } catch (Exception e) {
            return "";
        } finally {
            // disconnect runs on success and on failure, after the body has already been read into
            // a string.
            if (conn != null) conn.disconnect();
        }
    }

    /** Same as {@link #postRequest}: POSTs the form fields to the URL. */
    public static String fetchUrl(String url, RequestConfig params) {
        return postRequest(url, params);
    }

    /** GETs a TMDB URL; the key is sent as the api_key query parameter. "" on failure. */
    public static String getRequest(String url, String tmdbKey) {
        HttpURLConnection conn = null;
        try {
            String full = url;
            // The key is added only when it is given and the URL has no api_key yet, so a URL that
            // already carries one is left unchanged.
            if (tmdbKey != null && !tmdbKey.isEmpty() && !url.contains("api_key=")) {
                // e.g. "/search?query=a" gets "&api_key=" plus the encoded key, while "/movie/5"
                // gets "?api_key=".
                full = url + (url.contains("?") ? "&" : "?") + "api_key=" + URLEncoder.encode(tmdbKey, "UTF-8");
            }
            conn = (HttpURLConnection) new URL(full).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            return readBody(conn);
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Same as {@link #getRequest}. */
    public static String fetchTmdb(String url, String tmdbKey) {
        return getRequest(url, tmdbKey);
    }

    /**
     * Returns the whole body as UTF-8 text for status codes below 400. For 400 and above it closes
     * the error stream and returns "", so error pages never reach the callers; a missing stream
     * also gives "". An IOException while reading goes to the caller, which turns it into "".
     */
    static String readBody(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null || code >= 400) {
            if (in != null) in.close();
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            // Reads in 8192-char chunks until read returns -1 at the end of the stream.
            char[] buf = new char[8192];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- request parameters

    /** Login fields for player_api.php: username and password, no action. */
    public static RequestConfig buildRequest(String username, String password) {
        // Every builder below starts from these two fields and adds to them.
        return new RequestConfig().add("username", username).add("password", password);
    }

    /**
     * getLoginParams, credentials and buildCredentials are aliases of the two-argument
     * buildRequest.
     */
    public static RequestConfig getLoginParams(String username, String password) {
        return buildRequest(username, password);
    }

    public static RequestConfig credentials(String username, String password) {
        return buildRequest(username, password);
    }

    public static RequestConfig buildCredentials(String username, String password) {
        return buildRequest(username, password);
    }

    /** username, password and action, for the list actions (get_live_streams ...). */
    public static RequestConfig buildParams(String action, String username, String password) {
        // e.g. ("get_live_streams", u, p) gives username, password and action=get_live_streams.
        return buildRequest(username, password).add("action", action);
    }

    /** username, password, action and one extra field, e.g. ("get_short_epg", "stream_id", id). */
    public static RequestConfig buildRequest(String action, String key, String value, String username, String password) {
        // The five-argument overload takes action, key and value before the credentials, and adds
        // the extra field last.
        return buildParams(action, username, password).add(key, value);
    }

    // ---------------------------------------------------------------- parental lock

    /** True when the name marks adult content. */
    public static boolean isLocked(String name) {
        // A null name is never locked.
        if (name == null) return false;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : LOCKED_WORDS) {
            // A match anywhere in the name counts, e.g. "Movies 18+ HD" lowers to a text
            // containing "18+" and is locked.
            if (lower.contains(word)) return true;
        }
        return false;
    }

    /**
     * isRestricted and isAvailable both return isLocked's answer unchanged.
     */
    public static boolean isRestricted(String name) {
        return isLocked(name);
    }

    public static boolean isAvailable(String name) {
        return isLocked(name);
    }

    /**
     * The content type for the category at pos: the leading entries "01", "02" and "03" are the
     * favourites (1), recently watched (2) and recently added (3) lists; any other is 0.
     */
    public static int getCategoryType(int pos, List<?> categories) {
        // A null list or a pos outside 0 to size-1 gives 0 without reading the list.
        if (categories == null || pos < 0 || pos >= categories.size()) return 0;
        Object item = categories.get(pos);
        // An item that is not a CategoryItem leaves id null, which matches none of the ids below
        // and gives 0.
        String id = item instanceof CategoryItem ? ((CategoryItem) item).id : null;
        // The ids are compared as exact strings, so "1" or "001" give 0.
        if ("01".equals(id)) return 1;
        if ("02".equals(id)) return 2;
        if ("03".equals(id)) return 3;
        return 0;
    }

    // ---------------------------------------------------------------- text

    /** The error text for an EditText, in white so it reads on the dark forms. */
    public static CharSequence errorText(String message) {
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sb.length(), 0);
        return sb;
    }

    /**
     * formatError is an alias of errorText.
     */
    public static CharSequence formatError(String message) {
        return errorText(message);
    }

    /** The built text, or the fallback when nothing was appended. */
    public static String textOrDefault(StringBuilder builder, String fallback) {
        // The info builders use this to return "Unknown" when a format had no known part to
        // append.
        return builder.length() == 0 ? fallback : builder.toString();
    }

    /** Greeting for the hour of day. */
    public static String getGreeting(Context context) {
        // Local hour 0 to 23: 0 to 11 morning, 12 to 16 afternoon, 17 to 20 evening, 21 to 23
        // night; e.g. 16:59 is afternoon and 17:00 evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) return "Good Morning";
        if (hour < 17) return "Good Afternoon";
        if (hour < 21) return "Good Evening";
        return "Good Night";
    }

    // ---------------------------------------------------------------- device state

    /** Battery icon for the status of ACTION_BATTERY_CHANGED. */
    public static int getBatteryIcon(int status, int level, int scale) {
        return R.drawable.ic_battery;
    }

    /** Shows the Wi-Fi icon when a network is connected, the crossed one otherwise. */
    public static void setWifiIcon(ImageView view, Context context) {
        if (view == null) return;
        boolean connected = false;
        // Any exception from the lookup, such as a missing network-state permission, leaves
        // connected false, so the crossed icon shows.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is still connecting counts as not connected.
            connected = info != null && info.isConnected();
        } catch (Exception ignored) {
        }
        view.setImageResource(connected ? R.drawable.ic_wifi : R.drawable.ic_wifi_off);
    }

    public static void bindWifiIcon(ImageView view, Context context) {
        setWifiIcon(view, context);
    }

    // ---------------------------------------------------------------- player info

    /** The aspect ratio of a video format, 16:9 while its size is unknown. */
    public static Rational getAspectRatio(v1.q_2 format) {
        // A null format or a non-positive u or v gives 16:9, so callers always get a usable ratio;
        // otherwise the ratio is u over v, e.g. 1920 and 1080.
        if (format == null || format.u <= 0 || format.v <= 0) return new Rational(16, 9);
        return new Rational(format.u, format.v);
    }

    public static Rational aspectRatioOf(v1.q_2 format) {
        return getAspectRatio(format);
    }

    /**
     * A VideoSize with a non-positive width or height gets the same 16:9.
     */
    public static Rational aspectRatioOf(media.VideoSize size) {
        if (size == null || size.width <= 0 || size.height <= 0) return new Rational(16, 9);
        return new Rational(size.width, size.height);
    }

    /** The selected format of the player's first track group of the given type (1 audio, 2 video). */
    static v1.q_2 selectedFormat(exoplayer.MediaPlayer player, int type) {
        // Any exception while reading the tracks gives null, the same as finding no group of that
        // type.
        try {
            v1.m1_2 tracks = player.h0();
            for (media.TrackGroup group : tracks.groups) {
                // Only the first group whose b.c equals type decides: it returns the format at the
                // first index flagged in e, else the one at index 0; a group with a of 0 falls
                // through to the next matching group.
                if (group.b.c != type) continue;
                for (int i = 0; i < group.a; i++) {
                    if (group.e[i]) return group.a(i);
                }
                if (group.a > 0) return group.a(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** "1920x1080, 25fps, 4.50 Mbps, video/avc" for the playing video (frame rate when asked). */
    public static String videoInfo(exoplayer.MediaPlayer player, boolean withFrameRate) {
        // player.n0 is used when set; otherwise the video group (type 2) is searched.
        v1.q_2 format = player.n0 != null ? player.n0 : selectedFormat(player, 2);
        if (format == null) return "Unknown";
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when known and joined by ", ", so a format with only a frame
        // rate gives "25fps" with no leading comma.
        if (format.u > 0 && format.v > 0) sb.append(format.u).append('x').append(format.v);
        if (withFrameRate && format.y_3 > 0) {
            if (sb.length() > 0) sb.append(", ");
            // %.0f rounds, e.g. 29.97 gives "30fps"; Locale.US keeps the output the same on every
            // device language.
            sb.append(String.format(Locale.US, "%.0ffps", format.y_3));
        }
        if (format.j > 0) {
            if (sb.length() > 0) sb.append(", ");
            // j divided by 1e6 with two decimals, e.g. 4500000 gives "4.50 Mbps".
            sb.append(String.format(Locale.US, "%.2f Mbps", format.j / 1e6f));
        }
        if (format.mimeType != null && !format.mimeType.isEmpty()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(format.mimeType);
        }
        // "Unknown" also when a format was found but none of its parts was known.
        return textOrDefault(sb, "Unknown");
    }

    public static String buildVideoInfo(exoplayer.MediaPlayer player, boolean withFrameRate) {
        return videoInfo(player, withFrameRate);
    }

    /** "English, 2ch, 48kHz, audio/mp4a-latm" for the playing audio track. */
    public static String audioInfo(exoplayer.MediaPlayer player) {
        v1.q_2 format = selectedFormat(player, 1);
        if (format == null) return "Unknown";
        StringBuilder sb = new StringBuilder();
        // b is shown as it is when present; otherwise d is turned into a language name in the
        // device language through Locale, e.g. "en" gives "English" on an English device.
        if (format.b != null) sb.append(format.b);
        else if (format.d != null) sb.append(new Locale(format.d).getDisplayLanguage());
        if (format.F > 0) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(format.F).append("ch");
        }
        if (format.G > 0) {
            if (sb.length() > 0) sb.append(", ");
            // Integer division drops the remainder, e.g. 44100 gives "44kHz".
            sb.append(format.G / 1000).append("kHz");
        }
        if (format.mimeType != null && !format.mimeType.isEmpty()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(format.mimeType);
        }
        return textOrDefault(sb, "Unknown");
    }

    public static String buildAudioInfo(exoplayer.MediaPlayer player) {
        return audioInfo(player);
    }
}
