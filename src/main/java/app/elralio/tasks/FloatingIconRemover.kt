/*
 * Removes a spawned falling icon after the fragment's removeDelay: it waits, then hides the icon
 * and detaches it from its frame. The launcher runs this in a given scope and returns the Job.
 */
package app.elralio.tasks

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import giulio.di.maria.elralio.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun floatingIconRemover(
    mainFragment: MainFragment,
    icon: AppCompatImageView,
    frameLayout: FrameLayout,
) {
    // If the job is cancelled during this wait, the removal is skipped and the icon stays in the
    // frame.
    delay(mainFragment.removeDelay)
    icon.visibility = View.GONE
    frameLayout.removeView(icon)
}

/** Starts floatingIconRemover in the scope (the falling icon's animation listener, kind 0). */
fun launchFloatingIconRemover(
    scope: CoroutineScope,
    mainFragment: MainFragment,
    icon: AppCompatImageView,
    frameLayout: FrameLayout,
): Job = scope.launch { floatingIconRemover(mainFragment, icon, frameLayout) }
