/*
 * Process-wide static state with no behaviour beyond three setters: one screen writes a field and
 * another reads it later, with no persistence or synchronisation, so every value returns to its
 * initial one when the process restarts. The setters copy one value into every field that names
 * it, because primitive and String aliases are separate variables, unlike the final list aliases,
 * and would drift apart if written one at a time.
 */
package config;

import java.util.ArrayList;

import model.DnsItem;
import model.EpisodeItem;
import model.StreamItem;

/**
 * State shared between screens for the life of the process: the lists and positions handed to the
 * players, the flags a screen raises for another to act on in onResume, and the remote config's
 * values (app update, blacklist, ad ids and reward flags).
 * <p>
 * A list that callers name in several ways is one list under each name (the names are final and
 * refer to the same object), so a list filled under one name is read under the other.
 */
public final class ThemeSettings {

    /**
     * Private so the class is only used through its static members.
     */
    private ThemeSettings() {
    }

    // ---- Player hand-off ----

    /** The live channels handed to the live player; currentPosition is the one it plays. */
    public static final ArrayList<StreamItem> channelList = new ArrayList<>();
    /**
     * Same object as channelList, not a copy: filling or clearing any of the three names fills or
     * clears all of them.
     */
    public static final ArrayList<StreamItem> channels = channelList;
    public static final ArrayList<StreamItem> liveList = channelList;
    /**
     * Nothing here range-checks this index against channelList, so a caller that refills or
     * shrinks the list must keep it in range.
     */
    public static int currentPosition = 0;

    /** The episodes handed to the player; episodeIndex is the one it plays. */
    public static final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    /**
     * Same object as episodes, so episodeIndex applies to either name.
     */
    public static final ArrayList<EpisodeItem> episodeList = episodes;
    public static int episodeIndex = 0;

    /** The radio stations loaded so far; selectedIndex is the selected one. */
    public static final ArrayList allStations = new ArrayList<>();
    /**
     * Index into allStations, a raw list whose elements callers cast themselves.
     */
    public static int selectedIndex = 0;
    /**
     * Every Boolean here is boxed but starts non-null, so unboxing it is fine unless a caller
     * stores null.
     */
    public static Boolean isRadioPlaying = false;

    /** The notifications shown by the notifications screen. */
    public static final ArrayList notificationList = new ArrayList<>();

    /** The players start their inactivity timer (remote config). */
    public static Boolean autoPlayEnabled = false;
    /** The inactivity timer's minutes. */
    public static int timeoutMinutes = 30;

    // ---- Screens telling each other to refresh ----

    /** Set to "1" when a list download changed the live, movie or series list. */
    public static String refreshLiveTv = "0";
    /**
     * Each of these is its own String field, not an alias: setting refreshMovies to "1" leaves
     * movieRenew at "0", so a writer sets every name its readers check.
     */
    public static String refreshMovies = "0";
    public static String refreshSeries = "0";
    /**
     * The *Renew strings are independent of the refresh* strings and also start at "0".
     */
    public static String liveTvRenew = "0";
    public static String movieRenew = "0";
    public static String serialsRenew = "0";

    /** The settings screen rebuilds itself (a theme was changed below it). */
    public static Boolean isRecreateSetting = false;
    /** The home screens rebuild themselves (settings changed their look). */
    public static Boolean isRecreate = false;
    /**
     * recreateRequired and needsRecreate are separate from isRecreate; writing one does not change
     * the others.
     */
    public static Boolean recreateRequired = false;
    public static Boolean needsRecreate = false;
    public static Boolean refreshDates = false;
    public static Boolean isUpdateShimmer = false;

    // ---- Remote config ----

    public static Boolean isAppUpdate = false;
    /**
     * Stays 0 until the remote config sets it.
     */
    public static int appVersionCode = 0;
    /** Panel addresses (DnsItem) a user may not sign in to. */
    public static final ArrayList<DnsItem> BLACKLIST = new ArrayList<>();

    /**
     * Empty until the remote config gives an id.
     */
    public static String bannerAdId = "";
    /**
     * setInterstitialAd writes these four together; assigning one of them directly lets the names
     * disagree.
     */
    public static Boolean isInterstitialAd = false;
    public static Boolean interstitialEnabled = false;
    public static String interstitialAdId = "";
    public static String interstitialAdUnitId = "";
    /**
     * setRewardedAdId writes these three together, so they hold the same id.
     */
    public static String rewardAdId = "";
    public static String rewardedAdId = "";
    public static String rewardedAdUnitId = "";

    /**
     * Each of the four rows names the same features in its own way; all start false until
     * setRewardFlags writes the rows in one go.
     */
    public static boolean isRewardAdLive, isRewardAdMovie, isRewardAdSeries, isRewardAdEpg, isRewardAdCatchUp;
    public static boolean isRewardLive, isRewardMovie, isRewardSeries, isRewardEpg, isRewardDownload;
    public static boolean rewardedAdFirst, rewardedAdSecond, rewardedAdThird, rewardedAdFourth, rewardedAdFifth;
    public static boolean rewardedFlag1, rewardedFlag2, rewardedFlag3, rewardedFlag4, rewardedFlag5;

    /** Sets the interstitial ad's switch and unit id under each name the screens read. */
    public static void setInterstitialAd(boolean enabled, String adUnitId) {
        isInterstitialAd = enabled;
        interstitialEnabled = enabled;
        interstitialAdId = adUnitId;
        interstitialAdUnitId = adUnitId;
    }

    /** Sets the rewarded ad's unit id under each name the screens read. */
    public static void setRewardedAdId(String adUnitId) {
        rewardAdId = adUnitId;
        rewardedAdId = adUnitId;
        rewardedAdUnitId = adUnitId;
    }

    /**
     * Sets which features a rewarded ad unlocks (live, movies, series, EPG, catch-up, downloads),
     * under each name the screens read.
     */
    public static void setRewardFlags(boolean live, boolean movie, boolean series, boolean epg, boolean catchUp, boolean download) {
        // Chained assignment runs right to left, so all four names receive live in one statement.
        isRewardAdLive = isRewardLive = rewardedAdFirst = rewardedFlag1 = live;
        isRewardAdMovie = isRewardMovie = rewardedAdSecond = rewardedFlag2 = movie;
        isRewardAdSeries = isRewardSeries = rewardedAdThird = rewardedFlag3 = series;
        isRewardAdEpg = isRewardEpg = rewardedAdFourth = rewardedFlag4 = epg;
        // Catch-up and downloads each keep their own flag in the first two rows but share the
        // fifth slot of the last two rows.
        isRewardAdCatchUp = catchUp;
        isRewardDownload = download;
        // The shared fifth slot is on when either feature is: catchUp false and download true
        // gives true.
        rewardedAdFifth = rewardedFlag5 = catchUp || download;
    }
}
