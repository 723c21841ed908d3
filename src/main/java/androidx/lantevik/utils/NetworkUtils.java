/*
 * Answers connection questions by first asking ConnectivityManager for the active network's
 * capabilities, and by falling back to its NetworkInfo when none are available. Both lookups turn
 * a missing service or any exception into null, so the public checks read that as not connected
 * and do not throw from these calls. The transport checks pass both the NetworkCapabilities
 * transport constant and the older ConnectivityManager type, so either source can answer.
 */
package androidx.lantevik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

/**
 * Asks the connectivity service about the active network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
        throw new IllegalStateException("Utility class");
    }

    /** The active network's capabilities, or null when there is no active network. */
    public static NetworkCapabilities getCapabilities(@NonNull Context context) {
        // Any exception, such as a SecurityException when the network-state permission is missing,
        // becomes null, the same as having no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (Exception e) {
            return null;
        }
    }

    /** The active network's info, for the connection state on every API level; null when none. */
    @SuppressWarnings("deprecation")
    public static NetworkInfo getActiveInfo(@NonNull Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the active network reaches the internet by any transport. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(@NonNull Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        // A network that advertises the internet capability answers at once. Otherwise, including
        // when capabilities exist without that capability, the NetworkInfo state decides.
        if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true;
        }
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(@NonNull Context context) {
        return isConnectedBy(context, NetworkCapabilities.TRANSPORT_WIFI, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(@NonNull Context context) {
        return isConnectedBy(context, NetworkCapabilities.TRANSPORT_CELLULAR, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnectedEthernet(@NonNull Context context) {
        return isConnectedBy(context, NetworkCapabilities.TRANSPORT_ETHERNET, ConnectivityManager.TYPE_ETHERNET);
    }

    /** The active network uses the transport (or, where no capabilities are known, is of the type). */
    @SuppressWarnings("deprecation")
    public static boolean isConnectedBy(@NonNull Context context, int transport, int type) {
        NetworkCapabilities caps = getCapabilities(context);
        // Once capabilities are known, the transport alone decides and NetworkInfo is not
        // consulted. Example: on Wi-Fi, isConnectedWifi gives true and isConnectedMobile gives
        // false.
        if (caps != null) {
            return caps.hasTransport(transport);
        }
        NetworkInfo info = getActiveInfo(context);
        // Without capabilities, the network must be both connected and of the given type.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
