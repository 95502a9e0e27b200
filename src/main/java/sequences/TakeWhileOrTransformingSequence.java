package sequences;

import java.util.Iterator;

/**
 * The predicate must be a B4.i_2, or the constructor's cast fails. Mode 0 iterates with
 * LookAheadIterator, taking elements while c holds; other modes use o_2.
 */
public final class TakeWhileOrTransformingSequence implements f_2 {
    public final int a;
    public final f_2 b;
    public final B4.i_2 c;

    public TakeWhileOrTransformingSequence(f_2 source, A4.l_2 predicate, int mode) {
        this.a = mode;
        // Both branches store the same fields, and the mode changes only iterator(). The cast runs
        // in every mode, so a wrong predicate type fails at construction, not at iteration.
        switch (mode) {
            case 1: {
                this.b = source;
                this.c = (B4.i_2) predicate;
                return;
            }
            default: {
                this.b = source;
                this.c = (B4.i_2) predicate;
                return;
            }
        }
    }
    @Override
    public final Iterator iterator() {
        switch (this.a) {
            case 0: {
                // This is LookAheadIterator in its take-while form.
                return new LookAheadIterator(this);
            }
            default: {
                return new o_2(this);
            }
        }
    }
}
