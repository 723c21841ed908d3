/*
 * A started service that downloads files one at a time. Each ACTION_START intent that has a url
 * and a file_name is appended to the shared static lists. Its job then goes onto a single-thread
 * executor, so downloads run in arrival order. download streams the body through an AES/CTR
 * CipherOutputStream into the temp folder, sends progress to the main-thread handler, saves
 * finished files in the database, and deletes partial ones. When the queue empties it leaves the
 * foreground. ACTION_STOP sets cancelled, clears both lists and stops the service.
 */
package lantevik.streambox.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ui.handlers.DownloadMessageHandler;
import data.AdsHelper;
import lantevik.binge4k.R;
import model.DownloadItem;

/**
 * Background downloader for movies and episodes. Each file is written AES/CTR-encrypted under
 * getExternalFilesDir("")/temp, the way ExoPlayerActivity plays a "download"; finished files are
 * saved in the downloads table. DownloadMessageHandler keeps the notification up to date
 * (message 0 started, 1 percent, 2 all done).
 */
public class DownloadService extends Service {

    public static final String ACTION_START = "lantevik.streambox.action.START_DOWNLOAD";
    public static final String ACTION_STOP = "lantevik.streambox.action.STOP_DOWNLOAD";

    /** The downloads waiting or running, the running one first. */
    public static final ArrayList<DownloadItem> downloadList = new ArrayList<>();
    /** The URLs waiting or running, the running one first. */
    public static final ArrayList<String> downloadQueue = new ArrayList<>();

    /** Same key and IV as ExoPlayerActivity, which decrypts the file when it plays it. */
    private static final byte[] KEY_BYTES = "REPLACE_WITH_KEY".getBytes();
    private static final byte[] IV_BYTES = "nstencryptiv1234".getBytes();

    /**
     * Counts every accepted start over the service's life; nothing here decrements it.
     */
    public int totalCount = 0;
    public RemoteViews remoteViews;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public Handler handler;
    /**
     * Set together with cancelled; the worker itself only checks cancelled.
     */
    public Boolean stopped = Boolean.FALSE;
    public boolean cancelled = false;
    public li.x_2 client;
    public pi.p_2 activeCall;
    private ExecutorService executor;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs DownloadMessageHandler on the main looper, so notification updates come from the UI
        // thread even though the worker sends them.
        handler = new Handler(Looper.getMainLooper(), new DownloadMessageHandler(this, 0));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O on, a notification must belong to a channel, so the low-importance
        // channel is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("download_channel",
                    getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(this, "download_channel");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.row_notification_download);
        // Ongoing keeps the notification from being swiped away. Alerting only once keeps
        // percentage updates silent.
        notificationBuilder.setSmallIcon(R.drawable.ic_file_download)
                .setContent(remoteViews)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // A single thread means queued downloads never overlap.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. START_NOT_STICKY everywhere means the system does not recreate
        // the service after killing it.
        if (intent == null) return START_NOT_STICKY;
        if (ACTION_STOP.equals(intent.getAction())) {
            // cancelled is set first so a running download stops at its next buffer.
            cancelled = true;
            stopped = Boolean.TRUE;
            synchronized (downloadList) {
                downloadList.clear();
                downloadQueue.clear();
            }
            // true removes the notification as the service stops.
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("file_name");
        // Intents without a url or file_name are dropped before anything is queued.
        if (url == null || fileName == null) return START_NOT_STICKY;
        DownloadItem item = new DownloadItem(intent.getStringExtra("id"), intent.getStringExtra("title"),
                intent.getStringExtra("image"), url, fileName);
        // The lock keeps the two lists in step with the worker's removals.
        synchronized (downloadList) {
            downloadList.add(item);
            downloadQueue.add(url);
        }
        totalCount++;
        // A new start clears an earlier cancel, so jobs queued after a stop run normally.
        cancelled = false;
        stopped = Boolean.FALSE;
        // The fixed id 1002 means every start updates the same notification.
        startForeground(1002, notificationBuilder.build());
        executor.execute(() -> download(item));
        return START_NOT_STICKY;
    }

    /**
     * Runs on the worker thread: downloads one file, then drops it from the queue.
     */
    private void download(DownloadItem item) {
        // A job queued before a stop returns here without touching the lists or sending messages.
        if (cancelled) return;
        handler.sendEmptyMessage(0);
        File dir = new File(getExternalFilesDir(""), "temp");
        File file = new File(dir, item.fileName);
        boolean done = false;
        HttpURLConnection connection = null;
        try {
            if (!dir.exists()) dir.mkdirs();
            connection = (HttpURLConnection) new URL(item.url).openConnection();
            // Asks for an uncompressed body so the content length matches the bytes read, which
            // keeps the percentage right.
            connection.setRequestProperty("Accept-Encoding", "identity");
            // This is -1 when the server sends no length; then no percentage messages are sent.
            long total = connection.getContentLengthLong();
            // CTR needs no padding, so the file is exactly as long as the downloaded body.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY_BYTES, "AES"), new IvParameterSpec(IV_BYTES));
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new CipherOutputStream(new FileOutputStream(file), cipher)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int lastPercent = -1;
                int n;
                // cancelled is checked before every read, so a stop takes effect within one
                // 8192-byte buffer.
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Computed in long arithmetic so large files don't overflow. For example,
                        // 4096 read out of 8192 gives 50.
                        int percent = (int) (read * 100 / total);
                        // Only changes are sent, so there are at most 101 progress messages per
                        // file.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            Message message = handler.obtainMessage(1, String.valueOf(percent));
                            handler.sendMessage(message);
                        }
                    }
                }
            }
            // A loop that ended because of cancel counts as not done.
            done = !cancelled;
        } catch (Exception e) {
            // Any network, file or cipher error marks the download as failed.
            done = false;
        } finally {
            if (connection != null) connection.disconnect();
        }
        if (done) {
            AdsHelper db = new AdsHelper(this);
            // The row records the local file Uri rather than the server URL, so playback reads the
            // encrypted file.
            db.addDownload(new DownloadItem(item.id, item.title, item.image, Uri.fromFile(file).toString(), item.fileName));
            db.close();
        } else {
            // Partial, failed or cancelled files are deleted so the temp folder only holds
            // complete downloads.
            file.delete();
        }
        boolean last;
        synchronized (downloadList) {
            // Removes the first matching entry, so a URL queued twice keeps its second entry until
            // that job ends.
            downloadList.remove(item);
            downloadQueue.remove(item.url);
            last = downloadQueue.isEmpty();
        }
        // The service finishes only when the queue is empty and not cancelled; a stop already
        // handled its own shutdown.
        if (last && !cancelled) {
            handler.sendEmptyMessage(2);
            // Posted to the main thread. false keeps the notification up so the message-2 state
            // stays visible.
            handler.post(() -> {
                stopForeground(false);
                stopSelf();
            });
        }
    }

    @Override
    public final void onDestroy() {
        cancelled = true;
        stopped = Boolean.TRUE;
        // shutdownNow interrupts the worker, and the cancelled flag makes the read loop exit.
        if (executor != null) executor.shutdownNow();
        super.onDestroy();
    }
}
