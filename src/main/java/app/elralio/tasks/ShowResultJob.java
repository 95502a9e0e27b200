package app.elralio.tasks;

import anim.Animations;
import app.binding.ClockScreenBinding;
import app.media.AppContext;
import util.ColumnNames;

/**
 * Coroutine body that swaps the button rows and fades in the result text on the secondary layout.
 */
public final class ShowResultJob extends t4.h implements A4.p_2 {
    public final ClockScreenBinding primaryLayout;
    public final ClockScreenBinding secondaryLayout;

    public ShowResultJob(
            ClockScreenBinding primaryLayout,
            ClockScreenBinding secondaryLayout,
            r4.c_2 continuation
    ) {
        super(2, continuation);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ShowResultJob job = (ShowResultJob) g((K4.u_2) obj, (r4.c_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.j(unit);
        return unit;
    }

    @Override
    public final r4.c_2 g(Object obj, r4.c_2 continuation) {
        return new ShowResultJob(primaryLayout, secondaryLayout, continuation);
    }

    @Override
    public final Object j(Object obj) {
        ClockScreenBinding primary = this.primaryLayout;

        // The end row is made invisible rather than gone, so it keeps its space in the layout.
        primary.buttonRowEnd.setVisibility(4);
        primary.buttonRowStart.setVisibility(0);
        primary.buttonRowStart.startAnimation(Animations.fadeIn());

        ClockScreenBinding secondary = this.secondaryLayout;

        // The title text must hold a plain integer: parseInt throws on anything else, such as an
        // empty title.
        String quantityString = AppContext.getQuantityString(
                2131820545,
                Integer.parseInt(secondary.titleText.getText().toString())
        );
        secondary.subtitleText.setText(quantityString);
        secondary.subtitleText.startAnimation(Animations.fadeIn());

        secondary.titleText.setVisibility(0);
        secondary.titleText.startAnimation(Animations.fadeIn());

        // The views are enabled only after their fade-in has started.
        ColumnNames.enableViews(secondary.labelThree, secondary.titleText, secondary.iconTwo);
        return kotlin.Unit.INSTANCE;
    }
}
