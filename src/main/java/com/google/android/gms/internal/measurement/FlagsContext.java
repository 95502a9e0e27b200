package com.google.android.gms.internal.measurement;

import android.content.Context;

/**
 * Pairs a context with optional hermetic file overrides; equality and hashing treat a null
 * override set as a distinct value.
 */
public final class FlagsContext {
    public final Context a;
    public final E2.d_2 b;

    public FlagsContext(Context a, E2.d_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof FlagsContext) {
            FlagsContext that = (FlagsContext) o;
            // The context must not be null here, while a null override set only equals another
            // null one.
            return this.a.equals(that.a) &&
                    (this.b == null
                            ? that.b == null
                            : this.b.equals(that.b));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= a.hashCode();
        h$ *= 1000003;
        // A null override set hashes as zero, so two instances with equal context and null
        // overrides hash alike.
        h$ ^= (b == null) ? 0 : b.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return r0.a_2.n(
                "FlagsContext{context=", String.valueOf(a),
                ", hermeticFileOverrides=", String.valueOf(b),
                "}");
    }
}
