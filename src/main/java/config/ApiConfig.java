/*
 * Wraps one SharedPreferences file with typed getters and setters for the login, download dates,
 * stream format and UI flags. The int constructor instead gives an instance without preferences
 * that serves only the DRM path. Setters write through the one editor made in the Context
 * constructor and apply at once, while saveUserInfo and clearLogin batch several keys into one
 * apply. Aliases forward to a single base method, so a key or default changed there changes for
 * every alias.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import model.Credentials;
import model.UserInfo;

/**
 * The app's settings and login, kept in the preferences file "APPLICATION_ID_sp_streambox5": the
 * panel's URL, user name and password, the login type (stream, one_ui, playlist, single_stream,
 * videos or none), the account details the panel reported, the dates of the last list downloads
 * (date_tv, date_movies, date_series) and the user's and the remote config's flags.
 * <p>
 * Several callers reach the same value under different method names (getDate, getDates,
 * getCurrentDate, getPref and getStringPref all read a stored text); each name is kept here.
 */
public class ApiConfig {

    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";
    /** Format of the stored download dates, the same as the JSON cache's update_date. */
    public static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    /**
     * Left null, like preferences and editor, by the int constructor, so preference methods can be
     * called only on instances built from a Context.
     */
    public SharedPreferences sharedPreferences;
    /** The same preferences; some callers name them this way. */
    public SharedPreferences preferences;
    /**
     * One editor per instance is reused by every setter and by outside callers, and any apply
     * commits all puts still pending on it.
     */
    public SharedPreferences.Editor editor;

    public ApiConfig(Context context) {
        // Every instance opens the same named file, so values written through one instance are
        // read back through another.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        editor = sharedPreferences.edit();
    }

    /**
     * The media3 DRM-provider part merged into this class (kind 25 is the only one used).
     * It holds no preferences.
     */
    public ApiConfig(int kind) {
    }

    /**
     * The DRM session manager for an item. An item without a DRM configuration needs none: media3's
     * provider gives it its "DRM unsupported" manager, which the stand-in media library does not
     * use, so null stands for it. An item that asks for DRM goes to createDrmLoader.
     */
    @SuppressWarnings("unchecked")
    public <T> T createLoader(v1.f0_2 mediaItem) {
        // The configuration is read from mediaItem.b only when b is non-null; without one the
        // result is null, and with one createDrmLoader throws.
        Object drm = mediaItem.b == null ? null : mediaItem.b.drmConfiguration;
        return drm == null ? null : (T) createDrmLoader(drm);
    }

    /** Builds a DRM session manager for a DRM configuration; no DRM scheme is available here. */
    public static <T> T createDrmLoader(Object drmConfiguration) {
        // All three DRM builders end here, so an item with a DRM configuration reaches
        // createLoader's caller as UnsupportedOperationException.
        throw new UnsupportedOperationException("No DRM scheme is available: " + drmConfiguration);
    }

    public static <T> T createDrmManager(Object drmConfiguration) {
        return createDrmLoader(drmConfiguration);
    }

    public static <T> T createDrmSessionManager(Object drmConfiguration) {
        return createDrmLoader(drmConfiguration);
    }

    // ---- Panel and login ----

    /** The panel's base URL with a trailing "/", followed by path. */
    public String buildUrl(String path) {
        // For server_url "panel" and path "x.php" this gives "panel/x.php"; with no stored URL it
        // is just "x.php".
        return getServerUrl() + path;
    }

    public String getServerUrl() {
        String url = sharedPreferences.getString("server_url", "");
        // Only a non-empty URL gets the slash, so a missing server_url stays "" rather than
        // becoming "/".
        if (!url.isEmpty() && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    public String getServerUrl(String path) {
        return buildUrl(path);
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public String getUserName() {
        return sharedPreferences.getString("user_name", "");
    }

    /**
     * defaultValue is used only when user_name is absent; a stored empty name comes back as "".
     */
    public String getUserName(String defaultValue) {
        return sharedPreferences.getString("user_name", defaultValue);
    }

    public String getUsername() {
        return getUserName();
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    /** The name the user gave the login (user_name when none was given). */
    public String getDisplayName() {
        // The fallback is read at call time, giving the current user_name, or "" when that is
        // missing too.
        return sharedPreferences.getString("any_name", getUserName());
    }

    public String getProfileName() {
        return getDisplayName();
    }

    /**
     * The id under which the database keeps this login's favourites, recents, progress and
     * filters: the same panel URL and user name give the same id.
     */
    public int getUserId() {
        // Uses the slash-ended URL from getServerUrl, so "panel" and "panel/" with user "u1" both
        // hash "panel/|u1" and get one id; the value may be negative.
        return (getServerUrl() + "|" + getUserName()).hashCode();
    }

    public String getLoginType() {
        return sharedPreferences.getString("login_type", "none");
    }

    public String getPlayerType() {
        return getLoginType();
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.apply();
    }

    /**
     * Stores a panel login: the base URL, user name and password it used, and the account details
     * the panel reported (status, expiry, connections, message). The account's is_trial stays out:
     * that key holds the backend's trial-button flag (ConfigLoader).
     */
    public void saveUserInfo(UserInfo userInfo, Credentials credentials) {
        // Either argument may be null to update only the other half; any_name is replaced only by
        // a non-null new name.
        if (credentials != null) {
            editor.putString("server_url", credentials.url);
            editor.putString("user_name", credentials.userName);
            editor.putString("password", credentials.password);
            if (credentials.anyName != null) editor.putString("any_name", credentials.anyName);
        }
        if (userInfo != null) {
            // A null field here removes its key, as putString with null does.
            editor.putString("status", userInfo.status);
            editor.putString("exp_date", userInfo.expDate);
            editor.putString("active_cons", userInfo.activeCons);
            editor.putString("max_connections", userInfo.maxConnections);
            editor.putString("message", userInfo.message);
            editor.putString("created_at", userInfo.createdAt);
        }
        editor.apply();
    }

    public void saveUser(UserInfo userInfo, Credentials credentials) {
        saveUserInfo(userInfo, credentials);
    }

    public void setLoginDetails(UserInfo userInfo, Credentials credentials) {
        saveUserInfo(userInfo, credentials);
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("islogged", false);
    }

    public boolean isLogged() {
        return isLoggedIn();
    }

    /** Forgets the login and the account details; the next start offers the login choices again. */
    public void clearLogin() {
        editor.putBoolean("islogged", false);
        editor.putString("login_type", "none");
        // The download dates go with the login, while format, blur radius and UI flags are kept
        // across a logout.
        for (String key : new String[]{"server_url", "user_name", "password", "any_name", "status",
                "exp_date", "active_cons", "max_connections", "message", "created_at",
                "date_tv", "date_movies", "date_series"}) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void logout() {
        clearLogin();
    }

    public void clearSession() {
        clearLogin();
    }

    // ---- Dates of the last list downloads ----

    public String getDate(String key) {
        // An unset key and one cleared by removeDate both read as "", so callers cannot tell them
        // apart.
        return sharedPreferences.getString(key, "");
    }

    public String getDates(String key) {
        return getDate(key);
    }

    public String getCurrentDate(String key) {
        return getDate(key);
    }

    public String getPref(String key) {
        return getDate(key);
    }

    public String getStringPref(String key) {
        return getDate(key);
    }

    /** Stores the current date and time under key (date_tv, date_movies or date_series). */
    public void setDate(String key) {
        // Uses the device's default locale and time zone; the pattern gives a two-digit day and
        // month, a four-digit year and 24-hour time.
        String now = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Calendar.getInstance().getTime());
        editor.putString(key, now);
        editor.apply();
    }

    public void setCurrentDate(String key) {
        setDate(key);
    }

    public void saveDate(String key) {
        setDate(key);
    }

    public void removeDate(String key) {
        editor.putString(key, "");
        editor.apply();
    }

    public void removeCurrentDate(String key) {
        removeDate(key);
    }

    public void resetDate(String key) {
        removeDate(key);
    }

    public void clearDate(String key) {
        removeDate(key);
    }

    // ---- Player and format settings ----

    /** The stream format: 1 plays live channels as MPEG-TS (.ts), any other value as HLS (.m3u8). */
    public int getFormat() {
        // With nothing stored the value is 1, so live channels start out as MPEG-TS.
        return sharedPreferences.getInt("format", 1);
    }

    public void setFormat(int format) {
        editor.putInt("format", format);
        editor.apply();
    }

    public int getLiveFormat() {
        return getFormat();
    }

    public int getStreamFormat() {
        return getFormat();
    }

    /**
     * Whether live URLs leave out the "live/" path segment ({server}{user}/{password}/{id}): true
     * for the "stream" panels, false for Xtream-UI panels.
     */
    public Boolean isDirectSource() {
        // Only the exact login type "stream" counts, so "one_ui", "playlist" and the default
        // "none" all give false.
        return "stream".equals(getLoginType());
    }

    public Boolean useShortLivePath() {
        return isDirectSource();
    }

    public boolean is24HourFormat() {
        // Defaults to true; is12Format and getEpgSetting are both derived from this one key.
        return sharedPreferences.getBoolean("time_format", true);
    }

    public boolean is12Format() {
        return !is24HourFormat();
    }

    /** The EPG rows' time format: true for 24-hour times. */
    public boolean getEpgSetting() {
        return is24HourFormat();
    }

    /** The user agent the player sends; empty for the player's default. */
    public String getUserAgent() {
        return sharedPreferences.getString("agent_name", "");
    }

    /** The TMDB API key (tmdb_key) from the remote config. */
    public String getApiKey() {
        return sharedPreferences.getString("tmdb_key", "");
    }

    // ---- Screens and features ----

    public int getBlurRadius() {
        // Defaults to 0; the blur dialog offers 0 to 25 in steps of 5, and the save button stores
        // the pick through setBlurRadius.
        return sharedPreferences.getInt("blur_radius", 0);
    }

    public void setBlurRadius(int radius) {
        editor.putInt("blur_radius", radius);
        editor.apply();
    }

    public boolean isShimmeringHome() {
        return sharedPreferences.getBoolean("shimmering_home", true);
    }

    public boolean isShimmeringDetails() {
        return sharedPreferences.getBoolean("shimmering_details", true);
    }

    /**
     * Reads the home flag while isShimmerEnabled below reads the details flag, so the two names
     * are not interchangeable.
     */
    public Boolean getShimmerEnabled() {
        return isShimmeringHome();
    }

    public Boolean isShimmerEnabled() {
        return isShimmeringDetails();
    }

    /** Downloads are offered (remote config is_download). */
    public boolean isDownload() {
        return sharedPreferences.getBoolean("is_download", true);
    }

    /** Downloads are offered and the user keeps the download button (ui_download). */
    public boolean isDownloadEnabled() {
        // True only when both flags are true; each defaults to true, so is_download stored as
        // false turns it off whatever ui_download says.
        return isDownload() && sharedPreferences.getBoolean("ui_download", true);
    }

    public Boolean isRadioEnabled() {
        return sharedPreferences.getBoolean("is_radio", true);
    }

    /** Any of the three lists is refreshed automatically (auto_update_live/movies/series). */
    public Boolean isAutoUpdateEnabled() {
        // Each key defaults to true, so the result is false only when all three are stored as
        // false.
        return sharedPreferences.getBoolean("auto_update_live", true)
                || sharedPreferences.getBoolean("auto_update_movies", true)
                || sharedPreferences.getBoolean("auto_update_series", true);
    }
}
