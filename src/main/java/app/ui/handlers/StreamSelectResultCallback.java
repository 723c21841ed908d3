/*
 * Receives an activity result carrying a stream_id extra for one of the four screens of the
 * multi-screen activity, chosen by index. An OK result with data looks up that stream, stores it
 * in the screen's field and starts playing it there.
 */
package app.ui.handlers;

import android.app.Activity;

public final class StreamSelectResultCallback implements result.ActionCallback {
    /**
     * 0 to 2 pick screens one to three; any other value, including negatives, picks screen four.
     */
    public final int index;
    public final lantevik.streambox.activity.MultipleScreenActivity activity;

    /**
     * Index and activity are fixed at construction, so each instance serves one screen only.
     */
    public StreamSelectResultCallback(lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity, int i) {
        this.index = i;
        this.activity = multipleScreenActivity;
    }

    // Each index stores the picked stream for one of the four screens and plays it there.
    @Override
    public final void onActivityResult(Object obj) {
        lantevik.streambox.activity.MultipleScreenActivity multipleScreenActivity = this.activity;
        result.ActivityResult activityResult = (result.ActivityResult) obj;
        switch (index) {
            case 0:
                // Only RESULT_OK with a non-null data intent changes
                // anything. A cancelled or empty result leaves the slot's current stream and
                // playback untouched.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    android.content.Intent intent = activityResult.data;
                    if (intent != null) {
                        // Whatever findStream returns is assigned to streamOne before
                        // playStreamOne runs, so the field holds the stream now playing.
                        // ActivityRunnable cases 6 to 9 replay these same fields.
                        multipleScreenActivity.playStreamOne(multipleScreenActivity.streamOne = multipleScreenActivity.findStream(intent.getStringExtra("stream_id")));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    android.content.Intent intent2 = activityResult.data;
                    if (intent2 != null) {
                        multipleScreenActivity.playStreamTwo(multipleScreenActivity.streamTwo = multipleScreenActivity.findStream(intent2.getStringExtra("stream_id")));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    android.content.Intent intent3 = activityResult.data;
                    if (intent3 != null) {
                        multipleScreenActivity.playStreamThree(multipleScreenActivity.streamThree = multipleScreenActivity.findStream(intent3.getStringExtra("stream_id")));
                        return;
                    }
                    return;
                }
                return;
            // Cases 1 and 2 and this default repeat case 0 for streamTwo, streamThree and
            // streamFour.
            default:
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    android.content.Intent intent4 = activityResult.data;
                    if (intent4 != null) {
                        multipleScreenActivity.playStreamFour(multipleScreenActivity.streamFour = multipleScreenActivity.findStream(intent4.getStringExtra("stream_id")));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
