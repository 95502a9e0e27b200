package H4;

import java.util.Iterator;

public final class m_2 implements Iterable, C4.a_2 {
    public final I4.c_2 q;

    public m_2(I4.c_2 source) {
        this.q = source;
    }
    /**
     * Each call creates a new I4.b_2 over the same source q.
     */
    @Override
    public final Iterator iterator() {
        I4.c_2 q = this.q;
        return new I4.b_2(q);
    }
}
