/*
 * Prepares playback for ExoPlayerActivity in two chained steps that share one AtomicReference.
 * Mode 0 searches for subtitles through playerHelper, stores the result or null, and posts a mode
 * 1 instance with runOnUiThread. Mode 1 attaches the first found file as a SubRip track combined
 * with the video source, falls back to the plain source on any failure, then starts playback and
 * always records the recent movie.
 */
package app.ui.handlers;

import android.net.Uri;
import android.util.Log;


import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import lantevik.streambox.activity.ExoPlayerActivity;

public final class SubtitleLoader implements Runnable {

    public final int mode;
    public final ExoPlayerActivity activity;
    public final Uri uri;
    /**
     * Set by mode 0 and read by mode 1. It holds a List whose first element is cast to File, or
     * null when no search ran or the search failed.
     */
    public final AtomicReference subtitleRef;
    public final int position;

    // Mode 0 constructor: fetch subtitles
    public SubtitleLoader(ExoPlayerActivity activity, AtomicReference subtitleRef, Uri uri, int position) {
        this.mode = 0;
        this.activity = activity;
        this.subtitleRef = subtitleRef;
        this.uri = uri;
        this.position = position;
    }

    // Mode 1 constructor: play video
    public SubtitleLoader(ExoPlayerActivity activity, Uri uri, AtomicReference subtitleRef, int position) {
        this.mode = 1;
        this.activity = activity;
        this.uri = uri;
        this.subtitleRef = subtitleRef;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                fetchSubtitles();
                break;
            case 1:
                playVideo();
                break;
        }
    }

    // Mode 0: Fetch Subtitles in background
    private void fetchSubtitles() {
        final String subtitleEpisode = activity.episodeQuery;

        try {
            // Searching needs a non-null playerHelper and the ui_player_subtitle setting, which
            // counts as on when it was never saved.
            if (activity.playerHelper != null &&
                    activity.settings.sharedPreferences.getBoolean("ui_player_subtitle", true)) {

                String subtitleYear = null;
                if (activity.playerType.equals("movie") &&
                        activity.movieYear != null &&
                        !activity.movieYear.isEmpty()) {
                    subtitleYear = activity.movieYear;
                }

                String subtitleQuery = null;
                // The query is the episode string for episodes, else the year for movies, else
                // null. An episode with an empty episodeQuery searches with null, because the year
                // is taken only for movies.
                if (activity.playerType.equals("episodes") &&
                        subtitleEpisode != null &&
                        !subtitleEpisode.isEmpty()) {
                    subtitleQuery = subtitleEpisode;
                } else if (subtitleYear != null) {
                    subtitleQuery = subtitleYear;
                }

                subtitleRef.set(activity.playerHelper.searchSubtitles(activity.title, subtitleQuery));
            } else {
                subtitleRef.set(null);
            }
        } catch (Throwable e) {
            // Any failure, including one thrown by searchSubtitles, stores null, so mode 1 still
            // plays without subtitles.
            subtitleRef.set(null);
        }

        // Continue to play video (Mode 1)
        activity.runOnUiThread(new SubtitleLoader(activity, uri, subtitleRef, position));
    }

    // Mode 1: Play Video with attached subtitles
    private void playVideo() {
        // Built before the try so every fallback path can reuse it; the subtitle path builds its
        // own videoSource instead.
        u2.a_2 mediaSource = activity.createMediaSource(uri);

        try {
            List subList = (List) subtitleRef.get();

            if (subList != null && !subList.isEmpty()) {
                // Only the first file is used. A non-File element makes the cast fail, which the
                // outer catch turns into plain playback.
                File subtitleFile = (File) subList.get(0);
                Uri subtitleUri = Uri.fromFile(subtitleFile);

                try {
                    // Build subtitle source
                    u2.a_2 videoSource = activity.createMediaSource(uri);
                    b6.c_2 dataSourceFactory = new b6.c_2(activity);

                    // The subtitle item is built from the file Uri with the SubRip MIME string and
                    // "en", then combined with videoSource.
                    k9.a_2 subtitleBuilder = new k9.a_2(subtitleUri);
                    subtitleBuilder.a = v1.l0_2.p("application/x-subrip");
                    subtitleBuilder.e = "en";
                    subtitleBuilder.b = 1;
                    v1.e0_2 subtitleConfig = new v1.e0_2(subtitleBuilder);

                    q8.a_2 subtitleParserFactory = new q8.a_2(11);

                    u2.l0_2 mergedSource = new u2.l0_2(
                                    videoSource,
                                    new u2.h1_2(
                                            subtitleConfig,
                                            dataSourceFactory,
                                            subtitleParserFactory
                                    )
                            );

                    // The same call sequence on activity.player appears in all four playback
                    // paths, so a change to how playback starts must be made in each copy.
                    activity.player.w1(mergedSource);
                    activity.setLoudnessGain(activity.player.g1());

                    activity.player.W0(5, position);
                    activity.player.Y(true);
                    activity.player.a();
                    Log.i("ExoPlayerActivity", "Subtitle attached and playing: " + subtitleFile.getAbsolutePath());
                } catch (Throwable t) {
                    Log.e("ExoPlayerActivity", "Error attaching subtitle, fallback to normal play: " + t.getMessage(), t);
                    try {
                        activity.player.w1(mediaSource);
                        activity.setLoudnessGain(activity.player.g1());
                        activity.player.W0(5, position);
                        activity.player.Y(true);
                        activity.player.a();
                    } catch (Throwable t2) {
                        Log.e("ExoPlayerActivity", "Final fallback failed: " + t2.getMessage(), t2);
                    }
                }
            } else {
                activity.player.w1(mediaSource);
                activity.setLoudnessGain(activity.player.g1());
                activity.player.W0(5, position);
                activity.player.Y(true);
                activity.player.a();
                Log.i("ExoPlayerActivity", "No subtitles found; playing without external subtitle.");
            }
        } catch (Throwable t) {
            // Reached when reading the reference, building the subtitle Uri, or the no-subtitle
            // branch throws; the plain source is then tried once more.
            Log.e("ExoPlayerActivity", "Error preparing player with subtitles: " + t.getMessage(), t);
            try {
                activity.player.w1(mediaSource);
                activity.setLoudnessGain(activity.player.g1());
                activity.player.W0(5, position);
                activity.player.Y(true);
                activity.player.a();
            } catch (Throwable t2) {
                Log.e("ExoPlayerActivity", "Final fallback failed: " + t2.getMessage(), t2);
            }
        } finally {
            // Runs whether playback started or every attempt failed.
            activity.saveRecentMovie();
        }
    }
}
