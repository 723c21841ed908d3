package model;

/**
 * A programme of the catch-up EPG: start and end are "yyyy-MM-dd HH:mm:ss" texts, the timestamps
 * are kept beside them, and hasArchive tells whether the panel can replay it.
 */
public class CatchUpEpgItem extends EpgItem {

    public CatchUpEpgItem(String start, String end, String title, String startTimestamp, String stopTimestamp, int hasArchive) {
        // The base constructor sets start, end, startTime and endTime to the timestamps. The lines
        // below replace them with the date texts, so only startTimestamp and stopTimestamp keep
        // the timestamps.
        super(title, startTimestamp, stopTimestamp);
        this.start = start;
        this.end = end;
        this.startTime = start;
        this.endTime = end;
        this.hasArchive = hasArchive;
    }
}
