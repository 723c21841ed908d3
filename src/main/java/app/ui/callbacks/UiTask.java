/*
 * Runs one of several unrelated UI jobs, chosen by the mode given with its target object. Modes 0
 * to 3 step a section progress bar by one per run and repost every 20 ms until the count reaches
 * 50; mode 5 drives a frame-by-frame list scroll; mode 7 adds an in-app overlay to the activity's
 * window; the default mode settles a BottomSheetBehavior state. The target is cast to a different
 * type per mode, so a mismatched pair fails with ClassCastException at run time.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.task.n1_2;

import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import o.q1_2;

public final class UiTask implements Runnable {
    private final int mode;
    /**
     * Its type depends on mode, so it is held as Object and cast inside run.
     */
    private final Object target; 

    public UiTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SportsCallbacks callbacks = (SportsCallbacks) target;
                SportsActivity self = callbacks.activity;
                // Stops at 50 by not reposting: starting from 0, 50 runs 20 ms apart take the bar
                // to 50 in about a second.
                if (self.progress < 50) {
                    self.progress += 1;
                    self.seriesProgressBar.setProgress(self.progress);
                    callbacks.activity.seriesHandler.postDelayed(this, 20);
                }
                break;
            case 1:
                ServerResponseCallback movieCallback = (ServerResponseCallback) target;
                VUIActivity movieScreen = movieCallback.activity;
                // Movie, live TV and series modes repeat the same pattern on the VUIActivity's own
                // counter, bar and handler.
                if (movieScreen.progressMovie < 50) {
                    movieScreen.progressMovie += 1;
                    movieScreen.pbMovie.setProgress(movieScreen.progressMovie);
                    movieCallback.activity.handlerMovie.postDelayed(this, 20);
                }
                break;
            case 2:
                ServerResponseCallback liveTvCallback = (ServerResponseCallback) target;
                VUIActivity liveScreen = liveTvCallback.activity;
                if (liveScreen.progressLive < 50) {
                    liveScreen.progressLive += 1;
                    liveScreen.pbLiveTv.setProgress(liveScreen.progressLive);
                    liveTvCallback.activity.handlerLive.postDelayed(this, 20);
                }
                break;
            case 3:
                ServerResponseCallback seriesCallback = (ServerResponseCallback) target;
                VUIActivity seriesScreen = seriesCallback.activity;
                if (seriesScreen.progressSerials < 50) {
                    seriesScreen.progressSerials += 1;
                    seriesScreen.pbSerials.setProgress(seriesScreen.progressSerials);
                    seriesCallback.activity.handlerSerials.postDelayed(this, 20);
                }
                break;
            case 4:
                // Mode 4 rethrows the target, which must be an Exception, wrapped in an unchecked
                // RuntimeException.
                throw new RuntimeException((Exception) target);
            case 5:
                y0.g_2 top = (y0.g_2) target;
                q1_2 listView = top.y;
                y0.a_2 scroller = top.w;
                if (!top.K) return;
                if (top.I) {
                    top.I = false;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.e = startTime;
                    scroller.g = -1;
                    scroller.f = startTime;
                    scroller.h = 0.5f;
                }
                // Stops and clears K once g is positive and the current time is past g plus i, or
                // when e() returns false.
                if (scroller.g > 0 && AnimationUtils
                        .currentAnimationTimeMillis() > scroller.g + scroller.i
                        || !top.e()) {
                    top.K = false;
                    return;
                }
                if (top.J) {
                    top.J = false;
                    long now = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL; sending it once cancels any touch in
                    // progress on the list, and the event is recycled after use.
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0, 0, 0);
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // f must have been set by the restart step; with f at zero, next minus f would be
                // the whole clock value rather than a frame delta.
                if (scroller.f == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long next = AnimationUtils.currentAnimationTimeMillis();
                float curve = scroller.a(next);
                long delta = next - scroller.f;
                scroller.f = next;
                // Step is elapsed ms times 4c - 4c² times d, with c from a(now); at c = 0.5 the
                // factor is 1, so 16 ms with d = 2 scrolls by 32, truncated toward zero.
                int stepY = (int) (delta * (curve * 4f + -4f * curve * curve) * scroller.d);
                top.M.scrollListBy(stepY);
                // Reposting on the next animation frame keeps scrolling until a stop check
                // returns.
                listView.postOnAnimation(this);
                break;
            case 6:
                ((y2.l_2) target).d();
                break;
            case 7:
                y9.c_2 fiamRequest = (y9.c_2) target;
                y9.e_2 fiamManager = fiamRequest.D;
                aa.i_2 fiamHolder = fiamManager.B;
                ba.c_2 inAppLayout = fiamRequest.A;
                Activity activity = fiamRequest.B;
                // Only one overlay is kept: if the holder's current one is shown, the new one is
                // refused and logged.
                boolean isShowing = fiamHolder.a != null && fiamHolder.a.h().isShown();
                if (isShowing) {
                    aa.e_2.d("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing() || activity.isDestroyed()) {
                    aa.e_2.d("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    aa.k_2 config = inAppLayout.d();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(config.g.intValue(), config.h.intValue(), 1003, config.e.intValue(), -3);
                    Rect inset = aa.i_2.a(activity);
                    int topMargin = inset.top;
                    // Bit 48 is Gravity.TOP; for top gravity the window is pushed down by the
                    // activity's top inset.
                    int verticalGravity = config.f.intValue() & 48;
                    if (verticalGravity == 48) {
                        params.y = topMargin;
                    }
                    int animationStyle = 0;
                    params.dimAmount = 0.3f;
                    params.gravity = config.f;
                    params.windowAnimations = animationStyle;
                    WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    manager.addView(inAppLayout.h(), params);
                    Rect recheckedInset = aa.i_2.a(activity);
                    aa.e_2.c("Inset (top, bottom)", recheckedInset.top, recheckedInset.bottom);
                    aa.e_2.c("Inset (left, right)", recheckedInset.left, recheckedInset.right);
                    // Only ba.a_2 layouts get a touch listener; a width of -1 (MATCH_PARENT)
                    // selects aa.r, otherwise aa.h_2, which also receives the params, manager and
                    // layout.
                    if (inAppLayout instanceof ba.a_2) {
                        ta.c_2 dismissListener = new ta.c_2(inAppLayout, 3);
                        View.OnTouchListener touchListener = config.g.intValue() == -1 ? new aa.r(inAppLayout.e(), dismissListener) : new aa.h_2(inAppLayout.e(), dismissListener, params, manager, inAppLayout);
                        inAppLayout.e().setOnTouchListener(touchListener);
                    }
                    // Storing the layout in the holder is what the isShowing check reads on the
                    // next run.
                    fiamHolder.a = inAppLayout;
                }
                // The enter-animation step runs after either branch whenever the config's j flag
                // is set.
                aa.k_2 config = inAppLayout.d();
                boolean shouldRunEnterAnimation = config.j;
                if (shouldRunEnterAnimation) {
                    Application application = fiamManager.D;
                    View view = inAppLayout.h();
                    // The view starts transparent and is moved up by its measured height, with a 1
                    // ms duration and an aa.c_2 listener.
                    view.setAlpha(0.0f);
                    view.measure(-2, -2);
                    Point from = new Point();
                    from.x = 0;
                    from.y = view.getMeasuredHeight() * -1;
                    view.animate()
                            .translationX(from.x)
                            .translationY(from.y)
                            .setDuration(1)
                            .setListener(new aa.c_2(0, view, application));
                }
                break;
            default:
                n1_2 bstTask = (n1_2) target;
                // Clears c first, then if O is null or f() is false calls C(targetState) only
                // while N equals 2; otherwise it hands the state to bstTask.a.
                bstTask.c = false;
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) bstTask.e;
                int targetState = bstTask.b;
                b1.e_2 helper = behavior.O;
                if (helper == null || !helper.f()) {
                    if (behavior.N == 2) {
                        behavior.C(targetState);
                    }
                } else {
                    bstTask.a(targetState);
                }
                break;
        }
    }
}
