/*
 * Switches the add-timer form to its moves view across two bindings. invoke builds a fresh
 * instance through create and runs invokeSuspend right away. That hides the primary time layout
 * and reveals, with a show animation, the primary moves layout and the secondary moves field and
 * description. It then calls ColumnNames.enableAll on three secondary views.
 */
package app.elralio.tasks;

import android.view.View;

import giulio.di.maria.elralio.R;
import app.binding.FragmentAddChessTimerBinding;
import app.media.AppContext;
import app.timer.util.ColumnNames;
import app.ui2.Animations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentAddChessTimerBinding primaryLayout;
    public final FragmentAddChessTimerBinding secondaryLayout;

    public ShowResultJob(
            FragmentAddChessTimerBinding primaryLayout,
            FragmentAddChessTimerBinding secondaryLayout,
            Continuation continuation
    ) {
        super(2, continuation);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowResultJob job = (ShowResultJob) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ShowResultJob(primaryLayout, secondaryLayout, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FragmentAddChessTimerBinding primary = this.primaryLayout;

        // INVISIBLE rather than GONE keeps the layout's space, so neighbouring views do not shift.
        primary.stage1TimeLayout.setVisibility(View.INVISIBLE);
        primary.stage1MovesLayout.setVisibility(View.VISIBLE);
        // Each startAnimation gets its own showAnimation() result instead of sharing one animation
        // object.
        primary.stage1MovesLayout.startAnimation(Animations.showAnimation());

        FragmentAddChessTimerBinding secondary = this.secondaryLayout;

        // The moves text must be a plain integer: "40" selects the plural for 40. Empty or
        // non-numeric text makes parseInt throw NumberFormatException before any secondary view
        // changes.
        String quantityString = AppContext.getQuantityString(
                R.plurals.tenth_millis_remaining_fmt,
                Integer.parseInt(secondary.stage1Moves.getText().toString())
        );
        secondary.stage1Description.setText(quantityString);
        secondary.stage1Description.startAnimation(Animations.showAnimation());

        secondary.stage1Moves.setVisibility(View.VISIBLE);
        secondary.stage1Moves.startAnimation(Animations.showAnimation());

        ColumnNames.enableAll(secondary.stage2Time, secondary.stage1Moves, secondary.stage1RightIcon);
        return kotlin.Unit.INSTANCE;
    }
}
