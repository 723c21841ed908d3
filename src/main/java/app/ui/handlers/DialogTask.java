/*
 * Runs one of two dialog follow-up actions, chosen by the int given at construction: action 0
 * reopens the single-stream screen and closes the dialog, and any other value shows the player
 * picker.
 */
package app.ui.handlers;

import android.content.Intent;

import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class DialogTask implements Runnable {

    public final DialogActivity activity;
    public final int action;

    public DialogTask(DialogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                Intent myIntent = new Intent(activity, SingleStreamActivity.class);
                // CLEAR_TOP makes an existing single-stream activity in the task come to the front
                // with the activities above it removed, instead of a second copy being stacked.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(myIntent);
                activity.finish();
            }
            default -> DialogActivity.openPlayerSelect(activity);
        }
    }
}
