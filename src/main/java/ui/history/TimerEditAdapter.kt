package ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.elralio.tasks.ChessTimerBindLambda
import app.elralio.tasks.ChessTimersAction
import app.timer.util.ColumnNames
import app.timers.viewmodel.TimersViewModel
import app.ui.DialogActionHandler
import app.ui2.ClickListener
import giulio.di.maria.elralio.R
import timer.ChessTimer
import java.util.Collections

/**
 * The edit-mode adapter of the timer list: each row has a check box (tap the row), a drag handle
 * and an edit arrow. [closeAction] opens the add screen before the row's timer is edited.
 */
class TimerEditAdapter(
    @JvmField val viewModel: TimersViewModel,
    @JvmField val closeAction: ChessTimersAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Which timers are checked for deletion. */
    @JvmField
    val checkedTimers: Lazy<MutableMap<ChessTimer, Boolean>> = lazy { LinkedHashMap() }

    /** Starts dragging a row; set by the list screen. */
    @JvmField
    var onStartDrag: (RecyclerView.ViewHolder) -> Any? = {}

    override fun getItemCount(): Int = viewModel.timers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EntryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_timer_row_edit, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as EntryViewHolder
        val timer = viewModel.timers[position]
        // A timer missing from the map and one mapped to false both count as unchecked.
        val checked = checkedTimers.value[timer] == true
        row.titleView.text = timer.name
        row.detailView.text = timer.typeLabel
        row.checkBox.isChecked = checked
        // ViewCompat elevation is in pixels, not dp.
        ViewCompat.setElevation(row.itemView, if (checked) 52f else 3f)
        ColumnNames.setOnClick(row.itemView, ChessTimerBindLambda(row, this, timer, 3))
        row.itemView.setOnLongClickListener(NoOpLongClickListener())
        row.iconView.setOnTouchListener(ItemTouchListener(this, row))
        row.actionIcon.setOnClickListener(ClickListener(0, DialogActionHandler(this, 7, row)))
    }

    /** Moves a dragged timer in the list; the new order is stored when the drag ends. */
    fun moveItem(from: Int, to: Int) {
        // Swapping step by step shifts the rows in between. Moving 1 to 4 in [A,B,C,D,E] gives
        // [A,C,D,E,B], which is the single-item move that notifyItemMoved describes.
        if (from < to) {
            for (i in from until to) Collections.swap(viewModel.timers, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(viewModel.timers, i, i - 1)
        }
        notifyItemMoved(from, to)
    }
}
