/*
 * Value that pairs a Context with an optional hermeticFileOverrides object; equality, hash code
 * and text are all built from both fields.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final E2.d_2 hermeticFileOverrides;

    public FlagsContext(Context context, E2.d_2 hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof FlagsContext) {
            FlagsContext that = (FlagsContext) o;
            // context must be non-null for equals and hashCode; overrides may be null, and two
            // null overrides count as equal.
            return this.context.equals(that.context) &&
                    (this.hermeticFileOverrides == null
                            ? that.hermeticFileOverrides == null
                            : this.hermeticFileOverrides.equals(that.hermeticFileOverrides));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is ((1000003 ^ contextHash) * 1000003) ^ overridesHash, wrapping on int
        // overflow, with null overrides contributing 0, so equal values hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= context.hashCode();
        h$ *= 1000003;
        h$ ^= (hermeticFileOverrides == null) ? 0 : hermeticFileOverrides.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return r0.a_2.n(
                "FlagsContext{context=", String.valueOf(context),
                ", hermeticFileOverrides=", String.valueOf(hermeticFileOverrides),
                "}");
    }
}
