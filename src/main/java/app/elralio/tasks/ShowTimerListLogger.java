package app.elralio.tasks;

import com.google.android.gms.internal.measurement.s1_2;

import device.DeviceInfo;
import device.Manufacturer;

import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;

import timer.ChessTimer;

import java.util.LinkedHashMap;

/**
 * Logs that the timer list was shown, with the number and names of the timers.
 */
public final class ShowTimerListLogger extends t4.h implements A4.p_2 {
    public final ChessTimersFragment fragment;

    /**
     * @param completion The coroutine continuation.
     */
    public ShowTimerListLogger(
            ChessTimersFragment fragment,
            r4.c_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object e(Object receiver, Object completion) {
        // Builds a fresh instance bound to the continuation and runs its body at once with the
        // unit value.
        ShowTimerListLogger logger = (ShowTimerListLogger) g((K4.u_2) receiver, (r4.c_2) completion);
        o4.l_2 unit = o4.l_2.a;
        logger.j(unit);
        return unit;
    }

    @Override
    public final r4.c_2 g(Object receiver, r4.c_2 continuation) {
        return new ShowTimerListLogger(fragment, continuation);
    }

    @Override
    public final Object j(Object result) {
        // Rethrows a failure carried in the resume result before logging.
        G2.a_2.B(result);
        o4.e_2[] pairs = {new o4.e_2("Shown", "true"),
                new o4.e_2("NumberOfChessTimers", String.valueOf(fragment.getTimersViewModel().timers.size()))};
        LinkedHashMap params = new LinkedHashMap<>(p4.v_2.F(2));
        p4.v_2.I(params, pairs);
        int timerIndex = 0;
        boolean isHuaweiPhone = (DeviceInfo.manufacturer == Manufacturer.HUAWEI);
        String timersName = "";
        // on Huawei devices all names go into a single parameter
        for (Object element : fragment.getTimersViewModel().timers) {
            ChessTimer it = (ChessTimer) element;
            if (isHuaweiPhone) {
                // Each name is followed by a separator, so the joined value ends with one; no
                // timers gives an empty string.
                timersName = timersName + it.name + " || ";
            } else {
                // Other devices get one parameter per timer, numbered from 1, such as TimerName1
                // and TimerName2.
                params.put(s1_2.j("TimerName", (timerIndex++) + 1), it.name);
            }
        }
        if (isHuaweiPhone) {
            params.put("TimersName", timersName);
        }
        G2.a_2.y("timer_list_shown", params);
        return o4.l_2.a;
    }
}
