/*
 * Plays a YouTube video in landscape through the android-youtube-player library, initialized by
 * hand with a custom control layout. The video ID comes from the stream_id intent extra and is
 * handed to YouTubePlayerInitListener along with the inflated controls. Automatic initialization
 * is turned off before the manual init call. The back key closes the screen, and the home key
 * opens the home screen.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.a_2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import lantevik.binge4k.R;

import org.json.JSONObject;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import app.ui.handlers.YouTubePlayerInitListener;

import s5.o_2;

import we.e_2;

public class YouTubePlayerActivity extends a_2 {

    public YouTubePlayerView playerView;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int v() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActivityThemeHelper.setupDisplay(this);
        ActivityThemeHelper.setupScreen(this);
        ActivityThemeHelper.setupPlayerScreen(this);

        // May be null if the launching intent lacks stream_id; it is passed unchecked to the init
        // listener.
        String url = getIntent().getStringExtra("stream_id");
        playerView = findViewById(R.id.youtube_player_view);
        playerView.setEnableAutomaticInitialization(false);
        getLifecycle().a(playerView);

        // Replace the default player UI with the custom layout
        e_2 playerContainer = playerView.x;
        // Keeps the container's first child and removes all the others. With only one child the
        // count is zero, so nothing is removed before the custom UI is inflated into the
        // container.
        playerContainer.removeViews(1, playerContainer.getChildCount() - 1);
        View v = View.inflate(playerContainer.getContext(), R.layout.custom_player_ui, playerContainer);
        YouTubePlayerInitListener listener = new YouTubePlayerInitListener(this, v, url);

        o_2 optionsBuilder = new o_2(6);
        optionsBuilder.d(0, "controls");
        ue.a_2 playerOptions = new ue.a_2((JSONObject) optionsBuilder.x);

        if (playerView.y) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
        }
        playerView.x.b(listener, true, playerOptions, null);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 17));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes immediately with no exit dialog, unlike the list screens.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            DisplayUtils.openHomeScreen(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
