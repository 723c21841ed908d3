/*
 * The five identifying values are fixed. tempFilePath starts null and progress starts at 0; they
 * are the only fields that change.
 */
package model;

/**
 * A downloaded movie or episode (table downloads): id, title, poster, stream URL and the file name
 * under getExternalFilesDir("")/temp; tempFilePath is the file found there and progress the
 * running download's percentage.
 */
public class DownloadItem {

    public final String id;
    public final String title;
    public final String image;
    public final String url;
    public final String fileName;
    public String tempFilePath;
    public int progress;

    public DownloadItem(String id, String title, String image, String url, String fileName) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.fileName = fileName;
    }
}
