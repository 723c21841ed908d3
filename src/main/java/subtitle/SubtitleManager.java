/*
 * Finds subtitle files by comparing normalised names: the title, the query and each file name are
 * lower-cased and reduced to letters and digits before the substring checks.
 */
package subtitle;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The player's subtitle finder: the .srt files for a title among those the app keeps in its "subtitles" folder. */
public class SubtitleManager {
    public final File folder;

    public SubtitleManager(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable;
        // searchSubtitles then returns an empty list.
        this.folder = context.getExternalFilesDir("subtitles");
    }

    /** The .srt files whose name holds the title and, when given, the query (year or episode). */
    public List<File> searchSubtitles(String title, String query) {
        List<File> found = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null || title == null) return found;
        String wanted = normalize(title);
        // An empty extra matches every name, so a null query filters by title alone.
        String extra = query == null ? "" : normalize(query);
        for (File file : files) {
            String name = normalize(file.getName());
            // The .srt check uses the raw name, because normalize drops the dot.
            if (file.getName().toLowerCase(Locale.ROOT).endsWith(".srt") && name.contains(wanted) && name.contains(extra)) {
                found.add(file);
            }
        }
        return found;
    }

    private static String normalize(String text) {
        // Example: "The Matrix (1999).srt" becomes "thematrix1999srt", which contains both
        // "thematrix" and "1999".
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }
}
