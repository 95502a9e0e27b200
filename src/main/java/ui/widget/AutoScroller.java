/*
 * Drives automatic scrolling of a list while a touch stays near one of its edges. onTouch turns
 * each down or move position into a signed target velocity per axis through computeTargetVelocity,
 * which weighs how deep the touch lies inside an edge band. When the list can still move that way,
 * a shared ScrollTask is started. scrollState holds the ramp timing, and advanceScroll closes that
 * ramp on up or cancel. onTouch returns false on every path, so every touch still reaches the
 * list.
 */
package ui.widget;

import app.analytics.tasks.ScrollTask;

import ui.compat.ViewSupport;
import ui.list.DropDownList;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

// Scrolls the list while a touch stays near one of its edges.
public final class AutoScroller implements View.OnTouchListener {
    public boolean enabled;
    public boolean scrollPending;
    public ScrollTask scrollRunnable;
    public final ScrollRamp scrollState;
    public final ListView listView;
    public final DropDownList listViewHolder;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Per-axis tables indexed 0 for x and 1 for y. maxVelocity is the edge band as a fraction of
     * the view size, maxRelative caps that band, and minVelocity scales the list size into the raw
     * speed.
     */
    public final float[] maxVelocity = {0.0f, 0.0f};
    public final float[] maxRelative = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] minVelocity = {0.0f, 0.0f};
    /**
     * relativeVelocity and edgeVelocity act as the lower and upper speed bounds, derived from
     * screen density in the constructor.
     */
    public final float[] relativeVelocity = {0.0f, 0.0f};
    public final float[] edgeVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Set once a scroll has started; it stops onTouch from starting another and lets a touch past
     * the leading edge still count as full strength.
     */
    public boolean edgeReached;
    public boolean animating;
    public final int mode = 1;
    public final int delay;
    public boolean touchDown;
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public static float clamp(final float value, final float min, final float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Density scaling rounds to whole pixels before dividing by 1000: at density 2, 1575 becomes
     * 3150 and gives an upper speed of 3.15, and 315 gives a lower one of 0.63.
     */
    public AutoScroller(final DropDownList listViewHolder) {
        (this.scrollState = new ScrollRamp()).startTime = Long.MIN_VALUE;
        this.scrollState.stopTime = -1L;
        this.scrollState.deltaTime = 0L;
        // Both fields point to the same object; a holder that is not a ListView makes this cast
        // throw ClassCastException.
        this.listView = (ListView)(this.listViewHolder = listViewHolder);
        final int maxScaled = (int)(Resources.getSystem().getDisplayMetrics().density * 1575.0f + 0.5f);
        this.edgeVelocity[0] = maxScaled / 1000.0f;
        this.edgeVelocity[1] = maxScaled / 1000.0f;
        final int minScaled = (int)(Resources.getSystem().getDisplayMetrics().density * 315.0f + 0.5f);
        this.relativeVelocity[0] = minScaled / 1000.0f;
        this.relativeVelocity[1] = minScaled / 1000.0f;
        this.maxRelative[0] = Float.MAX_VALUE;
        this.maxRelative[1] = Float.MAX_VALUE;
        this.maxVelocity[0] = 0.2f;
        this.maxVelocity[1] = 0.2f;
        this.minVelocity[0] = 0.001f;
        this.minVelocity[1] = 0.001f;
        this.delay = AutoScroller.TAP_TIMEOUT;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
    }

    /**
     * Returns a strength from 0 to 1 that grows as the touch nears the edge: with a 200 pixel
     * band, distance 50 gives 1 - 50/200 = 0.75. A zero band or a distance at or past the band
     * gives 0, and a negative distance gives 1 only once edgeReached is set.
     */
    public final float computeEdgeValue(float distance, final float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        switch (this.mode) {
            default:
                return 0.0f;
            case 0:
            case 1: {
                if (distance < edgeSize) {
                    if (distance >= 0.0f) {
                        return 1.0f - distance / edgeSize;
                    }
                    if (this.edgeReached && this.mode == 1) {
                        return 1.0f;
                    }
                    break;
                }
                break;
            }
            case 2: {
                if (distance < 0.0f) {
                    distance /= -edgeSize;
                    return distance;
                }
                break;
            }
        }
        return 0.0f;
    }

    /**
     * While animating is set, only edgeReached is cleared, which lets the next touch start a new
     * scroll. Otherwise the time since startTime, held within 0 to rampDownDuration, becomes
     * effectiveRampDown, and the current ramp value and time are saved as stopValue and stopTime.
     */
    public final void advanceScroll() {
        if (this.animating) {
            this.edgeReached = false;
            return;
        }
        final ScrollRamp scrollState = this.scrollState;
        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int)(currentAnimationTimeMillis - scrollState.startTime);
        if (elapsed > scrollState.rampDownDuration) {
            elapsed = scrollState.rampDownDuration;
        }
        else if (elapsed < 0) {
            elapsed = 0;
        }
        scrollState.effectiveRampDown = elapsed;
        scrollState.stopValue = scrollState.valueAt(currentAnimationTimeMillis);
        scrollState.stopTime = currentAnimationTimeMillis;
    }

    /**
     * Only the sign of the vertical target velocity counts. A zero velocity gives 0/0 = NaN, which
     * casts to 0, so the result is false, as it is for an empty list. Downward, it stops once the
     * last item is shown with its bottom inside the list; upward, once item 0 is shown with its
     * top at or below 0.
     */
    public final boolean canScrollFurther() {
        final ScrollRamp scrollState = this.scrollState;
        final int direction = (int)(scrollState.targetVelocityY / Math.abs(scrollState.targetVelocityY));
        Math.abs(scrollState.targetVelocityX);
        if (direction == 0) {
            return false;
        }
        final DropDownList listViewHolder = this.listViewHolder;
        final int count = listViewHolder.getCount();
        if (count == 0) {
            return false;
        }
        final int childCount = listViewHolder.getChildCount();
        final int firstVisiblePosition = listViewHolder.getFirstVisiblePosition();
        if (direction > 0) {
            if (firstVisiblePosition + childCount >= count && listViewHolder.getChildAt(childCount - 1).getBottom() <= listViewHolder.getHeight()) {
                return false;
            }
        }
        else if (direction < 0 && (firstVisiblePosition <= 0 && listViewHolder.getChildAt(0).getTop() >= 0)) {
            return false;
        }
        return true;
    }

    /**
     * Subtracts the leading-edge strength from the trailing one, so a touch near the start gives a
     * negative velocity. Example at density 1 with size and targetSize 1000: the band is 200,
     * position 50 gives -0.75, the accelerating curve squares that to -0.5625, and scaling by
     * 0.001 * 1000 = 1 keeps it within 0.315 to 1.575, so the result is -0.5625.
     */
    public final float computeTargetVelocity(final int axis, final float position, final float size, final float targetSize) {
        final float edgeSize = clamp(this.maxVelocity[axis] * size, 0.0f, this.maxRelative[axis]);
        final float leadingValue = this.computeEdgeValue(position, edgeSize);
        final float edgeValue = this.computeEdgeValue(size - position, edgeSize) - leadingValue;
        float strength;
        if (edgeValue < 0.0f) {
            final float interpolated = -this.interpolator.getInterpolation(-edgeValue);
            strength = clamp(interpolated, -1.0f, 1.0f);
        }
        else if (!(edgeValue > 0.0f)) {
            strength = 0.0f;
        }
        else {
            strength = clamp(this.interpolator.getInterpolation(edgeValue), -1.0f, 1.0f);
        }
        if (strength == 0.0f) {
            return 0.0f;
        }
        final float relative = this.minVelocity[axis];
        final float minimum = this.relativeVelocity[axis];
        final float maximum = this.edgeVelocity[axis];
        final float scaled = relative * targetSize;
        if (strength > 0.0f) {
            return clamp(strength * scaled, minimum, maximum);
        }
        return -clamp(-strength * scaled, minimum, maximum);
    }

    @Override 
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // Masked actions 0 to 3 are down, up, move and cancel. Down resets touchDown and
        // scrollPending, then falls through into the move handling.
        switch (motionEvent.getActionMasked()) {
            default:
                return false;
            case 1:
            case 3:
                this.advanceScroll();
                return false;
            case 0:
                this.touchDown = true;
                this.scrollPending = false;
            case 2: {
                final float velocityX = this.computeTargetVelocity(0, motionEvent.getX(), view.getWidth(), this.listView.getWidth());
                final float velocityY = this.computeTargetVelocity(1, motionEvent.getY(), view.getHeight(), this.listView.getHeight());
                final ScrollRamp scrollState = this.scrollState;
                scrollState.targetVelocityX = velocityX;
                scrollState.targetVelocityY = velocityY;
                if (this.edgeReached) {
                    break;
                }
                if (this.canScrollFurther()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new ScrollTask(8, this);
                    }
                    this.edgeReached = true;
                    this.animating = true;
                    // The first start is posted after the tap timeout; once scrollPending is set,
                    // later starts run the task at once.
                    if (!this.scrollPending && this.delay > 0) {
                        final ListView listView = this.listView;
                        final ScrollTask scrollRunnable = this.scrollRunnable;
                        final WeakHashMap viewMap = ViewSupport.viewMap;
                        listView.postOnAnimationDelayed(scrollRunnable, (long)this.delay);
                    }
                    else {
                        this.scrollRunnable.run();
                    }
                    this.scrollPending = true;
                    break;
                }
            }
        }
        return false;
    }
    
}
