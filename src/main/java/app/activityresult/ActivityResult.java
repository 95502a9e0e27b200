/*
 * Carries an activity's result code and an optional result Intent, and can be written to a Parcel
 * or printed for debugging.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public final int resultCode;
    public final Intent data;

    /**
     * Takes data before resultCode, the reverse of the field order; data may be null.
     */
    public ActivityResult(
            Intent data,
            int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ActivityResult{" +
                "resultCode=" +
                (resultCode == -1 ? "RESULT_OK" :
                        (resultCode == 0 ? "RESULT_CANCELED" : String.valueOf(resultCode))) +
                ", data=" + data + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        B4.h.e("dest", dest);
        dest.writeInt(resultCode);
        Intent intent = data;
        // The marker is 1 before a written intent and 0 on its own when data is null, so a reader
        // must check the marker before reading an intent.
        dest.writeInt(intent == null ? 0 : 1);
        if (intent != null) intent.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<ActivityResult> CREATOR = new B2.c_2(21);
}
