/*
 * Serves as a Handler callback for two different targets, picked by the what value given at
 * construction. With 0 the target is a DownloadService, and incoming messages update its download
 * notification: 0 shows the current title and item count, 1 sets the progress bar, and 2 shows the
 * finished state and resets the count. With any other value the target is a TaskExecutor, and each
 * message delivers pending results of its entries to the executor's listener.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import common.EmptyLoader;
import executor.TaskExecutor;
import model.DownloadItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DownloadService;
import results.TaskResult;
import tasks.TaskEntry;
import tasks.TaskListener;
import tasks.TaskQueue;

public final class DownloadMessageHandler implements Handler.Callback {

    public final int what;
    public final Object target;

    public DownloadMessageHandler(Object target, int what) {
        this.what = what;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (what) {
            case 0 -> {
                DownloadService service = (DownloadService) target;
                final ArrayList<DownloadItem> downloadList = DownloadService.downloadList;
                // 0: download started, 1: progress update, 2: download finished
                switch (msg.what) {
                    case 0 -> {
                        if (!downloadList.isEmpty()) {
                            service.remoteViews.setTextViewText(R.id.nf_title, downloadList.get(0).title);
                            service.remoteViews.setTextViewText(R.id.nf_percentage,
                                    service.totalCount - (DownloadService.downloadQueue.size() - 1) + "/" + service.totalCount + " " + service.getString(R.string.downloading));
                            service.notificationManager.notify(1002, service.notificationBuilder.build());
                        }
                    }
                    case 1 -> {
                        // msg.obj must hold a decimal integer string, or parseInt throws
                        // NumberFormatException; parsing happens before the empty check, so bad
                        // input fails even with no downloads listed.
                        int value = Integer.parseInt(msg.obj.toString());
                        if (!downloadList.isEmpty()) {
                            downloadList.get(0).progress = value;
                            service.remoteViews.setProgressBar(R.id.progress, 100, value, false);
                            service.notificationManager.notify(1002, service.notificationBuilder.build());
                        }
                    }
                    case 2 -> {
                        try {
                            // Blocks the handler's thread for 500 ms before the final update; if
                            // interrupted, the interrupt flag is restored and the update still
                            // runs.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        service.remoteViews.setProgressBar(R.id.progress, 100, 100, false);
                        service.remoteViews.setTextViewText(R.id.nf_percentage,
                                service.totalCount + "/" + service.totalCount + " " + service.getString(R.string.downloaded));
                        service.notificationManager.notify(1002, service.notificationBuilder.build());
                        // Clearing totalCount means the finished text built above is the last one
                        // to use this batch's total.
                        service.totalCount = 0;
                    }
                }
                // Returning false lets the Handler still run its own handleMessage for this
                // message.
                return false;
            }
            default -> {
                TaskExecutor executor = (TaskExecutor) target;
                // The cast assumes entries is a CopyOnWriteArraySet; its iterator walks a
                // snapshot, so entries added or removed during listener calls do not disturb the
                // loop.
                for (TaskEntry entry : (CopyOnWriteArraySet<TaskEntry>) executor.entries) {
                    TaskListener observer = (TaskListener) executor.listener;
                    // Only entries that are not released and are flagged for update are delivered;
                    // the builder is swapped for a fresh EmptyLoader and the flag cleared before
                    // onEvent, so each flagged result goes out once.
                    if (!entry.released && entry.needsUpdate) {
                        TaskResult result = entry.builder.build();
                        entry.builder = new EmptyLoader(5);
                        entry.needsUpdate = false;
                        observer.onEvent(entry.value, result);
                    }
                    // Stops early when another message with what 1 is already queued on the
                    // queue's handler; entries not yet reached keep their flags for that later
                    // pass.
                    if (((TaskQueue) executor.queue).handler.hasMessages(1)) {
                        break;
                    }
                }
                // Returning true tells the Handler that this message needs no further processing.
                return true;
            }
        }
    }
}
