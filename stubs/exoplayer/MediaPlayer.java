// Stand-in for androidx.media3.exoplayer.ExoPlayer (renamed exoplayer.MediaPlayer): a plain player that
// takes a media source, reports the states, position, tracks and errors a real player would for it, and decodes nothing.
package exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.C;
import media.PlaybackError;
import media.PlayerListener;
import media.TrackGroup;
import media.Tracks;
import media.VideoSize;
import u2.a_2;
import y1.ListenerList;

public class MediaPlayer implements v1.v0_2 {
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;

    public final Context context;
    public final ListenerList listeners = new ListenerList();
    /** The same listener set under the name the code uses. */
    public final ListenerList I = listeners;
    public final stats.EventCollector eventCollector = new stats.EventCollector();
    /** The video format; null because the stand-in decodes no frames. */
    public v1.q_2 n0;
    public VideoSize videoSize;
    public boolean flagEnabled;
    public boolean videoScalingEnabled = true;
    public Object audioAttributes;
    private float playbackSpeed = 1f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long basePositionMs;
    private long playingSinceMs = -1;
    private int generation;
    private long durationMs = C.TIME_UNSET;
    private boolean released;
    private int audioSessionId;
    private PlaybackError error;
    private Tracks tracks = Tracks.EMPTY;
    private media.TrackSelectionParameters trackSelectionParameters = trackselection.TrackSelectionConfig.DEFAULT;
    private final Runnable endCheck = this::checkEnded;

    public MediaPlayer(Context context) {
        this.context = context;
    }

    // ---- media ----

    public void setMediaSource(a_2 mediaSource) {
        generation++;
        source = mediaSource;
        durationMs = C.TIME_UNSET;
        basePositionMs = 0;
        playingSinceMs = -1;
        tracks = Tracks.EMPTY;
        // Drops back to idle, so prepare must run again; ExoPlayer keeps a prepared player going
        // and prepares the new source itself.
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    /** setMediaSource */
    public void w1(a_2 mediaSource) {
        setMediaSource(mediaSource);
    }

    public void clearMediaItems() {
        generation++;
        source = null;
        tracks = Tracks.EMPTY;
        if (state != STATE_IDLE) setState(STATE_ENDED);
    }

    public void prepare() {
        if (released || source == null || state != STATE_IDLE) return;
        error = null;
        setState(STATE_BUFFERING);
        final int gen = generation;
        final a_2 src = source;
        Thread probe = new Thread(() -> {
            final long[] duration = {C.TIME_UNSET};
            final PlaybackError failure = probe(src, duration);
            handler.post(() -> onPrepared(gen, src, failure, duration[0]));
        }, "player-probe");
        probe.setDaemon(true);
        probe.start();
    }

    /** prepare */
    public void a() {
        prepare();
    }

    public void init() {
        checkThread();
    }

    private void onPrepared(int gen, a_2 src, PlaybackError failure, long durationMs) {
        if (released || gen != generation || state != STATE_BUFFERING) return;
        this.durationMs = durationMs;
        if (failure != null) {
            error = failure;
            setPlayingSince(false);
            setState(STATE_IDLE);
            for (Object l : listeners.items) {
                if (l instanceof PlayerListener) {
                    ((PlayerListener) l).onPlayerErrorChanged(failure);
                    ((PlayerListener) l).onPlayerError(failure);
                }
                if (l instanceof player.PlayerListener) {
                    player.PlaybackError e = new player.PlaybackError(failure.getMessage(), failure.getCause(), failure.errorCode);
                    ((player.PlayerListener) l).onPlaybackError(e);
                }
            }
            return;
        }
        tracks = tracksOf(src);
        for (Object l : listeners.items) {
            if (l instanceof PlayerListener) ((PlayerListener) l).onTracksChanged(tracks);
        }
        setState(STATE_READY);
        setPlayingSince(isPlaying());
        if (isPlaying()) notifyPlaying(true);
        scheduleEnd();
    }

    /**
     * Finds out cheaply whether the URI can be read (a local file exists, an HTTP server answers)
     * and, for an HLS media playlist that ends, how long it lasts; then sniffs a progressive source's
     * container. The result is an error or null.
     */
    private static PlaybackError probe(a_2 src, long[] durationOut) {
        Uri uri = src.uri();
        if (uri == null) return null;
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase(java.util.Locale.ROOT);
        try {
            if (scheme.equals("file")) {
                if (uri.getPath() == null || !new File(uri.getPath()).exists()) {
                    return new PlaybackError("Source error", new java.io.FileNotFoundException(uri.getPath()),
                            PlaybackError.ERROR_CODE_IO_FILE_NOT_FOUND);
                }
            } else if (scheme.equals("http") || scheme.equals("https")) {
                boolean hls = y1.y_2.I(uri) == C.CONTENT_TYPE_HLS;
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                if (!hls) connection.setRequestProperty("Range", "bytes=0-0");
                int code = connection.getResponseCode();
                if (code >= 400) {
                    connection.disconnect();
                    return new PlaybackError("Source error", new java.io.IOException("Response code: " + code),
                            PlaybackError.ERROR_CODE_IO_BAD_HTTP_STATUS);
                }
                if (hls) durationOut[0] = hlsDurationMs(uri, connection, 1);
                connection.disconnect();
            }
        } catch (Exception e) {
            return new PlaybackError("Source error", e, PlaybackError.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        }
        return sniff(src);
    }

    /**
     * Reads the head of a progressive source (a merged source's media: its first source) through the
     * data source factory it was given, as the extractors do, and knows its container by the first
     * bytes; an unknown head is the real player's unrecognised-format error.
     */
    private static PlaybackError sniff(a_2 src) {
        if (src instanceof u2.l0_2 && ((u2.l0_2) src).sources.length > 0) return sniff(((u2.l0_2) src).sources[0]);
        if (!(src instanceof u2.t0_2) || !(((u2.t0_2) src).dataSourceFactory instanceof datasource.DataSourceFactory)) return null;
        byte[] h = new byte[376];
        int n;
        try (java.io.InputStream in = ((datasource.DataSourceFactory) ((u2.t0_2) src).dataSourceFactory).open(src.uri())) {
            n = in.readNBytes(h, 0, h.length);
        } catch (java.io.IOException e) {
            return new PlaybackError("Source error", e, PlaybackError.ERROR_CODE_IO_UNSPECIFIED);
        }
        String box = n < 8 ? "" : new String(h, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        String magic = n < 4 ? "" : new String(h, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        boolean known = java.util.List.of("ftyp", "moov", "mdat", "free", "skip", "wide").contains(box) // MP4
                || magic.equals("\032E\337\243") // Matroska / WebM
                || n > 0 && h[0] == 0x47 && (n <= 188 || h[188] == 0x47) // MPEG-TS
                || magic.startsWith("ID3") || n > 1 && (h[0] & 0xff) == 0xff && (h[1] & 0xe0) == 0xe0 // MP3 / ADTS AAC
                || magic.startsWith("FLV") || magic.equals("OggS") || magic.equals("RIFF");
        return known ? null : new PlaybackError("Source error", new java.io.IOException("None of the available extractors could read the stream."),
                PlaybackError.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED);
    }

    /** The sum of #EXTINF of a playlist with #EXT-X-ENDLIST; a master playlist's first variant is read once. */
    private static long hlsDurationMs(Uri uri, HttpURLConnection connection, int hops) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null && text.length() < 1 << 20) text.append(line.trim()).append('\n');
        }
        double seconds = 0;
        boolean ended = false, variant = false;
        for (String line : text.toString().split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (variant && !line.isEmpty() && !line.startsWith("#")) {
                if (hops <= 0) return C.TIME_UNSET;
                Uri next = Uri.parse(new URL(new URL(uri.toString()), line).toString());
                HttpURLConnection child = (HttpURLConnection) new URL(next.toString()).openConnection();
                child.setConnectTimeout(8000);
                child.setReadTimeout(8000);
                try {
                    return child.getResponseCode() >= 400 ? C.TIME_UNSET : hlsDurationMs(next, child, hops - 1);
                } finally {
                    child.disconnect();
                }
            }
        }
        return ended ? (long) (seconds * 1000) : C.TIME_UNSET;
    }

    /** One video and one audio group of the source's container; a side-loaded subtitle adds a text group. */
    private static Tracks tracksOf(a_2 src) {
        List<TrackGroup> groups = new ArrayList<>();
        groups.add(new TrackGroup(C.TRACK_TYPE_VIDEO, new v1.q_2("0", src.containerMimeType)));
        groups.add(new TrackGroup(C.TRACK_TYPE_AUDIO, new v1.q_2("1", src.containerMimeType)));
        int id = 2;
        for (v1.e0_2 subtitle : src.subtitles()) {
            v1.q_2 format = new v1.q_2(String.valueOf(id++), subtitle.mimeType == null ? "text/x-unknown" : "text/" + subtitle.mimeType.substring(subtitle.mimeType.indexOf('/') + 1));
            format.d = subtitle.language;
            groups.add(new TrackGroup(C.TRACK_TYPE_TEXT, format));
        }
        return new Tracks(groups);
    }

    // ---- play / pause ----

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        for (Object l : listeners.items) {
            if (l instanceof PlayerListener) ((PlayerListener) l).onPlayWhenReadyChanged(1, playWhenReady);
            if (l instanceof player.PlayerListener) ((player.PlayerListener) l).onPlayWhenReadyChanged(1, playWhenReady);
        }
        setPlayingSince(isPlaying());
        if (wasPlaying != isPlaying()) notifyPlaying(isPlaying());
        scheduleEnd();
    }

    /** setPlayWhenReady */
    public void Y(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    /** play */
    public void g() {
        play();
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    /** pause */
    public void b() {
        pause();
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    /** isPlaying */
    public boolean k0() {
        return isPlaying();
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    /** isReady */
    public boolean r() {
        return isReady();
    }

    public int getPlaybackState() {
        return state;
    }

    public PlaybackError getPlayerError() {
        return error;
    }

    public void stop() {
        if (released) return;
        generation++;
        setPlayingSince(false);
        boolean wasPlaying = isPlaying();
        if (state != STATE_IDLE) setState(STATE_IDLE);
        if (wasPlaying) notifyPlaying(false);
    }

    public void reset() {
        stop();
        clearMediaItems();
    }

    public void release() {
        if (released) return;
        stop();
        released = true;
        handler.removeCallbacks(endCheck);
        listeners.clear();
    }

    /** release */
    public void q1() {
        release();
    }

    // ---- position ----

    public long getDuration() {
        if (source == null) return C.TIME_UNSET;
        return durationMs != C.TIME_UNSET ? durationMs : source.durationMs();
    }

    public long getCurrentPosition() {
        long position = basePositionMs + (playingSinceMs < 0 ? 0 : (long) ((SystemClock.elapsedRealtime() - playingSinceMs) * playbackSpeed));
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    public void seekTo(long positionMs) {
        // No onPositionDiscontinuity is sent here, unlike ExoPlayer, which reports every seek to
        // its listeners.
        basePositionMs = Math.max(0, positionMs);
        if (playingSinceMs >= 0) playingSinceMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED && source != null && positionMs < getDuration()) {
            // Goes straight to ready; ExoPlayer passes through buffering first.
            setState(STATE_READY);
            setPlayingSince(isPlaying());
            if (isPlaying()) notifyPlaying(true);
        }
        scheduleEnd();
    }

    public void seekWithCommand(int command, long positionMs) {
        seekTo(positionMs);
    }

    /** seekTo(positionMs) with the command that asks for it */
    public void W0(int command, long positionMs) {
        seekTo(positionMs);
    }

    private void setPlayingSince(boolean playing) {
        if (playing && playingSinceMs < 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        } else if (!playing && playingSinceMs >= 0) {
            basePositionMs = getCurrentPosition();
            playingSinceMs = -1;
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        long duration = getDuration();
        if (isPlaying() && duration != C.TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, (long) ((duration - getCurrentPosition()) / playbackSpeed)));
        }
    }

    private void checkEnded() {
        long duration = getDuration();
        if (!isPlaying() || duration == C.TIME_UNSET) return;
        if (getCurrentPosition() >= duration) {
            setPlayingSince(false);
            basePositionMs = duration;
            setState(STATE_ENDED);
            notifyPlaying(false);
        } else {
            scheduleEnd();
        }
    }

    /** The position moves at this speed while playing. */
    public void setPlaybackSpeed(float speed) {
        // A non-positive speed is ignored here; ExoPlayer rejects it with
        // IllegalArgumentException.
        if (speed <= 0) return;
        basePositionMs = getCurrentPosition();
        if (playingSinceMs >= 0) playingSinceMs = SystemClock.elapsedRealtime();
        playbackSpeed = speed;
        scheduleEnd();
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    // ---- tracks, audio, video ----

    public Tracks getCurrentTracks() {
        return tracks;
    }

    /** getCurrentTracks */
    public Tracks h0() {
        return tracks;
    }

    public media.TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(media.TrackSelectionParameters parameters) {
        // Notifies even when the parameters are unchanged; ExoPlayer skips parameters equal to the
        // current ones.
        trackSelectionParameters = parameters;
        for (Object l : listeners.items) {
            if (l instanceof PlayerListener) ((PlayerListener) l).onTrackSelectionParametersChanged(parameters);
        }
    }

    public int getAudioSessionId() {
        if (audioSessionId == 0) {
            AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioSessionId = audioManager == null ? 0 : audioManager.generateAudioSessionId();
        }
        return audioSessionId;
    }

    /** getAudioSessionId */
    public int g1() {
        return getAudioSessionId();
    }

    public void setAudioConfig(Object audioAttributes, boolean handleAudioFocus) {
        // handleAudioFocus is ignored; ExoPlayer requests and manages audio focus when it is true.
        this.audioAttributes = audioAttributes;
    }

    /** setAudioAttributes */
    public void Q(Object audioAttributes, boolean handleAudioFocus) {
        setAudioConfig(audioAttributes, handleAudioFocus);
    }

    public void setVideoScalingEnabled(boolean enabled) {
        videoScalingEnabled = enabled;
    }

    /** setVideoScalingEnabled */
    public void v1(boolean enabled) {
        setVideoScalingEnabled(enabled);
    }

    /** Reads the current video format into n0 / videoSize: nothing is decoded, so they stay unknown. */
    public void prepareVideoInfo() {
        checkThread();
    }

    /** verifyApplicationThread */
    public void G1() {
        prepareVideoInfo();
    }

    public void checkThread() {
        // Always checks against the main looper; ExoPlayer checks against its application looper,
        // by default the thread it was built on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** The view's resize mode changed; the stand-in has no surface to lay out again. */
    public void refreshLayout() {
    }

    /** refreshLayout */
    public void A1() {
        refreshLayout();
    }

    // ---- listeners ----

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** removeListener */
    public void O(Object listener) {
        removeListener(listener);
    }

    @Override
    public boolean o0(int command) {
        // Every command counts as available until release; ExoPlayer's answer depends on its state
        // and media.
        return !released;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Object l : listeners.items) {
            if (l instanceof PlayerListener) ((PlayerListener) l).onPlaybackStateChanged(newState);
            if (l instanceof player.PlayerListener) ((player.PlayerListener) l).onPlaybackStateChanged(newState);
        }
    }

    private void notifyPlaying(boolean playing) {
        for (Object l : listeners.items) {
            if (l instanceof PlayerListener) {
                ((PlayerListener) l).onIsPlayingChanged(playing);
                ((PlayerListener) l).onKeepScreenOnChanged(playing);
            }
            if (l instanceof player.PlayerListener) ((player.PlayerListener) l).onIsPlayingChanged(playing);
        }
    }
}
