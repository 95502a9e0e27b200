package app.ui.buttons;

import coroutines.DelayKt;
import coroutines.MainDispatchers;
import dispatch.ScopeHolder;
import schedulers.CoroutineDispatcher;
import schedulers.Dispatchers;
import app.media.AppContext;
import app.binding.SettingsController;
import app.timer.util.ColumnNames;
import app.ui.layout.ViewDelayedRefreshCoroutine;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.P_2;

import checks.Intrinsics;

/**
 * Kind 0 forwards the click to the checkbox. Any other kind picks a MotionLayout transition and
 * briefly blocks clicks.
 */
public final class RatingClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsController views;

    public RatingClickListener(SettingsController views, int kind) {
        super();
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {

        SettingsController $this$with = this.views;
        switch (this.kind) {
            case 0: {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) $this$with.source;
                // performClick toggles the checkbox and runs its own listeners as a tap would.
                checkBox.performClick();
                break;
            }
            default: {
                AppCompatTextView delegateOneView = (AppCompatTextView) $this$with.delegateFour;
                ColumnNames.setNotClickable(v, delegateOneView);
                boolean showPlaymodeTransition =
                    ((AppCompatTextView) $this$with.timeSource).getAlpha() > 0.0F
                        || ((AppCompatTextView) $this$with.cacheStore).getAlpha() > 0.0F;
                MotionLayout rootView = (MotionLayout) $this$with.delegateFive;
                AppCompatCheckBox checkBox = (AppCompatCheckBox) $this$with.source;
                // Playmode collapse when either view shows (alpha above 0) and the box is
                // unchecked. Expanded when the back view shows and the box is checked. Otherwise
                // no transition.
                if (showPlaymodeTransition && !checkBox.isChecked()) {
                    rootView.A(R.id.collapsed_transition_with_playmode);
                } else {
                    AppCompatTextView backView = (AppCompatTextView) $this$with.settingsFactory;
                    if (backView.getAlpha() > 0.0F && checkBox.isChecked()) {
                        rootView.A(R.id.expanded_transition);
                    }
                }
                View[] delegateViews = {delegateOneView, v};
                // Block both views from clicks and re-enable them after a delay
                for (View delegateView : delegateViews) {

                    // Same integer resource for both views, read on each pass.
                    long duration = AppContext.resources.getInteger(2131361812);
                    Intrinsics.checkNotNull(delegateView);
                    delegateView.setClickable(false);
                    // Without a lifecycle owner, the view stays not clickable, because no
                    // coroutine is launched.
                    androidx.lifecycle.u_2 lifecycleOwner = P_2.f(delegateView);
                    if (lifecycleOwner != null) {
                        ScopeHolder scopeHolder = DelayKt.scopeOf(P_2.g(lifecycleOwner).r);
                        Dispatchers dispatcher = MainDispatchers.main;
                        ViewDelayedRefreshCoroutine coroutine = new ViewDelayedRefreshCoroutine(duration, delegateView, null);
                        DelayKt.launch(scopeHolder, CoroutineDispatcher.io, coroutine, 2);
                    }
                }
            }
        }

    }
}
