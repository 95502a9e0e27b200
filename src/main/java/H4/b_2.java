package H4;

import java.util.Iterator;

import p4.p_2;

/**
 * Shared empty sequence. iterator() always returns the same p_2.q instance.
 */
public final class b_2 implements f_2 {
    public static final b_2 a = new b_2();

    @Override
    public final Iterator iterator() {
        return p_2.q;
    }
}
