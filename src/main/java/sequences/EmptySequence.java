/*
 * Stateless singleton sequence; iterator() always returns the shared p_2.q iterator.
 */
package sequences;

import java.util.Iterator;

import p4.p_2;

public final class EmptySequence implements f_2 {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return p_2.q;
    }
}
