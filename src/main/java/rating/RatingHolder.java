package rating;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the rating card hands to the store: the store-page launcher and the step after it. */
public final class RatingHolder {
    /**
     * Static holder only. Both fields keep whatever was last assigned until something replaces
     * them.
     */
    private RatingHolder() {}

    /** Registered by the activity that shows the card; null when none is registered. */
    public static ActivityResultLauncher<Intent> launcher;

    /** Runs when the review or the store page is done (or failed): the card's thanks step. */
    public static Function0<Unit> fallback;
}
