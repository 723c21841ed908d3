/*
 * Sets up the speed test screen. onCreate only wires views and listeners: SpeedTestClickListener 0
 * on the back icon and 1 on the start button. It keeps the three state layouts, the needle and the
 * two speed labels in public fields for the test code to update. At first only the start layout is
 * visible.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import java.util.Locale;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.SpeedTestClickListener;
import lantevik.binge4k.R;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Internet speed test with a gauge: SpeedTestClickListener starts the test (ActivityRunnable 10),
 * NetworkSpeedRunnable moves the needle from fromDegree to toDegree and shows the speeds.
 */
public class NetworkSpeedActivity extends a_2 {

    public View layoutStart;
    public View layoutProgress;
    public View layoutSpeed;
    public ImageView needleView;
    /**
     * Both angles start at 0, so the needle's first move begins from the rest position.
     */
    public float fromDegree = 0f;
    public float toDegree = 0f;
    public TextView tvDownloadSpeed;
    public TextView tvTotalSpeed;

    @Override
    public final int v() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SpeedTestClickListener(this, 0));
        // The back icon is hidden on TV boxes, where the remote's Back key reaches onKeyDown and
        // finishes the screen the same way.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        layoutStart = findViewById(R.id.ll_start);
        layoutProgress = findViewById(R.id.ll_progress);
        layoutSpeed = findViewById(R.id.ll_speed);
        needleView = findViewById(R.id.iv_needle);
        tvDownloadSpeed = findViewById(R.id.tv_download_speed);
        tvTotalSpeed = findViewById(R.id.tv_total_speed);
        layoutProgress.setVisibility(View.GONE);
        layoutSpeed.setVisibility(View.GONE);

        View start = findViewById(R.id.ll_btn_start);
        start.setOnClickListener(new SpeedTestClickListener(this, 1));
        // On TV boxes the start button takes focus, so the remote can press it at once.
        if (DeviceUtils.isTvBox(this)) start.requestFocus();
    }

    /**
     * A speed in megabits per second as shown on the gauge, e.g. "12.34 Mbps".
     */
    public static String formatSpeed(double speed) {
        // Locale.US keeps the decimal point a dot on every device. The result always has two
        // decimals; for example, 7.5 becomes "7.50 Mbps".
        return String.format(Locale.US, "%.2f Mbps", speed);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and Home is handed to DisplayUtils.handleHomeKey. Both return
        // true, so the superclass never sees them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
