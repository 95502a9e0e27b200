/*
 * Adapts I4.c_2 to Iterable for for-each loops; each iterator() call builds a new I4.b_2 over q.
 */
package sequences;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, C4.a_2 {
    public final I4.c_2 q;

    public SequenceIterable(I4.c_2 source) {
        this.q = source;
    }
    @Override
    public final Iterator iterator() {
        I4.c_2 q = this.q;
        return new I4.b_2(q);
    }
}
