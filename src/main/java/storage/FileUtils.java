/*
 * Recursively empties and then removes a directory, depth first, because File.delete removes only
 * an empty directory.
 */
package storage;

import java.io.File;

/**
 * File helpers for clearing the cache folders.
 */
public final class FileUtils {

    private FileUtils() {
        throw new IllegalStateException("Utility class");
    }

    /** Deletes dir's contents, then dir; true when dir is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // listFiles gives null for a plain file or an unreadable folder; only dir.delete is then
        // tried, so a plain file is deleted too. The children's delete results are not checked,
        // but the final return reflects whether dir itself went.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
