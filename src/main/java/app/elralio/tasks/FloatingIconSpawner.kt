/*
 * Loop that adds a chevron icon to the fragment's frame every spawnDelay while the scope's Job
 * stays active. Each icon gets a random scale, a random horizontal start and a random spin, and
 * falls from above the top to near the bottom. Each AnimatorSet gets an AnimationListener of kind
 * 0 holding the same scope, fragment, icon and frame. The loop ends when the Job is inactive after
 * a spawn or when a delay is cancelled.
 */
package app.elralio.tasks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.elralio.tasks.AnimationListener
import app.media.AppContext
import density.px2dp
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun floatingIconSpawner(scope: CoroutineScope, mainFragment: MainFragment) {
    val startJob = scope.coroutineContext[Job]
    // A scope without a Job gives null here and at the later check, so neither the return nor the
    // break ever fires.
    if (startJob?.isActive == false) {
        return
    }
    delay(mainFragment.spawnDelay)
    while (true) {
        // The frame size is read again on each pass, so later icons follow a resized frame.
        val px: FrameLayout = mainFragment.binding.frame
        val rawWidth: Int = px.width
        val rawHeight: Int = px.height
        val dpWidth: Float = rawWidth.px2dp()
        val dpHeight: Float = rawHeight.px2dp()
        val icon = AppCompatImageView(mainFragment.requireActivity(), null)
        icon.setImageResource(R.drawable.mozac_ic_chevron_down_24)
        icon.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        px.addView(icon)
        // The scale lies in [0.5, 1.3).
        val scaleFactor: Float = (Math.random().toFloat() * 0.8f) + 0.5f
        icon.scaleX = scaleFactor
        icon.scaleY = icon.scaleX
        val scaleFactorX: Float = icon.scaleX
        // Example: scale 1.0 and a frame 400 dp wide give iconWidth 1.6 and minX 0.8.
        val iconWidth: Float = scaleFactorX * (dpWidth / 250.0f)
        val iconHeight: Float = icon.scaleY * (dpHeight / 250.0f)
        val minX: Float = iconWidth / 2.0f
        // Random horizontal start, nudged right when it lands too close to the left edge
        var startX: Float = (Math.random().toFloat() * rawWidth) - minX
        // With those numbers, a random draw of 0 gives startX -0.8, which is below 1.6, so it
        // becomes 0.
        if (startX < iconWidth) {
            startX += minX
        }

        icon.translationX = startX
        val translationY: ObjectAnimator = ObjectAnimator.ofFloat(
            icon,
            View.TRANSLATION_Y,
            -(AppContext.resources.getDimension(R.dimen.spacing_32) * 2.0f),
            rawHeight - AppContext.resources.getDimension(R.dimen.spacing_32) / 2.0f,
        )
        // With a single value, the animation runs from the icon's current rotation to a random
        // angle in [100, 800) degrees.
        val rotation: ObjectAnimator = ObjectAnimator.ofFloat(
            icon,
            View.ROTATION,
            (Math.random() * 700).toFloat() + 100f,
        )
        rotation.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationY, rotation)
        // Example: dpHeight 600.7 truncates to 600, giving a duration of 3000 ms.
        animatorSet.duration = dpHeight.toLong() * 5
        animatorSet.addListener(AnimationListener(scope, mainFragment, icon, px, 0))
        animatorSet.start()
        // This catches cancellation that happened while no delay was suspended, after the icon has
        // already started.
        val currentCoroutineContext: Job? = scope.coroutineContext[Job]
        if (currentCoroutineContext?.isActive == false) {
            break
        }
        delay(mainFragment.spawnDelay)
    }
}
