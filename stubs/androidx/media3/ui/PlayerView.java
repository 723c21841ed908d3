// Stand-in for androidx.media3.ui.PlayerView (media3-ui): a frame with the video surface and the player's controls,
// which it shows and hides; it draws no video.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    /** The controls found among the children (a PlayerControlView), or null. */
    public o4.t_2 H;
    public final AspectRatioFrameLayout contentFrame;
    public final SurfaceView surfaceView;
    public Bitmap artwork;

    private v1.v0_2 player;
    private boolean useController = true;
    private boolean controllerAutoShow = true;
    private boolean controllerHideOnTouch = true;
    private Object visibilityListener;
    private boolean showingIndefinitely;
    private final Runnable hideAction = this::hideController;
    /** Shows the controls when the player's state changes (prepared, ready, paused, ended). */
    private final media.PlayerListener componentListener = new media.PlayerListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            maybeShowController();
        }

        @Override
        public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
            maybeShowController();
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findController(this);
        if (H != null) H.setVisibility(View.GONE); // hidden until the player's state shows it
    }

    private void findController(ViewGroup group) {
        for (int i = 0; i < group.getChildCount() && H == null; i++) {
            View child = group.getChildAt(i);
            if (child instanceof o4.t_2) H = (o4.t_2) child;
            else if (child instanceof ViewGroup && child != contentFrame) findController((ViewGroup) child);
        }
    }

    public void setPlayer(v1.v0_2 player) {
        if (this.player instanceof exoplayer.MediaPlayer) ((exoplayer.MediaPlayer) this.player).removeListener(componentListener);
        // The surface view is never handed to the player, unlike media3, which attaches its video
        // surface on each setPlayer.
        this.player = player;
        if (player instanceof exoplayer.MediaPlayer) ((exoplayer.MediaPlayer) player).addListener(componentListener);
    }

    public v1.v0_2 getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) hideController();
    }

    public boolean getUseController() {
        return useController;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerVisibilityListener(Object listener) {
        this.visibilityListener = listener;
    }

    /**
     * These button setters are empty, so every button stays as laid out; media3 passes each choice
     * on to the controller.
     */
    public void setShowVrButton(boolean show) {
    }

    public void setShowSubtitleButton(boolean show) {
    }

    public void setShowFastForwardButton(boolean show) {
    }

    public void setShowRewindButton(boolean show) {
    }

    public void setShowNextButton(boolean show) {
    }

    public void setShowPreviousButton(boolean show) {
    }

    public boolean isControllerFullyVisible() {
        return H != null && H.getVisibility() == View.VISIBLE;
    }

    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    /** Shows the controls, and hides them again after the timeout unless asked to keep them. */
    public void showController(boolean showIndefinitely) {
        if (!useController) return;
        removeCallbacks(hideAction);
        if (H != null && H.getVisibility() != View.VISIBLE) {
            H.setVisibility(View.VISIBLE);
            notifyVisibility(View.VISIBLE);
        }
        showingIndefinitely = showIndefinitely;
        if (!showIndefinitely) postDelayed(hideAction, DEFAULT_SHOW_TIMEOUT_MS);
    }

    private void maybeShowController() {
        boolean indefinitely = shouldShowControllerIndefinitely();
        if (indefinitely || (showingIndefinitely && isControllerFullyVisible())) showController(indefinitely);
    }

    /** showController(showIndefinitely) */
    public void i(boolean showIndefinitely) {
        showController(showIndefinitely);
    }

    public void hideController() {
        removeCallbacks(hideAction);
        if (H != null && H.getVisibility() == View.VISIBLE) {
            H.setVisibility(View.GONE);
            notifyVisibility(View.GONE);
        }
    }

    /** hideController */
    public void d() {
        hideController();
    }

    /** The controls stay up while nothing plays: no player, idle, ended or paused. */
    public boolean shouldShowControllerIndefinitely() {
        // Any player that is not an exoplayer.MediaPlayer counts as no player and keeps the
        // controls up; media3 reads the state of any Player.
        if (!(player instanceof exoplayer.MediaPlayer)) return true;
        exoplayer.MediaPlayer p = (exoplayer.MediaPlayer) player;
        int state = p.getPlaybackState();
        return controllerAutoShow && (state == exoplayer.MediaPlayer.STATE_IDLE
                || state == exoplayer.MediaPlayer.STATE_ENDED || !p.getPlayWhenReady());
    }

    /** shouldShowControllerIndefinitely */
    public boolean h() {
        return shouldShowControllerIndefinitely();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Toggling here rather than in performClick means a click from accessibility or code never
        // shows or hides the controls, while media3's PlayerView toggles inside performClick.
        if (isControllerFullyVisible() && controllerHideOnTouch) hideController();
        else showController();
        return performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void notifyVisibility(int visibility) {
        if (visibilityListener instanceof o4.b0_2) ((o4.b0_2) visibilityListener).a(visibility);
    }

    /** setArtwork */
    public static void a(PlayerView view, Bitmap bitmap) {
        view.artwork = bitmap;
        view.invalidate();
    }
}
