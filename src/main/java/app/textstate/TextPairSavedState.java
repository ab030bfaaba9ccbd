/*
 * View saved state that carries two CharSequence values, primaryText and secondaryText, along with
 * the parent view's state. writeToParcel writes them after the superclass data and in that order,
 * so a reader must consume them in the same order. CREATOR is a SavedStateCreator built with code
 * 25.
 */
package app.textstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import savedstate.SavedStateCreator;

public final class TextPairSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<TextPairSavedState> CREATOR = new SavedStateCreator(25);
    public CharSequence primaryText;
    public CharSequence secondaryText;

    public TextPairSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        TextUtils.writeToParcel(primaryText, parcel, flags);
        TextUtils.writeToParcel(secondaryText, parcel, flags);
    }

    public TextPairSavedState(Parcel parcel) {
        super(parcel);
    }
}
