/*
 * Holds an activity's result code and optional Intent as a Parcelable. It is written as the code,
 * then a presence flag, then the Intent, and CREATOR rebuilds it from that layout.
 */
package app.result;

import parcel.IndexedCreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new IndexedCreator(8);

    public final int resultCode;

    public final Intent data;

    /**
     * Takes the Intent first and the code second, the reverse of the field order.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        // Maps -1 to RESULT_OK and 0 to RESULT_CANCELED, and prints any other code as its number;
        // for example, 3 with no Intent gives "ActivityResult{resultCode=3, data=null}".
        sb.append(this.resultCode != Activity.RESULT_OK
                ? this.resultCode != Activity.RESULT_CANCELED ? String.valueOf(this.resultCode) : "RESULT_CANCELED"
                : "RESULT_OK");
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        checks.NullChecks.checkParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // The 1/0 flag tells a reader whether an Intent follows, since nothing more is written
        // when data is null.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
