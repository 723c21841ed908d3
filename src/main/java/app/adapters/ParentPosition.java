package app.adapters;

import androidx.annotation.NonNull;

/**
 * Pairs a FilterAdapter with a row position.
 */
public final class ParentPosition {

    public final FilterAdapter adapter;
    public final int position;

    public ParentPosition(@NonNull FilterAdapter context, int position) {
        this.adapter = context;
        this.position = position;
    }
}
