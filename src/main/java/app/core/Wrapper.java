/*
 * Adapter that implements several callback and provider interfaces at once: the constructor picks
 * kind, and value holds the one object each method casts to and acts on. Most renderer callbacks
 * read the AudioCodecRenderer's dispatcher and post an EnableTask, EventTask or SessionIdTask to
 * its handler; the event is dropped when there is no handler. The other methods act on value
 * directly: creating and using an AES key, merging child periods into one track set, starting a
 * client stream request, building models and audio attributes, and scheduling menu popup
 * selections. Calling a method whose cast does not match value fails with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import ui.Ticker;
import ui.MessageComponents;

import media.Loader;
import media.Source;
import media.TrackSet;

import tracks.TrackGroupArray;

import checks.Intrinsics;

public class Wrapper implements TrackProvider, session.SessionListener, analytics.EventSubscriber, segment.Observer, Loader, time.Clock, Ticker {

    /**
     * Set by each constructor; apart from the constructors only createModel reads it, and the
     * other methods rely on the type held in value.
     */
    public final int kind;

    /**
     * Each method casts this to the type it expects. For example, encrypt needs a SecretKey,
     * finishBuild a MergedPeriod and the renderer callbacks an AudioCodecRenderer.
     */
    public Object value;

    /**
     * Leaves value null and ignores flag; subscribe creates a kind 3 instance this way and assigns
     * the emitter afterwards.
     */
    public Wrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * value must be the AudioAttributes.Builder that the kind 29 constructor creates.
     */
    public common.AudioSettings buildAudioAttributes() {
        return new common.AudioSettings(((AudioAttributes.Builder) value).build());
    }

    /**
     * The time-related overrides here ignore their arguments and return fixed results: position,
     * offset, delay and lag 0, speed and ratio 1, and clampTo its second argument.
     */
    @Override
    public long getCurrentPosition() { return 0; }

    /**
     * Any exception from the cipher is swallowed, and the literal string "null" is returned in
     * place of a ciphertext.
     */
    public String encrypt(String plainText) {
        try {
            return new crypto.AesCipher().encrypt(plainText, (SecretKey) value);
        } catch (Exception unused) {
            return "null";
        }
    }

    @Override
    public long getSpeed(long position) { return 1; }

    @Override
    public long getRatio(long startPositionUs, long endPositionUs) { return 1; }

    public String decrypt(String input) {
        // The cast happens before the try, so a value that is not a SecretKey throws outside the
        // handler.
        SecretKey key = (SecretKey) value;
        crypto.AesCipher cipher;
        try {
            cipher = new crypto.AesCipher();
            return cipher.decrypt(input, key);
        } catch (Exception unused) {
            cipher = new crypto.AesCipher();
            return cipher.decrypt("null", key);
        }
    }

    /**
     * Called once per child that finishes preparing; each call lowers the pending count, and only
     * the call that brings it to zero or below builds the merged track set. With three children,
     * the first two calls return at counts 2 and 1, and the third concatenates the groups and
     * notifies the callback.
     */
    public void finishBuild() {
        merge.MergedPeriod period = (merge.MergedPeriod) value;
        int remaining = period.pendingCount - 1;
        period.pendingCount = remaining;
        if (remaining > 0) {
            return;
        }
        // The first pass sizes the array as the sum of each child's group counts; for example, 2 +
        // 3 gives 5, and the copy pass fills indices 0 to 4.
        int total = 0;
        for (merge.ChildPeriod child : period.periods) {
            child.ensurePrepared();
            total += child.trackGroups.length;
        }
        TrackGroupArray[] groups = new TrackGroupArray[total];
        int position = 0;
        // position runs on across children, so the groups keep child order and then their order
        // within each child, without overlapping.
        for (merge.ChildPeriod child : period.periods) {
            child.ensurePrepared();
            int count = child.trackGroups.length;
            int i = 0;
            while (i < count) {
                child.ensurePrepared();
                groups[position] = child.trackGroups.get(i);
                i++;
                position++;
            }
        }
        period.trackSet = new TrackSet(groups);
        // The callback runs only after trackSet is assigned, so it can already read the merged
        // result.
        period.callback.onPrepared(period);
    }

    /**
     * Usage 16 is turned into 12 before it reaches the builder, and every other value passes
     * unchanged. Returns this so calls can be chained.
     */
    public Wrapper setUsage2(int usage) {
        if (usage == 16) {
            usage = 12;
        }
        ((AudioAttributes.Builder) value).setUsage(usage);
        return this;
    }

    public void applyUsage(int usage) {
        this.setUsage2(usage);
    }

    /**
     * The path is a slash followed by the method's full name; for example, a/b gives /a/b. With a
     * payload, the stream switches to GET and "?" plus the encoded payload is appended.
     */
    public void sendRequest(rpc.Request request, byte[] payload) {
        trace.Tracer.begin();
        try {
            final String path = "/" + ((transport.ClientStream) value).method.fullName;
            final String fullPath;
            if (payload != null) {
                ((transport.ClientStream) value).useGet = true;
                fullPath = path + "?" + encoding.TextEncoder.DEFAULT.encode(payload);
            } else {
                fullPath = path;
            }
            // The writer starts with the state's lock held, so it shares a monitor with any other
            // code that synchronizes on that lock.
            synchronized (((transport.ClientStream) value).state.lock) {
                transport.StreamWriter.start(((transport.ClientStream) value).state, request, fullPath);
            }
        } catch (Throwable error) {
            try {
                trace.Tracer.instance.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        trace.Tracer.instance.getClass();
    }

    @Override
    public long getOffset(long position) { return 0; }

    @Override
    public Object createModel() {
        // Kind 19 expects a ProviderPair and builds a PairComponent. Every other kind expects
        // MessageComponents and builds a CompositeComponent from its four sources, two providers
        // and dependencies.
        switch (this.kind) {
            case 19: {
                stats.ProviderPair pair = (stats.ProviderPair) value;
                return new components.PairComponent((config.ConfigSource) pair.config, (inject.Dependencies) pair.dependency);
            }
            default: {
                MessageComponents parts = (MessageComponents) value;
                return new components.CompositeComponent((model.ModelSource) parts.firstSource, (model.ModelSource) parts.secondSource,
                        (model.ModelSource) parts.thirdSource, (model.ModelSource) parts.fourthSource,
                        (components.ComponentProvider) parts.firstProvider, (components.ComponentProvider) parts.secondProvider,
                        (inject.Dependencies) parts.dependencies);
            }
        }
    }

    /**
     * On API 35 and above, the id first goes to the renderer's binder when one is set. On every
     * level it is then posted as a SessionIdTask, unless the dispatcher has no handler.
     */
    @Override
    public void onSessionId(int sessionId) {
        AudioCodecRenderer renderer = (AudioCodecRenderer) value;
        if (Build.VERSION.SDK_INT >= 35) {
            components.ResultCallbackBinder binder = renderer.binder;
            if (binder != null) {
                binder.bind(sessionId);
            }
        }
        MessageDispatcher dispatcher = renderer.dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new playback.SessionIdTask(dispatcher, sessionId, 1));
        }
    }

    @Override
    public long clampTo(long first, long second) { return second; }

    @Override
    public void onEnabledChanged(boolean enabled) {
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        // As in the other renderer callbacks, the event goes through the dispatcher's handler and
        // is dropped when that handler is null.
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new EnableTask(dispatcher, enabled));
        }
    }

    @Override
    public void onOffsetChanged(long offset) {
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // The offset is not kept by the task; run only sees kind 7 and reports event 1010.
            handler.post(new EventTask(dispatcher, offset));
        }
    }

    @Override
    public void onItemChanged(TrackConfig trackConfig) {
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // Only kind 1 reaches run, which reports event 1031; onTrackChanged does the same with
            // kind 2 and event 1032.
            handler.post(new EventTask(dispatcher, (Object) trackConfig, 1));
        }
    }

    /**
     * Removes only the callbacks and messages tagged with sessionKey, such as the delayed
     * selection that scheduleSelection posts for it.
     */
    @Override
    public void cancelPending(menu.MenuModel sessionKey, MenuItem current) {
        ((menu.SubmenuPopup) value).handler.removeCallbacksAndMessages(sessionKey);
    }

    @Override
    public void markReady() {
        ((AudioCodecRenderer) value).ready = true;
    }

    @Override
    public long getDelay(long first, long delay) { return 0; }

    /**
     * Wraps the emitter in a kind 3 Wrapper and registers it; the returned handle replaces
     * whatever the analytics handler held before.
     */
    @Override
    public void subscribe(flow.Emitter emitter) {
        tls.Logger.info("Subscribing to analytics events.");
        inapp.AnalyticsHandler handler = (inapp.AnalyticsHandler) value;
        Wrapper listener = new Wrapper(3, false);
        listener.value = emitter;
        handler.handle = handler.connector.register(listener);
    }

    @Override
    public long getMaxDuration(long value, long retryCount) {
        // Always Long.MIN_VALUE + 1, whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public index.SegmentUri getTrack(long timeUs) { return (index.SegmentUri) value; }

    /**
     * Only marks the wakeup owner as pending, unlike onWakeupRequested, which calls wake. Without
     * a wakeup handle nothing happens.
     */
    @Override
    public void setFinished() {
        playback.WakeupHandle wakeup = ((AudioCodecRenderer) value).wakeup;
        if (wakeup != null) {
            wakeup.owner.wakeupPending = true;
        }
    }

    /**
     * When any child is released, the merged period's callback is asked to continue loading, and
     * it receives the merged period rather than the child.
     */
    @Override
    public void releaseSource(Source source) {
        merge.ChildPeriod child = (merge.ChildPeriod) source;
        merge.MergedPeriod period = (merge.MergedPeriod) value;
        period.callback.onContinueLoadingRequested(period);
    }

    @Override
    public void onTrackChanged(TrackConfig trackConfig) {
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new EventTask(dispatcher, (Object) trackConfig, 2));
        }
    }

    @Override
    public void onPositionUpdate(int code, long startMs, long elapsedMs) {
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // code, startMs and elapsedMs do not travel with the task; run sees kind 8 and reports
            // event 1011.
            handler.post(new EventTask(dispatcher, code, startMs, elapsedMs));
        }
    }

    @Override
    public long getLag(long first, long delay) {
        return 0;
    }

    /**
     * Clears every pending callback on the popup's handler, then looks for the entry whose menu is
     * sessionKey. If one is found, it posts a DeferredTask 200 ms later, tagged with sessionKey so
     * that cancelPending can remove it.
     */
    @Override
    public void scheduleSelection(menu.MenuModel sessionKey, menu.MenuEntry current) {
        menu.SubmenuPopup popup = (menu.SubmenuPopup) value;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList<menu.PopupEntry> entries = popup.popupEntries;
        int size = entries.size();
        int i = 0;
        // A linear search by identity; when no entry matches, i becomes -1 and the method returns
        // without posting.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (sessionKey == entries.get(i).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // The entry after the match, or null when the match is last; for example, a match at index
        // 2 of three entries gives null.
        int next = i + 1;
        menu.PopupEntry nextEntry = null;
        if (next < entries.size()) {
            nextEntry = entries.get(next);
        }
        Runnable runnable = new tasks.DeferredTask(this, nextEntry, current, sessionKey, 5);
        handler.postAtTime(runnable, sessionKey, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void onCapabilitiesChanged() {
        ((AudioCodecRenderer) value).onRendererCapabilitiesChanged();
    }

    @Override
    public void onSinkError(Exception error) {
        // The error is logged before posting, so it is recorded even when there is no handler to
        // forward it.
        util.LogUtil.warn("MediaCodecAudioRenderer", "Audio sink error", error);
        MessageDispatcher dispatcher = ((AudioCodecRenderer) value).dispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new EventTask(dispatcher, (Object) error, 4));
        }
    }

    @Override
    public void markPrepared() {
        ((AudioCodecRenderer) value).prepared = true;
    }

    /**
     * Forwards only to the "fiam" entry, and only when that entry is present and non-null and
     * eventNames is non-null and non-empty; otherwise nothing is sent.
     */
    @Override
    public void setEventNames(Set eventNames) {
        analytics.ListenerRegistry registry = (analytics.ListenerRegistry) value;
        ConcurrentHashMap listeners = registry.listeners;
        if (!listeners.containsKey("fiam")) {
            return;
        }
        if (listeners.get("fiam") != null && eventNames != null && !eventNames.isEmpty()) {
            ((messaging.EventNamesListener) registry.listeners.get("fiam")).onEventNames(eventNames);
        }
    }

    @Override
    public boolean isDefined() {
        return true;
    }

    @Override
    public void onWakeupRequested() {
        playback.WakeupHandle wakeup = ((AudioCodecRenderer) value).wakeup;
        if (wakeup != null) {
            wakeup.wake();
        }
    }

    /**
     * Stores the object with no checks, so the caller must pair kind and value the way the methods
     * expect.
     */
    public Wrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 24 stores an n_2 built from the context. Every other kind sets value to the AES key
     * under the alias "onlinenstencrypt" and creates that key when no store holds it. Generation
     * and retrieval errors are only reported, so value can end up null.
     */
    public Wrapper(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.value = new androidx.emoji2.text.n_2(context, 3);
                return;
            default:
                crypto.KeyStoreHelper helper = new crypto.KeyStoreHelper(context);
                boolean keyExists = false;
                // Looks for the key in the store that fits the platform version.
                try {
                    // Below 18 only the file store is checked, from 23 only the Android key store,
                    // and in between the Android store first and then the file store. On 21, for
                    // example, a key held only in the file store still counts as present.
                    int sdk = crypto.Platform.sdkVersion;
                    if (sdk < 18) {
                        KeyStore store = helper.fileKeyStore();
                        keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
                    } else if (sdk >= 23) {
                        KeyStore store = helper.androidKeyStore();
                        keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
                    } else {
                        KeyStore store = helper.androidKeyStore();
                        keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
                        if (!keyExists) {
                            KeyStore fileStore = helper.fileKeyStore();
                            keyExists = fileStore != null && fileStore.isKeyEntry("onlinenstencrypt");
                        }
                    }
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                    // A lookup error is reported and the key is not replaced: the retrieval below
                    // tries the store again.
                    errors.ErrorReporter.report(e);
                    keyExists = true;
                }
                SecretKey secretKey = null;
                if (!keyExists) {
                    // Below 23 the key is generated in software, put into the file store and
                    // written to the key store file with the helper's password. From 23 the
                    // AndroidKeyStore provider creates a key for encryption and decryption with
                    // CBC and PKCS7 padding.
                    if (crypto.Platform.sdkVersion < 23) {
                        try {
                            KeyGenerator generator = KeyGenerator.getInstance("AES");
                            generator.init(256);
                            SecretKey generated = generator.generateKey();
                            KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(generated);
                            KeyStore store = helper.fileKeyStore();
                            // The entry gets no password of its own; only the stored file as a
                            // whole is protected by the helper's password.
                            store.setEntry("onlinenstencrypt", entry, new KeyStore.PasswordProtection((char[]) null));
                            try (FileOutputStream out = new FileOutputStream(helper.keyStoreFile)) {
                                store.store(out, helper.keyStorePassword);
                            }
                            // Assigned only after the file is written, so an error while saving
                            // leaves the key null.
                            secretKey = generated;
                        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                            errors.ErrorReporter.report(e);
                        }
                    } else {
                        try {
                            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            generator.init(new KeyGenParameterSpec.Builder("onlinenstencrypt", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(256).setBlockModes(new String[]{"CBC"}).setEncryptionPaddings(new String[]{"PKCS7Padding"}).build());
                            secretKey = generator.generateKey();
                        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                            errors.ErrorReporter.report(e);
                        }
                    }
                    // A newly created key is used directly, without reading it back from the
                    // store.
                    this.value = secretKey;
                    return;
                }
                // Retrieval chooses the store by API level alone: the Android key store from 23,
                // the file store below it.
                if (crypto.Platform.sdkVersion >= 23) {
                    try {
                        secretKey = (SecretKey) helper.androidKeyStore().getKey("onlinenstencrypt", (char[]) null);
                    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                        errors.ErrorReporter.report(e);
                    }
                } else {
                    try {
                        secretKey = (SecretKey) helper.fileKeyStore().getKey("onlinenstencrypt", (char[]) null);
                    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                        errors.ErrorReporter.report(e);
                    }
                }
                this.value = secretKey;
                return;
        }
    }

    /**
     * Kind 18 gets an empty SparseArray, kind 29 the AudioAttributes.Builder that setUsage2 and
     * buildAudioAttributes need, and any other kind DefaultSettings(5, 1.0f, false).
     */
    public Wrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.value = new SparseArray();
                return;
            case 29:
                this.value = new AudioAttributes.Builder();
                return;
            default:
                this.value = new merge.DefaultSettings(5, 1.0f, false);
                return;
        }
    }

    public Wrapper(TextView textView) {
        this.kind = 14;
        this.value = new text.TextViewHelper(textView);
    }

    public Wrapper(EditText editText) {
        this.kind = 13;
        this.value = new holders.ActivityHolder(editText);
    }

    /**
     * Builds a connection pool on the shared TaskScheduler with minutes as the time unit and no
     * pool listener. All seven arguments go into ConnectionSettings in the same order, after the
     * scheduler.
     */
    public Wrapper(int connectTimeout, int maxIdleConnections, int keepAliveDuration, int pingInterval, boolean retryOnFailure, boolean fastFallback, common.ClipDataBuilderApi31 clipDataBuilderApi31) {
        this.kind = 22;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        scheduling.TaskScheduler taskRunner = scheduling.TaskScheduler.INSTANCE;
        Intrinsics.requireNonNull(timeUnit, "timeUnit");
        Intrinsics.requireNonNull(taskRunner, "taskRunner");
        this.value = new pool.ConnectionPoolImpl(taskRunner, timeUnit, pool.PoolListener.NONE, new connection.ConnectionSettings(taskRunner, connectTimeout, maxIdleConnections, keepAliveDuration, pingInterval, retryOnFailure, fastFallback, clipDataBuilderApi31));
    }
}
