/*
 * Dispatches ExoPlayerActivity's controller buttons by the action fixed at construction: cycle the
 * resize mode, show or hide the info overlay, close, play the next episode, open the episodes
 * dialog, or enter picture-in-picture. Each button needs its own instance for its action. Most
 * actions call into activity methods. Resize and picture-in-picture act on the player and
 * playerView fields directly and need both to be non-null.
 */
package app.ui.handlers;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.lantevik.material.Toasty;

import helper.PipHelper;
import util.RandomHolder;

import lantevik.streambox.activity.ExoPlayerActivity;

/**
 * Handles multiple controller button clicks.
 */
public final class PlayerControlListener implements View.OnClickListener {
    public final int action;
    public final ExoPlayerActivity playerActivity;

    public PlayerControlListener(ExoPlayerActivity playerActivity, int action) {
        this.action = action;
        this.playerActivity = playerActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // ====== Resize Player ======
                if (playerActivity.player == null || playerActivity.playerView == null) return;

                // volumeStep holds the mode to apply next. 1 applies FILL and moves to 2, 2
                // applies ZOOM and moves to 3, and 3 applies FIT and moves back to 1. So, starting
                // at 1, three clicks give FILL, ZOOM, FIT.
                switch (playerActivity.volumeStep) {
                    case 1:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        playerActivity.volumeStep = 2;
                        break;
                    case 2:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        playerActivity.volumeStep = 3;
                        break;
                    case 3:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        playerActivity.volumeStep = 1;
                        break;
                    default:
                        // Any other value leaves the resize mode as it is and only resets the
                        // cycle, so the next click applies FILL.
                        playerActivity.volumeStep = 1; // fallback safety
                        break;
                }

                playerActivity.player.A1();
                playerActivity.playerView.i(playerActivity.playerView.h());
                break;

            case 1:
                playerActivity.showInfoOverlay(true);
                break;

            case 2:
                // ====== Close Player Activity ======
                playerActivity.finish();
                break;

            case 3:
                playerActivity.playerView.d();
                break;

            case 4:
                //next video
                playerActivity.playNextEpisode();
                break;

            case 5:
                // ====== Show Episodes Dialog ======
                playerActivity.playerView.d();
                playerActivity.skipNextButton.setVisibility(View.GONE); // Hide skip button
                playerActivity.showEpisodesDialog(true);
                break;

            case 6:
                // ====== Enter Picture-in-Picture ======
                boolean pipPermitted = false;
                // pipPermitted stays false below API 26, where the app-op check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppOpsManager am = (AppOpsManager) playerActivity.getSystemService(Context.APP_OPS_SERVICE);
                    int result;
                    // API 29 and later use unsafeCheckOpNoThrow with the OPSTR constant, and API
                    // 26 to 28 use checkOpNoThrow with the same op name as a literal. Only
                    // MODE_ALLOWED counts as permitted; any other mode sends the user to settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        result = am.unsafeCheckOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                android.os.Process.myUid(),
                                playerActivity.getPackageName());
                    } else {
                        result = am.checkOpNoThrow(
                                "android:picture_in_picture",
                                android.os.Process.myUid(),
                                playerActivity.getPackageName());
                    }
                    pipPermitted = (result == AppOpsManager.MODE_ALLOWED);
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toasty.makeText(playerActivity, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
                } else if (!pipPermitted) {
                    // Opens the system picture-in-picture settings page for this package. If no
                    // activity handles that action, the click does nothing.
                    Intent intent = new Intent(
                            "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                            android.net.Uri.fromParts("package", playerActivity.getPackageName(), null)
                    );
                    if (intent.resolveActivity(playerActivity.getPackageManager()) != null) {
                        playerActivity.startActivity(intent);
                    }
                } else {
                    // This is checked only after the app-op check passes, so a denied user is sent
                    // to settings even when the player is null.
                    boolean playerReady = (playerActivity.player != null && playerActivity.playerView != null);
                    if (!playerReady) {
                        Toasty.makeText(playerActivity, true, "Player not ready", Toast.LENGTH_SHORT);
                        break;
                    }

                    // When PipHelper.isPipBlocked returns true, the click ends silently with no
                    // toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PipHelper.isPipBlocked(playerActivity)) {
                        playerActivity.playerView.setControllerAutoShow(false);
                        playerActivity.playerView.d();

                        e2.g0_2 mp = playerActivity.player;
                        mp.G1();
                        v1.q_2 mediaItem = mp.n0;
                        if (mediaItem != null) {
                            int videoHeight = mediaItem.v;
                            int videoWidth = mediaItem.u;

                            View videoSurfaceView = playerActivity.playerView.getVideoSurfaceView();
                            if (videoSurfaceView instanceof SurfaceView) {
                                SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                                // The surface is pinned to the video's own size only when it is a
                                // SurfaceView and both videoWidth and videoHeight are positive.
                                // Any other view or an unknown size keeps the current layout.
                                if (videoWidth > 0 && videoHeight > 0) {
                                    surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                                }
                            }
                        }

                        Rational fixedRatio = new Rational(239, 100);
                        Rational invertedFixedRatio = new Rational(100, 239);
                        // getAspectRatio receives mediaItem even when it is null, so it must
                        // handle null.
                        Rational defaultRatio = RandomHolder.getAspectRatio(mediaItem);

                        Rational finalRatio;
                        // The ratio is clamped to the range Android accepts for
                        // picture-in-picture, 100/239 to 239/100 (about 0.418 to 2.39), because
                        // enterPictureInPictureMode rejects ratios outside it. Example: 3/1 = 3.0
                        // becomes 239/100, 1/3 = 0.333 becomes 100/239, and 16/9 = 1.78 passes
                        // unchanged.
                        if (defaultRatio.floatValue() > fixedRatio.floatValue()) {
                            finalRatio = fixedRatio;
                        } else if (defaultRatio.floatValue() < invertedFixedRatio.floatValue()) {
                            finalRatio = invertedFixedRatio;
                        } else {
                            finalRatio = defaultRatio;
                        }

                        playerActivity.enterPictureInPictureMode(
                                new PictureInPictureParams.Builder().setAspectRatio(finalRatio).build());
                    }
                }
                break;

            case 7:
                playerActivity.showInfoOverlay(false);
                break;

            case 8:
                playerActivity.hideOverlays();
                break;

            default:
                playerActivity.hideOverlays();
                break;
        }
    }
}
