/*
 * Sequence over an Iterator (a = 0) or a Collection (a = 1). The Iterator form returns the same
 * iterator every time, so it can be walked only once; the Collection form asks for a fresh
 * iterator on each call.
 */
package sequences;

import java.util.Collection;
import java.util.Iterator;

public final class IteratorOrCollectionSequence implements f_2 {
    public final int a;
    public final Object b;

    public IteratorOrCollectionSequence(Collection collection) {
        this.a = 1;
        this.b = (Collection) collection;
    }
    @Override
    public final Iterator iterator() {
        switch (this.a) {
            case 0: {
                return (Iterator) this.b;
            }
            default: {
                return ((Collection) this.b).iterator();
            }
        }
    }

    public IteratorOrCollectionSequence(Iterator source) {
        this.a = 0;
        this.b = source;
    }
}
