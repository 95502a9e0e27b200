/*
 * Wraps one captured value behind a no-argument call whose mode, fixed at construction, decides
 * what happens to it; any mode above 2 expects a TimerListModel and turns its items into an
 * insertion-ordered map from each ChessTimer to false.
 */
package functions;

import X2.u0_2;

import app.elralio.tasks.ColorPreferencesAction;

import java.util.LinkedHashMap;
import java.util.Map;

import p4.v_2;
import timer.ChessTimer;
import timerlist.TimerListModel;

/**
 * mode picks the action. Mode 0 returns value unchanged. Modes 1 and 2 run a side effect and return
 * o4.l_2.a.
 */
public final class NoArgFunction implements A4.a_2 {
    public final int mode;
    public final Object value;

    public NoArgFunction(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }
    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                return this.value;
            }
            case 1: {
                ((ColorPreferencesAction) this.value).a();
                return o4.l_2.a;
            }
            case 2: {
                u0_2.E((U0.m_2) this.value);
                return o4.l_2.a;
            }
            default: {
                // Every timer starts out unselected.
                Iterable b = ((TimerListModel) this.value).data.items;
                // The hint from v_2.F is raised to at least 16 on the next line, so 5 becomes 16
                // and 40 stays 40.
                int i = v_2.F(p4.k_2.F(b, 10));
                int i1 = i < 16 ? 16 : i;
                Map map = new LinkedHashMap<>(i1);
                for (ChessTimer a_ : (Iterable<ChessTimer>) b) {
                    map.put(a_, Boolean.FALSE);
                }
                // Copies map into a fresh LinkedHashMap, so item order is kept and a repeated
                // timer has one entry.
                return new LinkedHashMap<>(map);
            }
        }
    }
}
