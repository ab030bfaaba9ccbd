package f1;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ViewSavedState;

/**
 * Creator of {@link ViewSavedState}s: a state with no super state reads back as the shared
 * empty state.
 */
public final class ViewSavedStateCreator implements Parcelable.ClassLoaderCreator<ViewSavedState> {

    /**
     * Which saved-state type this creator reads; 7 is {@link ViewSavedState}.
     */
    public final int kind;

    public ViewSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewSavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewSavedState.EMPTY_STATE2;
    }

    @Override
    public ViewSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public ViewSavedState[] newArray(int size) {
        return new ViewSavedState[size];
    }
}
