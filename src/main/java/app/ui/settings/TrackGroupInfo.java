/*
 * Immutable pair of an l1_2 value and an int index.
 */
package app.ui.settings;

import v1.l1_2;

public final class TrackGroupInfo {

    public final l1_2 trackGroup;
    public final int trackIndex;

    public TrackGroupInfo(l1_2 trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }
}
