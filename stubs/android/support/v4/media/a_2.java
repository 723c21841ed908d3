// Stand-in for a merged library Parcelable.Creator under the name the code uses: kind 9 recreates the pager's saved state.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.lantevik.material.PagingSavedState;

public final class a_2<T> implements Parcelable.Creator<T> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        // Only kind 9 is restored and every other kind throws, where the merged library creator
        // handles each of its kinds.
        if (kind != 9) throw new IllegalStateException("creator kind " + kind);
        return (T) new PagingSavedState(parcel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) (kind == 9 ? new PagingSavedState[size] : new Object[size]);
    }
}
