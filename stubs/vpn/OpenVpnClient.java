// Stand-in for the device's OpenVPN client: it takes a profile's text with the user and password, reads the profile's remote lines and keeps the profile; it opens no tunnel.
package vpn;

import java.util.ArrayList;
import java.util.List;

public final class OpenVpnClient {
    /** The profile kept last, its user and password, and its "remote" servers. */
    public static String profile, user, password;
    public static final List<String> remotes = new ArrayList<>();

    private OpenVpnClient() {
    }

    /** Keeps the profile and answers true; a text without a "remote" line is no profile and is refused. */
    public static boolean addProfile(String text, String user, String password) {
        List<String> found = new ArrayList<>();
        for (String line : text.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1) found.add(line.trim().substring(6).trim());
        }
        if (found.isEmpty()) return false;
        profile = text;
        OpenVpnClient.user = user;
        OpenVpnClient.password = password;
        remotes.clear();
        remotes.addAll(found);
        return true;
    }
}
