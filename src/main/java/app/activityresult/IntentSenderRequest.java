/*
 * Parcelable value holding an IntentSender, an optional fill-in Intent and two int flag fields,
 * flagsMask and flagsValues, all stored as given with no checks.
 */
package app.activityresult;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(
            IntentSender intentSender,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        B4.h.e("dest", dest);
        // Fields are written in a fixed order (sender, fill-in intent, mask, values), and anything
        // that reads this parcel must read them back in that same order.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }

    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new B2.c_2(22);
}
