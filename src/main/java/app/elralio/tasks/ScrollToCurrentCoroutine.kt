package app.elralio.tasks

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment
import kotlinx.coroutines.delay

suspend fun scrollToCurrent(
    delayMillis: Long,
    fragment: ChessTimersFragment
) {
    // Waits so the list is laid out before it scrolls.
    delay(delayMillis)
    val smoothScroller: RecyclerView.SmoothScroller =
        LinearSmoothScroller(fragment.context)
    // indexOf gives -1 when the current timer is not in the list; then there is nothing to scroll
    // to.
    smoothScroller.targetPosition =
        fragment.viewModel.timers.indexOf(fragment.viewModel.selectedTimer)
    if (smoothScroller.targetPosition == -1) return
    fragment.binding!!.timersList.layoutManager?.startSmoothScroll(smoothScroller)
}
