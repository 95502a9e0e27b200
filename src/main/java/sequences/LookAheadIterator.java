/*
 * Computes each element one step ahead: hasNext or next pulls from r until the mode's rule yields
 * an element, stores it in t and sets s to 1, and next then hands t out and resets s to -1 so the
 * following call computes again. u keeps the owning sequence, whose c supplies the predicate.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import functions.OneArgFunction;

/**
 * Lazy iterator in two modes. With q 0 it skips elements the FilterOrGeneratorSequence predicate
 * accepts. With q 1 it yields elements while the TakeWhileOrTransformingSequence predicate holds
 * and stops at the first failure.
 */
public final class LookAheadIterator implements Iterator, C4.a_2 {
    public Object t;
    public final int q;
    public final f_2 u;
    public final Iterator r;
    // -1: next element not computed yet, 0: no more elements, 1: element ready in t
    public int s;

    /**
     * source.b must be a TakeWhileOrTransformingSequence; any other type fails with
     * ClassCastException here.
     */
    public LookAheadIterator(FilterOrGeneratorSequence source) {
        this.q = 0;
        this.u = source;
        TakeWhileOrTransformingSequence b = (TakeWhileOrTransformingSequence) source.b;
        this.r = new o_2(b);
        this.s = -1;
    }
    @Override
    public final boolean hasNext() {
        switch (this.q) {
            case 0:
                if (this.s == -1) {
                    calcNextFiltered();
                }
                return this.s == 1;
            default:
                if (this.s == -1) {
                    calcNextWhile();
                }
                return this.s == 1;
        }
    }
    public void calcNextFiltered() {
        while (true) {
            Iterator r = this.r;
            if (!r.hasNext()) {
                break;
            }
            Object o = r.next();
            // The cast requires c to be a OneArgFunction. An element is kept only when it returns
            // false, so with the OneArgFunction(1) from mapNotNull the values a, null, b yield a
            // and then b.
            if (!(Boolean) ((OneArgFunction) ((FilterOrGeneratorSequence) this.u).c).f(o)) {
                this.t = o;
                this.s = 1;
                return;
            }
        }
        // s stays 0 after exhaustion, so later hasNext calls return false without touching r
        // again.
        this.s = 0;
    }
    @Override
    public final Object next() {
        switch (this.q) {
            case 0: {
                if (this.s == -1) {
                    calcNextFiltered();
                }
                if (this.s == 0) {
                    throw new NoSuchElementException();
                }
                Object t = this.t;
                // Clearing t drops the reference to the returned element, and s -1 makes the next
                // call compute afresh.
                this.t = null;
                this.s = -1;
                return t;
            } default: {
                if (this.s == -1) {
                    calcNextWhile();
                }
                if (this.s == 0) {
                    throw new NoSuchElementException();
                }
                Object t = this.t;
                this.t = null;
                this.s = -1;
                return t;
            }
        }
    }
    /**
     * Pulls one element per call; the first one that fails the predicate ends iteration for good,
     * so 2, 4, 5, 6 under an even test yields 2 and 4 and never reaches 6.
     */
    public void calcNextWhile() {
        Iterator r = this.r;
        if (r.hasNext()) {
            Object o = r.next();
            if ((Boolean) ((A4.l_2) ((TakeWhileOrTransformingSequence) this.u).c).f(o)) {
                this.s = 1;
                this.t = o;
                return;
            }
        }
        this.s = 0;
    }
    /**
     * Both modes refuse removal.
     */
    @Override
    public final void remove() {
        switch (this.q) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public LookAheadIterator(TakeWhileOrTransformingSequence source) {
        this.q = 1;
        this.u = source;
        this.r = source.b.iterator();
        this.s = -1;
    }
}
