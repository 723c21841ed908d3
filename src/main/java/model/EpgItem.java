/*
 * One constructor sets title, titleEncoded, both timestamps and, from those timestamps, the four
 * display fields. Only the display fields and hasArchive change afterwards, as CatchUpEpgItem
 * does.
 */
package model;

import java.io.Serializable;

/**
 * One EPG programme. The title is Base64-encoded, as the panel sends it (title and titleEncoded
 * hold the same text). start and end hold the programme's start and stop as the screen shows them:
 * Unix timestamps for the short EPG, "yyyy-MM-dd HH:mm:ss" for a catch-up programme, whose
 * startTime and endTime hold that date text as well.
 */
public class EpgItem implements Serializable {

    public final String title;
    public final String titleEncoded;
    public String start;
    public String end;
    public String startTime;
    public String endTime;
    public final String startTimestamp;
    public final String stopTimestamp;
    /**
     * 0 unless a subclass sets it; CatchUpEpgItem passes the panel's value.
     */
    public int hasArchive;

    public EpgItem(String title, String startTimestamp, String stopTimestamp) {
        this.title = title;
        this.titleEncoded = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.start = startTimestamp;
        this.end = stopTimestamp;
        this.startTime = startTimestamp;
        this.endTime = stopTimestamp;
    }
}
