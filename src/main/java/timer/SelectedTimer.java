/*
 * Holds the identifier of the chosen timer as a required string; equality and hashing depend on
 * that string alone.
 */
package timer;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedTimer {
    public final String selectNameId;

    public SelectedTimer(String selectNameId) {
        // Rejects null so that hashCode can call selectNameId.hashCode without a check.
        Intrinsics.checkNotNullParameter(selectNameId, "selectNameId");
        this.selectNameId = selectNameId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectedTimer)) {
            return false;
        }

        var timer = (SelectedTimer) other;

        if (!Intrinsics.areEqual(selectNameId, timer.selectNameId)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return selectNameId.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectedTimer(id=, selectNameId=" + selectNameId + ")";
    }
}
