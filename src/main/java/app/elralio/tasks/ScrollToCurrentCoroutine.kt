package app.elralio.tasks

import androidx.recyclerview.widget.RecyclerView
import giulio.di.maria.chessclock.ui.fragments.ChessTimersFragment
import kotlinx.coroutines.delay

suspend fun scrollToCurrent(
    delayMillis: Long,
    fragment: ChessTimersFragment
) {
    // Waits so the list is laid out before it scrolls.
    delay(delayMillis)
    val smoothScroller: RecyclerView.SmoothScroller =
        com.google.android.material.datepicker.t_2(fragment.context, 1)
    // indexOf gives -1 when the current timer is not in the list; the scroller gets that value as
    // it is.
    smoothScroller.targetPosition =
        fragment.viewModel.timers.indexOf(fragment.viewModel.selectedTimer)
    fragment.binding!!.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
}
