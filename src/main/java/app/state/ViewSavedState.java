/*
 * Wraps a view's parent saved state as a Parcelable and writes it as the first value in its
 * parcel. EMPTY_STATE2 stands for no parent state, and the constructors swap it with null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import f1.ViewSavedStateCreator;

public abstract class ViewSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE2 = new EmptyState();
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ViewSavedStateCreator(7);
    public final Parcelable superState;

    public ViewSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing EMPTY_STATE2 stores null, while reading a null parent state from a parcel stores
        // EMPTY_STATE2, so the two constructors map in opposite directions.
        this.superState = parcelable == EMPTY_STATE2 ? null : parcelable;
    }

    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE2 : readParcelable;
    }

    public ViewSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
