package app.elralio.tasks

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import giulio.di.maria.elralio.ui.fragments.MainFragment
import kotlinx.coroutines.delay

/**
 * Waits removeDelay, then detaches the icon so finished icons don't pile up in the container.
 */
internal suspend fun floatingIconRemover(
    mainFragment: MainFragment,
    icon: AppCompatImageView,
    frameLayout: FrameLayout,
) {
    delay(mainFragment.removeDelay)
    icon.visibility = View.GONE
    frameLayout.removeView(icon)
}
