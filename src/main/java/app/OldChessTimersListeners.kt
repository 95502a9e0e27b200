package app

import android.app.Dialog
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import giulio.di.maria.chessclock.ChessTimersFragment
import giulio.di.maria.elralio.R
import model.ChessTimer
import viewmodel.TimerViewModel
import java.util.Locale

// Listeners and adapters of the older timer list (giulio.di.maria.chessclock.ChessTimersFragment).

private val ChessTimersFragment.timerViewModel: TimerViewModel
    get() = ViewModelProvider(requireActivity()).get(TimerViewModel::class.java)

/** Start button: mode 1 leaves the list for the clock. */
class ActivityClickListener(private val activity: AppCompatActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any mode other than 1 ignores the click.
        if (mode == 1) activity.onBackPressed()
    }
}

/** Mode 0: the add button opens the add screen; mode 1: the start button goes back to play. */
class ChessTimersClickListener(private val fragment: ChessTimersFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.navigateToAddTimer()
            // activity is null once the fragment is detached, so the back press is then skipped
            // instead of throwing.
            1 -> fragment.activity?.onBackPressed()
        }
    }
}

/** Mode 1: the statistics button opens the statistics screen. */
class FabClickListener(private val fragment: ChessTimersFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 1) v.findNavController().navigate(R.id.action_chessTimersFragment_to_statsFragment)
    }
}

/** A tap on a timer selects it for the clock and goes back to play. */
class ChessTimerSelectCallback(private val fragment: ChessTimersFragment) : (ChessTimer) -> Unit {
    override fun invoke(chessTimer: ChessTimer) {
        // The name is stored before the back press, while the fragment is still attached and
        // requireActivity can reach the view model.
        fragment.timerViewModel.setSelectedTimer(chessTimer.name)
        fragment.activity?.onBackPressed()
    }
}

/** A long tap on a timer opens it on the add screen for editing. */
class ChessTimerModifyCallback(private val fragment: ChessTimersFragment) : (ChessTimer) -> Unit {
    override fun invoke(chessTimer: ChessTimer) {
        // Both values are set before navigating, so the add screen finds them when it opens.
        fragment.timerViewModel.chessTimerToModify = chessTimer
        fragment.timerViewModel.workerID = chessTimer.name
        fragment.requireView().findNavController().navigate(R.id.action_chessTimersFragment_to_addChessTimerFragment)
    }
}

/** The list menu item in list mode: switches to delete mode. */
class ListModeMenuItemClickListener(private val fragment: ChessTimersFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // navigationPending is set before deleteMode changes, so observers of deleteMode already
        // see it true.
        fragment.navigationPending = true
        fragment.timerViewModel.deleteMode.value = true
        return true
    }
}

/** The list menu item in delete mode: back to list mode. */
class DeleteModeMenuItemClickListener(private val fragment: ChessTimersFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.navigationPending = true
        fragment.timerViewModel.deleteMode.value = false
        return true
    }
}

/** Records a timer checked or unchecked in delete mode. */
class DeleteSelectionListener(private val fragment: ChessTimersFragment) : (ChessTimer, Boolean) -> Unit {
    override fun invoke(chessTimer: ChessTimer, selected: Boolean) {
        (fragment.binding?.recyclerviewChesstimers?.adapter as? ChessTimersRecyclerViewDeleteAdapter)
            ?.selections?.set(chessTimer, selected)
    }
}

/** Confirmed delete: removes the checked timers, closes the dialog and leaves delete mode. */
class DeleteSelectionAction(
    private val dialog: Dialog,
    private val fragment: ChessTimersFragment,
    private val names: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.timerViewModel
        val adapter = fragment.binding?.recyclerviewChesstimers?.adapter as? ChessTimersRecyclerViewDeleteAdapter
        // Only entries whose value is true are deleted; unchecked boxes stay in the map as false.
        val deleted = adapter?.selections?.filterValues { it }?.keys.orEmpty()
        val dao = viewModel.database.chessTimerDao()
        // One DAO call per timer, run on the thread that handles this click.
        deleted.forEach { dao.delete(it) }
        // The selected name is read before removal, so the selection can be found again in the
        // shortened list.
        val selectedName = viewModel.selectedChessTimer.name
        viewModel.chessTimers.removeAll(deleted)
        // If the selected timer was deleted, indexOfFirst gives -1 and coerceAtLeast moves the
        // selection to index 0.
        viewModel.selectedTimerIndex = viewModel.chessTimers.indexOfFirst { it.name == selectedName }.coerceAtLeast(0)
        dialog.dismiss()
        fragment.navigationPending = true
        viewModel.deleteMode.value = false
    }
}

private class TimerRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.old_timer_row_name)
    val time: TextView = view.findViewById(R.id.old_timer_row_time)
    val check: CheckBox = view.findViewById(R.id.old_timer_row_check)
}

private fun rowHolder(parent: ViewGroup) =
    TimerRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.old_chesstimer_row, parent, false))

private fun TimerRowHolder.show(chessTimer: ChessTimer) {
    name.text = chessTimer.name
    time.text = listOf(chessTimer.player1Time, chessTimer.player2Time).joinToString(" | ") {
        // Milliseconds as minutes and seconds: 125000 gives 2:05; Locale.US keeps ASCII digits
        // whatever the device locale.
        String.format(Locale.US, "%d:%02d", it / 60_000, it % 60_000 / 1000)
    }
}

/** The timers in list mode: a tap selects one, a long tap edits it. */
class ChessTimersRecyclerViewAdapter(
    private val viewModel: TimerViewModel,
    private val select: (ChessTimer) -> Unit,
    private val modify: (ChessTimer) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = rowHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chessTimer = viewModel.chessTimers[position]
        (holder as TimerRowHolder).show(chessTimer)
        // Both adapters share the row layout, so the check box must be hidden here on every bind.
        holder.check.visibility = View.GONE
        // Reset on every bind, so a recycled row never keeps the highlight of an earlier timer.
        holder.itemView.isSelected = chessTimer == viewModel.selectedChessTimer
        holder.itemView.setOnClickListener { select(chessTimer) }
        holder.itemView.setOnLongClickListener { modify(chessTimer); true }
    }

    override fun getItemCount() = viewModel.chessTimers.size
}

/** The timers in delete mode, each with a check box. */
class ChessTimersRecyclerViewDeleteAdapter(
    private val viewModel: TimerViewModel,
    private val listener: (ChessTimer, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by ChessTimer, so lookups rely on its equals and hashCode; insertion order is kept.
     */
    val selections = LinkedHashMap<ChessTimer, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = rowHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chessTimer = viewModel.chessTimers[position]
        (holder as TimerRowHolder).show(chessTimer)
        holder.check.visibility = View.VISIBLE
        // The old listener is cleared first, so restoring a recycled row's box does not report a
        // change for the timer it showed before.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = selections[chessTimer] ?: false
        holder.check.setOnCheckedChangeListener { _, checked -> listener(chessTimer, checked) }
        // A tap anywhere on the row toggles the box, which then reports through the listener set
        // above.
        holder.itemView.setOnClickListener { holder.check.toggle() }
    }

    override fun getItemCount() = viewModel.chessTimers.size
}
