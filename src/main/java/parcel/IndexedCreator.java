/*
 * The Parcelable.Creator of the result types, chosen by index: 8 rebuilds an ActivityResult and 9
 * an IntentSenderRequest, each read back in the order its writeToParcel writes.
 */
package parcel;

import app.result.ActivityResult;
import app.result.IntentSenderRequest;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dispatches on the index fixed at construction: 8 takes the ActivityResult path, and any other
 * value falls through to the IntentSenderRequest path, both when reading a parcel and when making
 * arrays.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (index == 8) {
            int resultCode = parcel.readInt();
            // A leading int says whether an Intent follows: 0 leaves data null and reads nothing
            // more for it.
            Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
            return new ActivityResult(data, resultCode);
        }
        // A Parcel is read in sequence, so these four reads must keep this order; swapping the two
        // ints would swap flagsMask and flagsValues.
        IntentSender intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
        Intent fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
        int flagsMask = parcel.readInt();
        int flagsValues = parcel.readInt();
        return new IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues);
    }

    @Override
    public Object[] newArray(int size) {
        // Any index other than 8 gives an IntentSenderRequest array.
        return index == 8 ? new ActivityResult[size] : new IntentSenderRequest[size];
    }
}
