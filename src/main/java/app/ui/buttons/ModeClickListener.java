/*
 * Handles taps on a mode row. Kind 0 passes the tap to sameTimeCheckBox, whose performClick
 * toggles the box and fires the box's own listener as a real tap would. Any other kind reacts to
 * the box's new state. It plays the MotionLayout transition that matches that state, then makes
 * the clicked view and titleLabel unclickable. Each is then handed to ViewDelayedRefreshCoroutine
 * with the mode_row_click_block duration.
 */
package app.ui.buttons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.media.AppContext;
import app.binding.ModeRowBinding;
import app.timer.util.ColumnNames;
import app.ui.layout.ViewDelayedRefreshCoroutineKt;
import giulio.di.maria.elralio.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ModeClickListener implements View.OnClickListener {

    /**
     * 0 forwards the tap to the checkbox; every other value runs the transition branch.
     */
    public final int kind;
    public final ModeRowBinding views;

    public ModeClickListener(ModeRowBinding views, int kind) {
        super();
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {

        ModeRowBinding row = this.views;
        switch (this.kind) {
            case 0: {
                AppCompatCheckBox checkBox = row.sameTimeCheckBox;
                checkBox.performClick();
                break;
            }
            default: {
                AppCompatTextView titleLabel = row.titleLabel;
                ColumnNames.setNotClickable(v, titleLabel);
                // Any alpha above 0 counts, so a player time that is still fading in or out makes
                // this true.
                boolean showPlaymodeTransition =
                    row.firstTime.getAlpha() > 0.0F
                        || row.secondTime.getAlpha() > 0.0F;
                MotionLayout rootView = row.rootView;
                AppCompatCheckBox checkBox = row.sameTimeCheckBox;
                // The click has already toggled the box. Collapse to the one shared time when the
                // two player times show (alpha above 0) and the box is now checked; expand to the
                // two times when the shared one shows and the box is now unchecked. Otherwise no
                // transition.
                if (showPlaymodeTransition && checkBox.isChecked()) {
                    rootView.setTransition(R.id.collapsed_transition_with_playmode);
                    rootView.transitionToEnd();
                } else {
                    AppCompatTextView backView = row.sameTime;
                    // Example: with sameTime at alpha 1 and the box now unchecked,
                    // expanded_transition plays. With sameTime at alpha 0, nothing plays.
                    if (backView.getAlpha() > 0.0F && !checkBox.isChecked()) {
                        rootView.setTransition(R.id.expanded_transition);
                        rootView.transitionToEnd();
                    }
                }
                View[] blockedViews = {titleLabel, v};
                // Block both views from clicks and re-enable them after a delay
                for (View blockedView : blockedViews) {

                    long duration = AppContext.resources.getInteger(R.integer.mode_row_click_block);
                    Intrinsics.checkNotNull(blockedView);
                    blockedView.setClickable(false);
                    // The owner is found through the view tree. The coroutine runs in that owner's
                    // lifecycleScope on the IO dispatcher and is cancelled when that lifecycle is
                    // destroyed.
                    LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(blockedView);
                    if (lifecycleOwner != null) {
                        LifecycleCoroutineScope scopeHolder = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                        BuildersKt.launch(scopeHolder, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, cont) -> ViewDelayedRefreshCoroutineKt.ViewDelayedRefreshCoroutine(duration, blockedView, cont));
                    }
                }
            }
        }

    }
}
