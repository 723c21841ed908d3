/*
 * Static fields with no locking; radioList is one list for the whole process and is changed in
 * place, never replaced.
 */
package common;

import java.util.ArrayList;

/** Positions handed between screens: the radio list and its station, the chosen notification. */
public final class Globals {

    public static final ArrayList radioList = new ArrayList<>();
    public static int radioIndex = 0;
    public static int notificationIndex = 0;

    private Globals() {
    }
}
