/*
 * Sequence of a source, a function and a mode. Mode 0 iterates through LookAheadIterator, which
 * requires b to be a TakeWhileOrTransformingSequence; any other mode iterates through e_2.
 */
package sequences;

import java.util.Iterator;

public final class FilterOrGeneratorSequence implements f_2 {
    public final int a;
    public final Object b;
    public final A4.l_2 c;

    public FilterOrGeneratorSequence(Object source, A4.l_2 predicate, int mode) {
        this.a = mode;
        this.b = source;
        this.c = predicate;
    }
    @Override
    public final Iterator iterator() {
        switch (this.a) {
            case 0: {
                return new LookAheadIterator(this);
            }
            default: {
                return new e_2(this);
            }
        }
    }
}
