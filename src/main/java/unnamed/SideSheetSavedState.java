/*
 * Saved view state that carries one int, the sheet state, taken from the given behavior when
 * saving. writeToParcel appends it after the superclass data, and the parcel constructor reads it
 * back in that same order, so the two must stay matched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends ViewSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator((byte) 6);
    public final int sheetState;

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        // Starts from the empty superstate, so no parent view state is chained.
        super(AbsSavedState.EMPTY_STATE);
        this.sheetState = sideSheetBehavior.h;
    }

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.sheetState);
    }
}
