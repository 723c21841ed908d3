/*
 * Pairs a FilterAdapter with an ExpandableViewHolder in one immutable object. @NonNull is only a
 * lint hint and is not checked at run time.
 */
package app.adapters;

import androidx.annotation.NonNull;

public final class ParentHolderPair {

    public final FilterAdapter parent;
    public final ExpandableViewHolder holder;

    public ParentHolderPair(@NonNull FilterAdapter parent, @NonNull ExpandableViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }
}
