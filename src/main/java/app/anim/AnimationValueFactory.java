/*
 * Returns, by kind, the animation duration read from resources or an alpha animation of that
 * length; callers cast the Object result to what their kind yields.
 */
package app.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.media.AppContext;
import giulio.di.maria.elralio.R;
import kotlin.jvm.functions.Function0;

/** Builds the shared animation values of app.ui2.Animations: 1 the duration, 2 a fade in, 3 a fade out. */
public final class AnimationValueFactory implements Function0<Object> {
    public final int kind;

    public AnimationValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Read on every call, so kinds 2 and 3 each return a new Animation; any kind other than 1
        // or 2 gives the fade out.
        long duration = AppContext.resources.getInteger(R.integer.animation_delay_ms);
        if (kind == 1) {
            return duration;
        }
        Animation animation = kind == 2 ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }
}
