/*
 * Carries a pagingEnabled flag through view state saving, written as a single byte after the
 * parent state.
 */
package androidx.lantevik.material;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PagingSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagingSavedState> CREATOR;
    public boolean pagingEnabled;

    static {
        CREATOR = new android.support.v4.media.a_2(9);
    }

    public PagingSavedState(Parcel parcel) {
        super(parcel);
        // Reads must follow the order that writeToParcel uses: parent state first, then the byte.
        // Any nonzero byte counts as true.
        this.pagingEnabled = parcel.readByte() != 0;
    }

    public PagingSavedState(Parcelable superState) {
        super(superState);
    }

    @Override  // android.view.View$BaseSavedState
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.pagingEnabled ? (byte) 1 : (byte) 0);
    }
}
