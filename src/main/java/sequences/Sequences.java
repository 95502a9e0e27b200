package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import functions.NoArgFunction;
import functions.OneArgFunction;

import p4.q_2;

public abstract class Sequences extends SequencesBase {

    public static f_2 asSequence(Iterator iterator) {
        B4.Intrinsics.e("<this>", iterator);
        // The inner sequence hands out the given iterator itself, never a fresh one, so its
        // elements can be read only once.
        IteratorOrCollectionSequence l_ = new IteratorOrCollectionSequence(iterator);
        return new a_2(l_);
    }
    /**
     * Returns the first element LookAheadIterator yields, or null when none remain.
     */
    public static Object firstOrNull(FilterOrGeneratorSequence d_) {
        LookAheadIterator c_;
        c_ = new LookAheadIterator(d_);
        // A null first element and an empty result both return null.
        if (!c_.hasNext()) {
            return null;
        }
        return c_.next();
    }
    /**
     * A null start gives the shared empty sequence. Otherwise the result is FilterOrGeneratorSequence
     * in mode 1 over NoArgFunction(0, o), which supplies o.
     */
    public static f_2 generateSequence(Object o, A4.l_2 l_) {
        // The start value is checked only for null, and a null start yields no elements at all.
        return o == null ? EmptySequence.INSTANCE : new FilterOrGeneratorSequence(new NoArgFunction(0, o), l_, 1);
    }
    // Maps each element, then drops the null results.
    public static FilterOrGeneratorSequence mapNotNull(f_2 f_, A4.l_2 l_) {
        // Mode 1 maps each element, then the outer sequence in mode 0 drops what k_ accepts. n_
        // must be a TakeWhileOrTransformingSequence, as LookAheadIterator requires.
        TakeWhileOrTransformingSequence n_ = new TakeWhileOrTransformingSequence(f_, l_, 1);
        OneArgFunction k_ = new OneArgFunction(1);
        return new FilterOrGeneratorSequence(n_, k_, 0);
    }
    /**
     * Reads the iterator once. Empty gives q_2.q, one element gives U0.f_2.u(o), and more give a
     * new ArrayList.
     */
    public static List toList(f_2 f_) {
        List list;
        Iterator iterator = f_.iterator();
        if (!iterator.hasNext()) {
            // Example: a three-element sequence returns an ArrayList of size 3. hasNext is checked
            // before each next, so nothing is read past the end.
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
