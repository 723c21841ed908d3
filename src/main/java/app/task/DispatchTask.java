/*
 * Runs one of many small deferred actions, chosen by an integer type code, so that one Runnable
 * class can carry unrelated jobs to an executor or handler. The constructor stores the code and
 * two untyped objects. run then casts target and payload to the types the chosen case expects, so
 * each code must be paired with matching objects or a ClassCastException is thrown when the task
 * runs. Cases cover media session setup, RTSP message handling, task and future completion, EPG
 * list updates, network type reporting and a logout clean-up. The longer cases are split into
 * private helpers that read the same two fields.
 */
package app.task;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.media3.ui.PlayerView;
import androidx.lantevik.utils.EncrypterUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import app.adapters.EpisodeViewHolder;
import app.adapters.EpisodesAdapter;
import app.core.Wrapper;
import app.ui.handlers.MultiInterfaceCallback;

import audio.AudioManagerHolder;
import data.LogoutTask;
import bridge.PlayerBridge;
import collections.ImmutableList;
import collections.ImmutableListBuilder;
import collections.MapFactory;
import collections.MultiValueMap;
import collections.TrackGroups;
import compat.ClipDataBuilderApi31;
import compat.CompatSession;
import constraints.ConstraintWatcher;
import credentials.UserInfo;
import model.EpgItem;
import model.EpgSection;
import extractor.SeekIndex;
import failures.RtspFailure;
import futures.BaseFuture;
import futures.CancelledState;
import futures.ImmediateResult;
import futures.PendingFuture;
import futures.SettableResult;
import handlers.DescribeResult;
import handlers.ResponseListener;
import handlers.WorkKey;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import playercommon.AudioSettings;
import playercommon.MediaInfo;
import playercommon.ParseError;
import playercommon.TrackSet;
import playerevents.PlayerEventListener;
import playertext.CueSet;
import playerutil.Checks;
import playerutil.ComponentHandler;
import playerutil.DisplayInfoCallback;
import playerutil.Gate;
import playerutil.Logger;
import playerutil.LooperHandler;
import playerutil.NetworkStateMonitor;
import playerutil.PlayerUtils;
import playerutil.StateRunnable;
import rtsp.KeepAliveTask;
import rtsp.PendingRequest;
import rtsp.RangeInfo;
import rtsp.RtpInfoParser;
import rtsp.RtspHeaders;
import rtsp.RtspSession;
import rtsp.RtspUtil;
import rtsp.SdpParser;
import rtsp.UnsupportedTransportFailure;
import rtspio.RtspMessage;
import services.ControllerRegistry;
import services.IntentHandler;
import source.ProgressivePeriod;
import state.StateHolder;
import state.TimedValue;
import tasks.SuccessListener;
import tasks.TaskResult;
import trackers.StateTracker;
import updates.StateUpdater;
import webplayer.WebPlayer;
import work.ExecutionListener;
import work.WorkRunner;
import workfutures.CancelledMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lantevik.binge4k.R;
import lantevik.streambox.activity.LiveTvActivity;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run. Any value without its own case, including negative values and
     * anything above 23, reaches the logout default.
     */
    public final int type;
    /**
     * The meaning of target and payload depends entirely on type. For example, type 15 needs a
     * ProgressivePeriod target and a SeekIndex payload, and type 5 needs a JobInfoSchedulerService
     * and JobParameters.
     */
    public final Object target;
    public final Object payload;

    /**
     * Nothing is checked here. A wrong pairing of type and objects only fails later, when run
     * casts them.
     */
    public DispatchTask(int type, Object target, Object payload) {
        this.type    = type;
        this.target  = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Attaches a new player to the session. It stores the player, registers a listener
                // on it and keeps that listener on the session. It then tells the legacy callbacks
                // about the change, activates the compat media session and finally snapshots the
                // player's whole state.
                SessionCore session = (SessionCore) target;
                SessionPlayer player = (SessionPlayer) payload;
                LegacyStub legacyStub = session.legacyStub;
                session.playerWrapper = player;
                PlayerListener listener = new PlayerListener(session, player);
                player.addListener(listener);
                session.playerListener = listener;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from the legacy callback is only logged. The compat
                    // session is still activated and the state snapshot is still built.
                    legacyStub.broadcastCallback.onPlayerChanged(0, player);
                } catch (RemoteException e) {
                    Logger.error("MediaSessionImpl", "Exception in using media1 API", e);
                }
                ((CompatSession) legacyStub.sessionHolder.value).mediaSession.setActive(true);
                // Each optional field is read only when the player reports the matching command as
                // available. Otherwise a neutral default is used: empty metadata, cues and tracks,
                // volume 1.0F, default audio attributes, device volume 0 and muted false.
                session.playerState = new PlayerState(player.getPlayerError(), 0, player.createSessionPositionInfo(),
                        player.createPositionInfo(), player.createPositionInfo(), 0, player.getPlaybackParameters(),
                        player.getRepeatMode(), player.getShuffleModeEnabled(), player.getVideoSize(),
                        player.getTimelineChecked(), 0,
                        player.isCommandAvailable(18) ? player.getPlaylistMetadata() : MediaInfo.EMPTY,
                        player.isCommandAvailable(22) ? player.getVolume() : 1.0F,
                        player.isCommandAvailable(21) ? player.getAudioAttributes() : AudioSettings.DEFAULT,
                        player.isCommandAvailable(28) ? player.getCurrentCues() : CueSet.EMPTY,
                        player.getDeviceInfo(), player.isCommandAvailable(23) ? player.getDeviceVolume() : 0,
                        player.isCommandAvailable(23) && player.isDeviceMuted(), player.getPlayWhenReady(), 1,
                        player.getPlaybackSuppressionReason(), player.getPlaybackState(), player.isPlaying(),
                        player.isLoading(), player.getMediaMetadataChecked(), player.getSeekBackIncrement(),
                        player.getSeekForwardIncrement(), player.getMaxSeekToPreviousPosition(),
                        player.isCommandAvailable(30) ? player.getCurrentTracks() : TrackSet.EMPTY,
                        player.getTrackSelectionParameters());
                // Called last, once playerState already describes the new player.
                session.onAvailableCommandsChanged(player.getAvailableCommands());
                break;
            }

            case 1: {
                // Delivers a custom command's result to a ResultReceiver. The future is read
                // directly through its value field, and a null value fails checkNotNull.
                ImmediateResult future = (ImmediateResult) target;
                ResultReceiver receiver = (ResultReceiver) payload;
                SessionResultData res;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    res = (SessionResultData) future.value;
                    Checks.checkNotNull(res, "SessionResult must not be null");
                } catch (CancellationException e) {
                    Logger.warn("MediaSessionLegacyStub", "Custom command cancelled", e);
                    res = new SessionResultData(1);
                } catch (ExecutionException | InterruptedException e) {
                    Logger.warn("MediaSessionLegacyStub", "Custom command failed", e);
                    res = new SessionResultData(-1);
                }
                // Sends the result code and extras of whichever result was chosen above.
                receiver.send(res.resultCode, res.extras);
                break;
            }

            case 2: {
                ServiceStub stub = (ServiceStub) target;
                ControllerBinding binding = (ControllerBinding) payload;
                ControllerRegistry registry = stub.controllers;
                // Looks up the controller by the binding's key. An unknown key finds nothing and
                // leaves the registry unchanged.
                ReflectionFactory controller = registry.find(((ControllerBindingImpl) binding).key);
                if (controller != null) registry.remove(controller);
                break;
            }
            case 3: {
                ServiceStub stub = (ServiceStub) target;
                ReflectionFactory controller = (ReflectionFactory) payload;
                stub.controllers.add(controller);
                break;
            }

            case 4:
                PlayerView.a((PlayerView) target, (Bitmap) payload);
                break;

            case 5: {
                // Reports the job as finished. The false argument of jobFinished asks the system
                // not to reschedule it.
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;
                jobService.jobFinished(params, false);
                break;
            }

            case 6: {
                // Handles one complete RTSP message, given as a list of lines: the first line, the
                // header lines, one empty line, then the body lines. A first line matching the
                // status-line pattern is a response to a request this session sent. Anything else
                // is a request from the server.
                ResponseListener listener = (ResponseListener) target;
                ImmutableList list = (ImmutableList) payload;
                RtspSession session = (RtspSession) listener.client;
                RtspMessage messageSender = session.messageSender;
                SparseArray<PendingRequest> sparseArray = session.pendingRequests;
                Pattern pattern = RtspUtil.STATUS_LINE;
                if (pattern.matcher((CharSequence) list.get(0)).matches()) {
                    // A response to one of our own requests.
                    Matcher matcher = pattern.matcher((CharSequence) list.get(0));
                    // This check and the parsing up to the try below run outside the try. A
                    // malformed status line, a missing blank line or a bad CSeq therefore throws
                    // out of run instead of becoming a session error.
                    Checks.checkArgument(matcher.matches());
                    String statusText = matcher.group(1);
                    // getClass throws NullPointerException if the group is null.
                    statusText.getClass();
                    int statusCode = Integer.parseInt(statusText);
                    // The first empty line ends the headers, and the check needs at least one line
                    // before it. For lines [status, CSeq: 3, "", v=0] the headers are the sublist
                    // [1, 2) and, after the increment below, the body starts at index 3.
                    int blankLine = list.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = list.subList(1, blankLine);
                    ClipDataBuilderApi31 headerBuilder = new ClipDataBuilderApi31(13);
                    headerBuilder.addLines(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    String separator = RtspUtil.LINE_SEPARATOR;
                    androidx.emoji2.text.q_2 joiner = new androidx.emoji2.text.q_2(separator, 5);
                    blankLine++;
                    // The body lines are joined back into one string with the RTSP line separator.
                    String body = joiner.e(list.subList(blankLine, list.size()));
                    // CSeq pairs this response with the pending request. A missing header throws
                    // NullPointerException and a non-numeric one throws NumberFormatException.
                    String cseqText = Objects.requireNonNull(headers.get("CSeq"));
                    int cseq = Integer.parseInt(cseqText);
                    ClipDataBuilderApi31 clipDataBuilderApi31 = session.sessionListener;
                    PendingRequest request = sparseArray.get(cseq);
                    // A response whose CSeq is unknown, or was already answered, is dropped.
                    if (request == null) {
                        break;
                    }
                    // The request is removed before any handling, so a second response with the
                    // same CSeq finds nothing and is ignored.
                    sparseArray.remove(cseq);
                    int method = request.method;
                    try {
                        // Dispatches on the status code first, then, for 200, on the method code
                        // of the original request.
                        switch (statusCode) {
                            case 200:
                                switch (method) {
                                    // A success for these method codes needs no further action.
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2:
                                        // Only method code 2 has its body parsed as SDP. It is the
                                        // same code that is sent below with Accept:
                                        // application/sdp.
                                        listener.onDescribeResponse(
                                                new DescribeResult(14, headers, SdpParser.parse(body)));
                                        break;
                                    case 4: {
                                        // Public lists the methods the server supports, parsed
                                        // into method codes.
                                        ImmutableList immutableList =
                                                ImmutableList.copyOf(RtspUtil.parseMethods(headers.get("Public")));
                                        // Once a keep-alive task exists, this reply starts nothing
                                        // more. Only before that does it lead to the request with
                                        // code 2.
                                        if (session.keepAlive != null) {
                                            break;
                                        }
                                        // Continue with DESCRIBE unless the server says it does not support it.
                                        if (immutableList.isEmpty()
                                                || immutableList.contains(2)) {
                                            // An empty method list is taken as support, so a
                                            // server that omits Public still gets the request with
                                            // code 2. That request carries the current session id
                                            // and URI.
                                            messageSender.send(messageSender.buildRequest(2, session.sessionId,
                                                    MapFactory.create(1, new Object[]{"Accept", "application/sdp"}, null),
                                                    session.uri));
                                        } else {
                                            clipDataBuilderApi31.onSessionError("DESCRIBE not supported.", null);
                                        }
                                        break;
                                    }
                                    case 5:
                                        listener.onPauseResponse();
                                        break;
                                    case 6: {
                                        // If there is no Range header, RangeInfo.DEFAULT is used.
                                        // Its startMs is converted to microseconds when playback
                                        // start is reported.
                                        String rangeText = headers.get("Range");
                                        RangeInfo range =
                                                rangeText == null
                                                        ? RangeInfo.DEFAULT
                                                        : RangeInfo.parse(rangeText);
                                        TrackGroups rtpInfo;
                                        try {
                                            // RTP-Info that is missing, or fails to parse, gives
                                            // an empty list. A bad header therefore does not stop
                                            // playback from starting.
                                            String rtpInfoText = headers.get("RTP-Info");
                                            if (rtpInfoText == null) {
                                                rtpInfo = TrackGroups.EMPTY;
                                            } else {
                                                rtpInfo = RtpInfoParser.parse(session.uri, rtpInfoText);
                                            }
                                        } catch (ParseError parseError) {
                                            rtpInfo = TrackGroups.EMPTY;
                                        }
                                        ImmutableList immutableList2 =
                                                ImmutableList.copyOf(rtpInfo);
                                        int previousState = session.state;
                                        // This reply is accepted only in state 1 or 2, and any
                                        // other state fails the check. It then moves the session
                                        // to state 2.
                                        Checks.checkState(previousState == 1 || previousState == 2);
                                        session.state = 2;
                                        // The keep-alive task is created once per session and
                                        // first posted after half the server timeout. For example,
                                        // a timeoutMs of 60000 gives a first run after 30000 ms.
                                        // The running flag prevents a second post.
                                        if (session.keepAlive == null) {
                                            long delayMs = session.timeoutMs / 2L;
                                            KeepAliveTask thrombinUdpSocket = new KeepAliveTask(session, delayMs);
                                            session.keepAlive = thrombinUdpSocket;
                                            if (!thrombinUdpSocket.running) {
                                                thrombinUdpSocket.running = true;
                                                thrombinUdpSocket.handler.postDelayed(thrombinUdpSocket, delayMs);
                                            }
                                        }
                                        session.pendingSeekPositionUs = -9223372036854775807L;
                                        // The listener gets the start of the range in
                                        // microseconds, plus the RTP info for each track.
                                        session.playbackListener.onPlaybackStarted(
                                                PlayerUtils.msToUs(range.startMs), immutableList2);
                                        break;
                                    }
                                    case 10: {
                                        String sessionHeader = headers.get("Session");
                                        String transportHeader = headers.get("Transport");
                                        // Both headers are required. If either is missing, a
                                        // ParseError is thrown, and the catch below turns it into
                                        // a session error.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParseError.malformed(
                                                    "Missing mandatory session or transport header",
                                                    null);
                                        } else {
                                            // The Session header supplies both the session id used
                                            // by later requests and the timeout that later sets
                                            // the keep-alive period.
                                            TimedValue sessionInfo = RtspUtil.parseSessionHeader(sessionHeader);
                                            // A session in state -1 fails this check instead of
                                            // returning to state 1.
                                            Checks.checkState(session.state != -1);
                                            session.state = 1;
                                            session.sessionId = (String) sessionInfo.value;
                                            session.timeoutMs = sessionInfo.duration;
                                            session.continueSetup();
                                        }
                                        break;
                                    }
                                    default:
                                        // An unexpected method code throws IllegalStateException.
                                        // The catch below does not handle it, so it leaves run.
                                        throw new IllegalStateException();
                                }
                                break;
                            case 401:
                                // Retry once with the credentials from the URI.
                                if (session.userInfo != null && !session.authRetried) {
                                    // Every WWW-Authenticate value is tried in order. The loop
                                    // stops at the first one with scheme 2; if none has it, the
                                    // last one parsed stays in authInfo.
                                    ImmutableList immutableList3 =
                                            headers.headerMap.get(RtspHeaders.canonical("WWW-Authenticate"));
                                    if (immutableList3.isEmpty()) {
                                        throw ParseError.malformed(
                                                "Missing WWW-Authenticate header in a 401 response.", null);
                                    } else {
                                        for (int authIndex = 0; authIndex < immutableList3.size(); authIndex++) {
                                            session.authInfo =
                                                    RtspUtil.parseAuthHeader((String) immutableList3.get(authIndex));
                                            if (session.authInfo.scheme == 2) {
                                                break;
                                            }
                                        }
                                        // The previous request is resent with the new auth info.
                                        // authRetried then makes a second 401 go to the error
                                        // branch instead of retrying again.
                                        messageSender.retryLastRequest();
                                        session.authRetried = true;
                                    }
                                } else {
                                    // This path is taken when there are no URI credentials or one
                                    // retry was already made. The failure text is the method name,
                                    // a space and the status code.
                                    RtspSession.dispatchError(session, new RtspFailure(RtspUtil.methodName(method)
                                            + " " + statusCode));
                                }
                                break;
                            case 461: {
                                String message =
                                        RtspUtil.methodName(method)
                                                + " " + statusCode;
                                // The original request's Transport header chooses the failure
                                // type. requireNonNull throws if that request had no Transport
                                // header.
                                String transport = Objects.requireNonNull(request.headers.get("Transport"));
                                // Only a 461 for method code 10 over a transport without TCP
                                // becomes UnsupportedTransportFailure. Every other 461 is a plain
                                // RtspFailure.
                                if (method == 10 && !transport.contains("TCP")) {
                                    RtspSession.dispatchError(session, new UnsupportedTransportFailure(message));
                                } else {
                                    RtspSession.dispatchError(session, new RtspFailure(message));
                                }
                                break;
                            }
                            case 301:
                            case 302: {
                                // A redirect resets the session to state 0, unless it is already
                                // in state -1.
                                if (session.state != -1) {
                                    session.state = 0;
                                }
                                String location = headers.get("Location");
                                if (location == null) {
                                    clipDataBuilderApi31.onSessionError("Redirection without new location.", null);
                                } else {
                                    // The new URI replaces the old one for all later requests. The
                                    // request with code 2 is sent there with the current session
                                    // id.
                                    Uri redirectionUri = Uri.parse(location);
                                    session.uri = redirectionUri;
                                    UserInfo redirectUserInfo =
                                            RtspUtil.parseUserInfo(redirectionUri);
                                    // Only credentials in the new URI go to the new location.
                                    session.userInfo = redirectUserInfo;
                                    messageSender.send(messageSender.buildRequest(2, session.sessionId,
                                            MapFactory.create(1, new Object[]{"Accept", "application/sdp"}, null),
                                            session.uri));
                                }
                                break;
                            }
                            default:
                                // Any status not handled above is reported as the method name, a
                                // space and the code.
                                RtspSession.dispatchError(session, new RtspFailure(RtspUtil.methodName(method)
                                        + " " + statusCode));
                                break;
                        }

                    } catch (ParseError | IllegalArgumentException e) {
                        // ParseError and IllegalArgumentException become a session error; this
                        // includes NumberFormatException from parsing inside the try. Other
                        // exceptions propagate out of run.
                        RtspSession.dispatchError(session, new RtspFailure(e));
                    }
                } else {
                    // A request from the server; it is answered with 405.
                    Matcher matcher = RtspUtil.REQUEST_LINE.matcher((CharSequence) list.get(0));
                    Checks.checkArgument(matcher.matches());
                    String method = matcher.group(1);
                    method.getClass();
                    RtspUtil.parseMethod(method);
                    String requestUri = matcher.group(2);
                    requestUri.getClass();
                    Uri.parse(requestUri);
                    int blankLine = list.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = list.subList(1, blankLine);
                    ClipDataBuilderApi31 headerBuilder = new ClipDataBuilderApi31(13);
                    headerBuilder.addLines(headerLines);
                    RtspHeaders requestHeaders = new RtspHeaders(headerBuilder);
                    String separator = RtspUtil.LINE_SEPARATOR;
                    new androidx.emoji2.text.q_2(separator, 5).e(list.subList(blankLine + 1, list.size()));
                    // The response has to echo the request's CSeq. A missing or non-numeric value
                    // throws before anything is sent.
                    String cseqText = Objects.requireNonNull(requestHeaders.get("CSeq"));
                    int cseq = Integer.parseInt(cseqText);
                    RtspSession owner = (RtspSession) messageSender.attachment;
                    // Response headers are built from that CSeq, the owning session's user agent
                    // and its session id.
                    ClipDataBuilderApi31 responseHeaderBuilder = new ClipDataBuilderApi31(cseq, owner.userAgent,
                            owner.sessionId);
                    // Every server request gets the same answer: status 405 with an empty body.
                    RtspMessage response =
                            new RtspMessage(405, new RtspHeaders(responseHeaderBuilder), "");
                    RtspHeaders responseHeaders =
                            (RtspHeaders) response.headers;
                    int status = response.number;
                    // Makes sure CSeq made it into the response headers before the lines are
                    // built.
                    Checks.checkArgument(responseHeaders.get("CSeq") != null);
                    ImmutableListBuilder lines = new ImmutableListBuilder(4);
                    String message;
                    // Picks the reason phrase for the status. With the fixed 405 this yields the
                    // line RTSP/1.0 405 Method Not Allowed. A status that is not listed throws
                    // IllegalArgumentException.
                    switch (status) {
                        case 200:
                            message = "OK";
                            break;
                        case 301:
                            message = "Move Permanently";
                            break;
                        case 302:
                            message = "Move Temporarily";
                            break;
                        case 400:
                            message = "Bad Request";
                            break;
                        case 401:
                            message = "Unauthorized";
                            break;
                        case 404:
                            message = "Not Found";
                            break;
                        case 405:
                            message = "Method Not Allowed";
                            break;
                        case 454:
                            message = "Session Not Found";
                            break;
                        case 455:
                            message = "Method Not Valid In This State";
                            break;
                        case 456:
                            message = "Header Field Not Valid";
                            break;
                        case 457:
                            message = "Invalid Range";
                            break;
                        case 461:
                            message = "Unsupported Transport";
                            break;
                        case 500:
                            message = "Internal Server Error";
                            break;
                        case 505:
                            message = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }

                    lines.add("RTSP/1.0 " + status + " " + message);
                    MultiValueMap headerMap =
                            responseHeaders.headerMap;
                    // Each value of a multi-valued header becomes its own "Key: value" line.
                    // Locale.US keeps the formatting independent of the device locale.
                    Iterator iterator = headerMap.map.keySet().newIterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        ImmutableList values = headerMap.get(key);
                        for (int index = 0; index < values.size(); index++) {
                            Object[] args = {key, values.get(index)};
                            lines.add(String.format(Locale.US, "%s: %s", args));
                        }
                    }
                    // The empty line ends the headers, and the body line follows it.
                    lines.add("");
                    lines.add((String) response.attachment);
                    TrackGroups message2 =
                            lines.build();
                    // Sent through the owning session's writer as one list of lines.
                    owner.writer.send(message2);
                    // Keeps the next outgoing CSeq above any the server has used. If number is 3
                    // and the server sent CSeq 7, number becomes 8; if number is already 9, it
                    // stays 9.
                    messageSender.number = Math.max(messageSender.number, cseq + 1);
                }
                break;
            }

            case 7:
                ((SuccessListener) target).onSuccess((TaskResult) payload);
                break;
            case 8:
                ((IntentHandler) target).handle((Intent) payload);
                break;

            case 9: {
                // The result goes into the completion source. Any exception is stored there as
                // well instead of escaping run, so listeners of the task see either outcome.
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                try {
                    completion.setResult(messaging.a());
                } catch (Exception e) {
                    completion.setException(e);
                }
                break;
            }
            case 10: {
                // Runs the Callable on whatever thread runs this task and moves its result, or its
                // exception, into the completion source.
                Callable callable = (Callable) target;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                try {
                    completion.setResult(callable.call());
                } catch (Exception e) {
                    completion.setException(e);
                }
                break;
            }

            case 11: {
                PlayerBridge playerBridge = (PlayerBridge) target;
                String value = (String) payload;
                WebPlayer player = playerBridge.player;
                // Forwards the string to each registered listener in iteration order, together
                // with the player's instance.
                Iterator<PlayerEventListener> iterator = player.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onMessage(player.getInstance(), value);
                }
                break;
            }

            case 12:
                ((ExecutionListener) target).onExecuted((WorkKey) payload, false);
                break;

            case 13: {
                WorkRunner runner = (WorkRunner) target;
                Future future = (PendingFuture) payload;
                // Passes cancellation on: if the runner's result future already holds a
                // CancelledMarker, the pending future is cancelled and may be interrupted.
                // Otherwise nothing happens.
                if (runner.resultFuture.value instanceof CancelledMarker) {
                    future.cancel(true);
                }
                break;
            }

            // Hands the payload to the handler. With a PositionSetter, for example, the payload is
            // the player to seek.
            case 14:
                ((ComponentHandler) target).accept(payload);
                break;
            case 15:
                ((ProgressivePeriod) target).applySeekMap((SeekIndex) payload);
                break;

            case 16: {
                LiveTvActivity activity = (LiveTvActivity) target;
                // Builds a new listings section here and hands it to the UI thread with
                // runOnUiThread. That call runs the action at once if the caller is already on the
                // UI thread.
                ArrayList listings = (ArrayList) payload;
                ArrayList sections = activity.epgPlaceholders;
                EpgSection listingsSection = new EpgSection("listings");
                // Null or empty listings are replaced by a single placeholder item, so the new
                // section always has at least one item.
                if (listings != null && !listings.isEmpty()) {
                    listingsSection.items = listings;
                } else {
                    ArrayList emptyList = new ArrayList<>();
                    emptyList.add(new EpgItem(EncrypterUtils.toBase64("No EPG Data Found"), "", ""));
                    listingsSection.items = emptyList;
                }
                // Finds the index of the first existing section titled listings, skipping null
                // entries. It stays -1 when there is none, and that index is what gets passed on.
                int replaceIdx = -1;
                for (int i = 0; i < sections.size(); i++) {
                    EpgSection section = (EpgSection) sections.get(i);
                    if (section != null && "listings".equals(section.title)) {
                        replaceIdx = i;
                        break;
                    }
                }
                activity.runOnUiThread(new androidx.activity.n_2(activity, replaceIdx, listingsSection, 6));
                break;
            }

            case 17: {
                Context context = (Context) target;
                Gate gate = (Gate) payload;
                // The static holder is filled before the gate opens, so anything waiting on the
                // gate finds the audio manager already set.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                gate.open();
                break;
            }

            case 18:
                loadThumbnail();
                break;
            case 19:
                applyOnLooper();
                break;
            case 20:
                registerNetworkReceiver();
                break;
            case 21:
                reportNetworkType();
                break;

            case 22: {
                BaseFuture future = (SettableResult) target;
                Future pending = (PendingFuture) payload;
                // Same cancellation hand-off as type 13, but cancel(false) does not interrupt a
                // task that is already running.
                if (future.value instanceof CancelledState) {
                    pending.cancel(false);
                }
                break;
            }

            case 23:
                updateItems();
                break;

            default: {
                // Every type without its own case runs this logout clean-up. It starts a
                // LogoutTask, clears the three stored date strings to empty and then calls
                // onFinished.
                Context activity = (Activity) target;
                MultiInterfaceCallback callback = (MultiInterfaceCallback) payload;
                new LogoutTask(activity, 0).execute();
                new Wrapper(activity, 6);
                // Each apply writes the edits made so far, so after the last one all three keys
                // hold empty strings.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE).edit();
                editor.putString("date_tv", "");
                editor.apply();
                editor.putString("date_movies", "");
                editor.apply();
                editor.putString("date_series", "");
                editor.apply();
                callback.onFinished();
                break;
            }
        }
    }

    /**
     * Loads the adapter's seriesId as an image URL into the holder's cover image, resized to 450
     * by 300 and center-cropped. The same placeholder shows while loading and on error. A null or
     * empty value skips the request and sets that placeholder directly.
     */
    private final void loadThumbnail() {
        EpisodesAdapter adapter = (EpisodesAdapter) target;
        EpisodeViewHolder holder = (EpisodeViewHolder) payload;
        String imageUrl = adapter.seriesId;

        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageRequest request = ImageLoader.get().load(imageUrl);
            request.spec.resize(450, 300);
            request.centerCrop();
            request.placeholder(R.drawable.placeholder_horizontal);
            request.error(R.drawable.placeholder_horizontal);
            request.into(holder.coverImage, null);
        } else {
            holder.coverImage.setImageResource(R.drawable.placeholder_horizontal);
        }
    }

    /**
     * Replaces the holder's state with the updater's result at once, on the calling thread, then
     * posts a StateRunnable carrying the new state to the holder's looper. The state is replaced
     * even when the post is skipped.
     */
    private final void applyOnLooper() {
        StateHolder holder = (StateHolder) target;
        StateUpdater records = (StateUpdater) payload;
        Object newState = holder.state = records.apply(holder.state);
        StateRunnable update = new StateRunnable(holder, newState, 1);
        LooperHandler looperHandler = (LooperHandler) holder.handlerRef;
        // Nothing to post once the handler's thread has ended.
        if (!looperHandler.handler.getLooper().getThread().isAlive()) {
            return;
        }
        looperHandler.post(update);
    }

    /**
     * Registers a receiver for the connectivity-change broadcast on the given context, built
     * around the monitor. Nothing in this class unregisters it.
     */
    private final void registerNetworkReceiver() {
        NetworkStateMonitor session = (NetworkStateMonitor) target;
        Context ctx = (Context) payload;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        androidx.mediarouter.app.g_2 receiver = new androidx.mediarouter.app.g_2(session, 8);
        ctx.registerReceiver(receiver, filter);
    }

    /**
     * Turns the active network into the monitor's integer type and reports it. The codes are: 0
     * when there is no ConnectivityManager, or for NR below SDK 29; 1 disconnected; 2 Wi-Fi or
     * IWLAN; 3 GPRS or EDGE; 4 the other listed mobile subtypes; 5 LTE or WiMAX; 6 any other
     * mobile subtype; 7 Ethernet; 8 any other type; 9 NR.
     */
    private final void reportNetworkType() {
        androidx.mediarouter.app.g_2 receiver = (androidx.mediarouter.app.g_2) target;
        Context ctx = (Context) payload;
        NetworkStateMonitor manager = (NetworkStateMonitor) receiver.b;
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Starts at 0. That value is reported if there is no ConnectivityManager, or if a
        // SecurityException is thrown before a type is set.
        int networkType = 0;
        try {
            if (cm != null) {
                NetworkInfo active = cm.getActiveNetworkInfo();
                if (active == null || !active.isConnected()) {
                    networkType = 1;
                } else {
                    int type = active.getType();
                    switch (type) {
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = 2;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                            // For example, subtype 13 gives 5, subtype 2 gives 3, and a subtype
                            // such as 16 that is not listed falls to the default 6.
                            int sub = active.getSubtype();
                            switch (sub) {
                                case 1: // GPRS
                                case 2: // EDGE
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 13: // LTE
                                    networkType = 5;
                                    break;
                                case 18: // IWLAN
                                    networkType = 2;
                                    break;
                                case 20: // NR
                                    // Below SDK 29 an NR subtype leaves the value at 0.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                            break;
                        case ConnectivityManager.TYPE_WIMAX:
                            networkType = 5;
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            networkType = 7;
                            break;
                        default:
                            networkType = 8;
                            break;
                    }
                }
            }
        } catch (SecurityException ignored) { }
        // On SDK 31 and later a code-5 result is not reported directly. A DisplayInfoCallback for
        // the monitor is registered on its executor and removed at once, and this method reports
        // nothing more on that path. If getting the service or registering throws a
        // RuntimeException, 5 is reported instead.
        if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
            try {
                TelephonyManager tm =
                        (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                Objects.requireNonNull(tm);
                DisplayInfoCallback cb = new DisplayInfoCallback(manager);
                tm.registerTelephonyCallback(manager.executor, cb);
                tm.unregisterTelephonyCallback(cb);
            } catch (RuntimeException e) {
                manager.updateNetworkType(5);
            }
        } else {
            manager.updateNetworkType(networkType);
        }
    }

    /**
     * Gives every watcher the tracker's current state, then notifies that watcher's own callback
     * with it, one watcher at a time in list order. All watchers receive the same state object.
     */
    private final void updateItems() {
        List<ConstraintWatcher> items = (List<ConstraintWatcher>) target;
        StateTracker updateInfo = (StateTracker) payload;
        for (ConstraintWatcher item : items) {
            Object value = item.currentValue = updateInfo.currentState;
            item.notifyCallback(item.callback, value);
        }
    }
}
