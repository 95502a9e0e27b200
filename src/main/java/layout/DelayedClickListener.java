package layout;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that passes a click on only when the previous accepted one is delay ms old. */
public final class DelayedClickListener implements View.OnClickListener {
    public final View view;
    public final Function1<? super View, ?> callback;
    public final long delay;
    private long lastClick;

    public DelayedClickListener(View view, Function1<? super View, ?> callback, long delay) {
        this.view = view;
        this.callback = callback;
        this.delay = delay;
        // Starting at -delay lets the first click through. For example, with delay 500 and a click
        // at time 0, the difference is 500.
        this.lastClick = -delay;
    }

    @Override
    public void onClick(View clicked) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClick. With delay 500, clicks at 1000, 1300 and 1600
        // pass, drop and pass.
        if (now - lastClick >= delay) {
            lastClick = now;
            callback.invoke(clicked);
        }
    }
}
