/*
 * Pairs a FilterAdapter with a position in one immutable object; the position is stored as given,
 * without checks.
 */
package app.adapters;

import androidx.annotation.NonNull;

public final class ParentPosition {

    public final FilterAdapter parent;
    public final int position;

    public ParentPosition(@NonNull FilterAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }
}
