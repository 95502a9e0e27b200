/*
 * Sets a seek bar to a progress value fixed at construction. e builds a new instance through g
 * with the given continuation and runs j on it at once; j only calls setProgress and returns
 * o4.l_2.a.
 */
package app.elralio.tasks;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarProgressJob extends t4.h implements A4.p_2 {
    public final AppCompatSeekBar bar;
    public final int progress;

    public SeekBarProgressJob(AppCompatSeekBar bar, int progress, r4.c_2 continuation) {
        super(2, continuation);
        this.bar = bar;
        this.progress = progress;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        SeekBarProgressJob job = (SeekBarProgressJob) g((K4.u_2) obj, (r4.c_2) obj2);
        o4.l_2 unit = o4.l_2.a;
        job.j(unit);
        return unit;
    }

    @Override
    public final r4.c_2 g(Object obj, r4.c_2 continuation) {
        return new SeekBarProgressJob(bar, progress, continuation);
    }

    @Override
    public final Object j(Object obj) {
        bar.setProgress(progress);
        return o4.l_2.a;
    }
}
