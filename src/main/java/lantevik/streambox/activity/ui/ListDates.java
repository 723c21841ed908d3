/*
 * Maps a list's date key to its slot in a theme home's views. It sets the icon, the last-updated
 * text and, when asked, the overlays of the tiles that need that list, so each theme home shows
 * list state the same way.
 */
package lantevik.streambox.activity.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import config.ApiConfig;
import helper.PreferenceHelper;
import lantevik.binge4k.R;

/**
 * One list's state on a theme home: a download icon when it has never been downloaded, or the refresh icon and its
 * last-updated line; with updateOverlays the tiles that need that list follow.
 */
final class ListDates {

    private ListDates() {
    }

    /**
     * Shows the state of the list under key (date_tv, date_movies or date_series) in the home's icon and text views,
     * given in that order. Returns false for any other key.
     */
    static boolean show(Activity home, ApiConfig prefs, Boolean isDateEmpty, String key, Boolean updateOverlays,
                        ImageView[] icons, TextView[] labels) {
        // A null isDateEmpty counts as downloaded.
        boolean empty = Boolean.TRUE.equals(isDateEmpty);
        int overlay = empty ? View.VISIBLE : View.GONE;
        // The label is built before the key is checked, so an unknown key that is not empty still
        // calls getLastUpdated before false is returned.
        String label = empty ? "" : PreferenceHelper.getLastUpdated(prefs, key, new StringBuilder().append(home.getString(R.string.last_updated)));
        int icon = empty ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        int[] overlays;
        int list;
        // Example: date_movies with isDateEmpty TRUE gives slot 1, the download icon, an empty
        // label, and vw_movie made VISIBLE when overlays are updated.
        switch (key) {
            case "date_tv":
                list = 0;
                // The live list gates four tiles: live, EPG, catch-up and multi-screen.
                overlays = new int[]{R.id.vw_live_tv, R.id.vw_live_epg, R.id.vw_catch_up, R.id.vw_multiple_screen};
                break;
            case "date_movies":
                list = 1;
                overlays = new int[]{R.id.vw_movie};
                break;
            case "date_series":
                list = 2;
                overlays = new int[]{R.id.vw_serials};
                break;
            default:
                return false;
        }
        icons[list].setImageResource(icon);
        labels[list].setText(label);
        if (Boolean.TRUE.equals(updateOverlays)) {
            for (int id : overlays) home.findViewById(id).setVisibility(overlay);
        }
        return true;
    }
}
