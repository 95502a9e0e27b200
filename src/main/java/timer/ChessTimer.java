/*
 * Value object for one timer preset: a name, three mode flags, a starting time for each player, up
 * to three optional stages and one increment per player. The constructor rejects a null name or
 * increment but accepts null stages. getTypeLabel turns the flags into a display string. Equality
 * and hashing take in every field, so two presets are equal only when all eleven values match.
 */
package timer;

import giulio.di.maria.elralio.R;

import kotlin.jvm.internal.Intrinsics;

import app.media.AppContext;

public final class ChessTimer {
    /**
     * The only field that can be reassigned, yet equals and hashCode both read it, so renaming an
     * object changes its hash; rename it only while it is outside hash-based collections.
     */
    public String name;
    public final boolean isFide;
    public final boolean isHourglass;
    public final boolean isTpm;
    public final long play1Mill;
    public final long play2Mill;
    public final Stage stage1;
    public final Stage stage2;
    /**
     * Boxed, unlike the two Stage fields, but like them it may be null, meaning there is no third
     * stage.
     */
    public final Long stage3;
    public final Increment increment1;
    public final Increment increment2;

    public ChessTimer(String name,
                      boolean isFide,
                      boolean isHourglass,
                      boolean isTpm,
                      long play1Mill,
                      long play2Mill,
                      Stage stage1,
                      Stage stage2,
                      Long stage3,
                      Increment increment1,
                      Increment increment2) {
        // Intrinsics throws as soon as a required argument is null, so later code such as hashCode
        // can call increment1 and increment2 without null checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(increment1, "increment1");
        Intrinsics.checkNotNullParameter(increment2, "increment2");
        this.name = name;
        this.isFide = isFide;
        this.isHourglass = isHourglass;
        this.isTpm = isTpm;
        this.play1Mill = play1Mill;
        this.play2Mill = play2Mill;
        this.stage1 = stage1;
        this.stage2 = stage2;
        this.stage3 = stage3;
        this.increment1 = increment1;
        this.increment2 = increment2;
    }

    /**
     * The flags are tested in a fixed order and the first true one wins; for example, isFide and
     * isTpm both true gives the fide label, and all three false gives the classic label.
     */
    public final String getTypeLabel() {
        if (isFide) {
            return AppContext.getString(R.string.fide_type);
        } else if (isHourglass) {
            return AppContext.getString(R.string.hourglass_type);
        } else if (isTpm) {
            return AppContext.getString(R.string.tpm_type);
        } else {
            return AppContext.getString(R.string.classic_type);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChessTimer)) {
            return false;
        }

        var timer = (ChessTimer) other;

        // Null-aware comparison, so two null stages count as equal while a null and a non-null
        // stage do not.
        if (!Intrinsics.areEqual(name, timer.name)) {
            return false;
        } else if (isFide != timer.isFide) {
            return false;
        } else if (isHourglass != timer.isHourglass) {
            return false;
        } else if (isTpm != timer.isTpm) {
            return false;
        } else if (play1Mill != timer.play1Mill) {
            return false;
        } else if (play2Mill != timer.play2Mill) {
            return false;
        } else if (!Intrinsics.areEqual(stage1, timer.stage1)) {
            return false;
        } else if (!Intrinsics.areEqual(stage2, timer.stage2)) {
            return false;
        } else if (!Intrinsics.areEqual(stage3, timer.stage3)) {
            return false;
        } else if (!Intrinsics.areEqual(increment1, timer.increment1)) {
            return false;
        } else if (!Intrinsics.areEqual(increment2, timer.increment2)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash; the booleans use 1231 and
        // 1237 and the longs fold their high 32 bits into the low ones, matching Boolean.hashCode
        // and Long.hashCode.
        int result = name.hashCode();
        result = 31 * result + (isFide ? 1231 : 1237);
        result = 31 * result + (isHourglass ? 1231 : 1237);
        result = 31 * result + (isTpm ? 1231 : 1237);
        long temp = play1Mill;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = play2Mill;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // A missing stage adds 0, which keeps the hash in line with equals, where two nulls are
        // treated as equal.
        result = 31 * result + (stage1 == null ? 0 : stage1.hashCode());
        result = 31 * result + (stage2 == null ? 0 : stage2.hashCode());
        result = 31 * result + (stage3 == null ? 0 : stage3.hashCode());
        result = 31 * result + (increment1.hashCode());
        result = 31 * result + (increment2.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ChessTimer("
            + "name="
            + this.name
            + ", isFide="
            + this.isFide
            + ", isHourglass="
            + this.isHourglass
            + ", isTpm="
            + this.isTpm
            + ", play1Mill="
            + this.play1Mill
            + ", play2Mill="
            + this.play2Mill
            + ", stage1="
            + this.stage1
            + ", stage2="
            + this.stage2
            + ", stage3="
            + this.stage3
            + ", increment1="
            + this.increment1
            + ", increment2="
            + this.increment2
            + ")";
    }
}
