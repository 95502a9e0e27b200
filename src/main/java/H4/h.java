package H4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import p4.q_2;

public abstract class h extends i_2 {

    public static f_2 I(Iterator iterator) {
        B4.Intrinsics.e("<this>", iterator);
        l_2 l_ = new l_2(iterator);
        return new a_2(l_);
    }
    /**
     * Returns the first element c_2 yields, or null when none remain.
     */
    public static Object J(d_2 d_) {
        c_2 c_;
        c_ = new c_2(d_);
        if (!c_.hasNext()) {
            return null;
        }
        return c_.next();
    }
    /**
     * A null start gives the shared empty sequence. Otherwise the result is d_2 in mode 1 over
     * j_2(0, o), which supplies o.
     */
    public static f_2 K(Object o, A4.l_2 l_) {
        return o == null ? b_2.a : new d_2(new j_2(0, o), l_, 1);
    }
    // Maps each element, then drops the null results.
    public static d_2 L(f_2 f_, A4.l_2 l_) {
        n_2 n_ = new n_2(f_, l_, 1);
        k_2 k_ = new k_2(1);
        return new d_2(n_, k_, 0);
    }
    /**
     * Reads the iterator once. Empty gives q_2.q, one element gives U0.f_2.u(o), and more give a
     * new ArrayList.
     */
    public static List M(f_2 f_) {
        List list;
        Iterator iterator = f_.iterator();
        if (!iterator.hasNext()) {
            list = q_2.q;
        } else {
            Object o = iterator.next();
            if (!iterator.hasNext()) {
                list = U0.f_2.u(o);
            } else {
                ArrayList list2 = new ArrayList<>();
                list2.add(o);
                while (iterator.hasNext()) {
                    list2.add(iterator.next());
                }
                list = list2;
            }
        }
        return list;
    }
}
