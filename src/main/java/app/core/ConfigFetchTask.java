/*
 * Fetches a VPN configuration with a blocking HTTP request, so run must be called off the main
 * thread. The outcome is then posted to the main looper. There the text is stored in
 * activity.vpnConfig and passed with the credentials to startVpn, or a failure toast is shown.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import androidx.lantevik.material.Toasty;

import lantevik.streambox.activity.OpenVPNActivity;

/**
 * Downloads a VPN configuration (.ovpn) from a URL off the main thread, then hands it with the
 * credentials to the VPN screen, or tells the user it could not be fetched.
 */
public final class ConfigFetchTask implements Runnable {

    public final OpenVPNActivity activity;
    public final String url;
    public final String username;
    public final String password;
    public final int kind;

    public ConfigFetchTask(OpenVPNActivity activity, String url, String username, String password, int kind) {
        this.activity = activity;
        this.url = url;
        this.username = username;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public void run() {
        String config = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The 15 s connect and 30 s read timeouts bound how long the worker thread can block.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status below 400 is accepted. A 4xx or 5xx status leaves config null without
            // reading the body.
            if (conn.getResponseCode() < 400) {
                try (InputStream in = conn.getInputStream()) {
                    config = OpenVPNActivity.readStream(in);
                }
            }
        } catch (Exception ignored) {
            // Network, URL and read errors all end as the same null result.
            config = null;
        } finally {
            // Runs on every path, including the exception path.
            if (conn != null) conn.disconnect();
        }
        final String fetched = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fetch may outlast the screen. A finishing activity gets neither the toast nor
            // the VPN start.
            if (activity.isFinishing()) return;
            // Whitespace-only text is treated as a failed fetch.
            if (fetched == null || fetched.trim().isEmpty()) {
                Toasty.makeText(activity, Boolean.TRUE, "Failed to fetch VPN configuration.", Toast.LENGTH_SHORT);
            } else {
                activity.vpnConfig = fetched;
                activity.startVpn(fetched, username, password);
            }
        });
    }
}
