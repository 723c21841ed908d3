package j2;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/** The live player's start once its screen is set up (the app's runnable R8 placed here, kind 27). */
public final class e_2 implements Runnable {

    public final ExoPlayerLiveActivity activity;
    public final int kind;

    public e_2(ExoPlayerLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.playCurrentChannel();
    }
}
