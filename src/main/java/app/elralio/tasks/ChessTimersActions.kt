/*
 * Packs several ChessTimersFragment UI actions into one function object so each can be passed
 * wherever an (Any?) -> Any? callback is expected, with invoke running the branch picked by
 * caseIndex. Case 4 rebuilds the screen for the view model's selection mode. It restyles the start
 * button, wires the start and delete clicks to other cases, and swaps the list between an
 * editable, swipe-and-drag adapter and a plain entry adapter. When editingTimer is set, the mode
 * switch runs as a chain of hide and show animation listeners through cases 7 or 8 and then 2 or
 * 3; otherwise the end visibilities are set at once. Every case that touches views reads binding
 * with !!, so those cases need the fragment's binding to be non-null.
 */
package app.elralio.tasks

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogHolder
import app.elralio.tasks.ChessTimersAction
import app.media.AppContext
import app.media.ResourceIds
import app.timer.util.ColumnNames
import app.ui.DialogActionHandler
import app.ui2.Animations
import app.ui2.ClickListener
import app.ui2.SwipeDismissCallback
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment
import giulio.di.maria.elralio.ui.views.StartButtonFab
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timer.ChessTimer
import ui.history.TimerEditAdapter
import ui.history.EntryAdapter

/**
 * Drag, click and animation callbacks of [ChessTimersFragment]; [caseIndex] selects the action.
 */
class ChessTimersActions(val fragment: ChessTimersFragment, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The argument is a RecyclerView.ViewHolder for case 0 and a View for case 1, and the other
     * cases ignore it. Each branch returns Unit, or null when case 0 finds no helper, so callers
     * get nothing useful back.
     */
    override fun invoke(it: Any?): Any? {
        val fragment = this.fragment
        return when (caseIndex) {
            0 -> {
                val viewHolder = it as RecyclerView.ViewHolder
                // Starts a drag only when an ItemTouchHelper is attached (edit mode); otherwise
                // itemTouchHelper is null and nothing happens.
                fragment.itemTouchHelper?.startDrag(viewHolder)
            }
            // Row callback given the row's View: it rebinds every list row, raises the given view
            // to elevation 52, shows its icon child if it has one (views without R.id.icon are
            // left alone), and then refreshes the timer header.
            1 -> with(fragment) {
                val v = it as View
                binding!!.timersList.adapter?.notifyDataSetChanged()
                ViewCompat.setElevation(v, 52f)
                v.findViewById<AppCompatImageView>(R.id.icon)?.visibility = View.VISIBLE
                refreshTimerHeader()
                Unit
            }
            // End state of selection mode. primaryControls becomes INVISIBLE and keeps its layout
            // space, secondaryControls becomes GONE and frees its space, and the delete button
            // appears.
            2 -> with(fragment) {
                binding!!.primaryControls.visibility = View.INVISIBLE
                binding!!.secondaryControls.visibility = View.GONE
                binding!!.deleteButton.visibility = View.VISIBLE
                // A start button tag equal to layoutTag is what marks it as a StartButtonFab; only
                // then is this cast made, and the red tint goes on its R.id.end child rather than
                // on the button itself.
                if (binding!!.startButton.tag == layoutTag) {
                    val buttonNext = binding!!.startButton
                    (buttonNext as StartButtonFab).setText(AppContext.getString(R.string.back))
                    ViewCompat.setBackgroundTintList(
                        buttonNext.findViewById<View>(R.id.end),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                AppContext.getBaseApplication(),
                                R.color.red
                            )
                        )
                    )
                }
                Unit
            }
            // Exact reverse of case 2: the delete button goes away, both control groups return,
            // and a fab start button gets the start label with the confirm_button tint.
            3 -> with(fragment) {
                binding!!.deleteButton.visibility = View.GONE
                binding!!.primaryControls.visibility = View.VISIBLE
                binding!!.secondaryControls.visibility = View.VISIBLE
                if (binding!!.startButton.tag == layoutTag) {
                    val buttonNext = binding!!.startButton
                    (buttonNext as StartButtonFab).setText(AppContext.getString(R.string.start))
                    ViewCompat.setBackgroundTintList(
                        buttonNext.findViewById<View>(R.id.end),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                AppContext.getBaseApplication(),
                                R.color.confirm_button
                            )
                        )
                    )
                }
                Unit
            }
            4 -> with(fragment) {
                // While navigationPending is true the whole rebuild is skipped and nothing
                // changes.
                if (navigationPending.not()) {

                    // Only a value of true counts as selection mode; false or a null value take
                    // the normal branch.
                    if (viewModel.selectionMode.value == true) {
                        // A start button whose tag differs from layoutTag is handled as an
                        // AppCompatButton: it gets the back label and a background that crossfades
                        // from the settingsactionbar color to red.
                        if (binding!!.startButton.tag != layoutTag) {
                            (binding!!.startButton as AppCompatButton).setText(AppContext.getString(R.string.back))
                            val colorDrawables = arrayOf<Drawable>(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        AppContext.getBaseApplication(),
                                        R.color.settingsactionbar
                                    )
                                ), ColorDrawable(
                                    ContextCompat.getColor(
                                        AppContext.getBaseApplication(),
                                        R.color.red
                                    )
                                )
                            )
                            // TransitionDrawable shows its first layer until startTransition runs,
                            // so the fade goes from layer 0 to layer 1 over the
                            // chess_timer_start_button_color_transition duration.
                            val animation = TransitionDrawable(colorDrawables)
                            binding!!.startButton.background = animation
                            animation.startTransition(AppContext.resources.getInteger(R.integer.chess_timer_start_button_color_transition))
                        }
                        // In selection mode the start button presses back (case 5), and the delete
                        // button opens the delete confirmation dialog (case 6).
                        ColumnNames.setOnClick(binding!!.startButton, ChessTimersActions(this, 5))
                        ColumnNames.setOnClick(binding!!.deleteButton, ChessTimersActions(this, 6))
                        // Animated switch: the listener attached here carries case 7, and case 7
                        // in turn attaches case 2. The final visibilities therefore come from case
                        // 2 after the show animations, not from this branch.
                        if (editingTimer) {
                            Animations.hideAnimation().setAnimationListener(
                                AnimationCallbacks(
                                    null,
                                    ChessTimersActions(this, 7)
                                )
                            )
                            binding!!.primaryControls.startAnimation(Animations.hideAnimation())
                            binding!!.secondaryControls.startAnimation(Animations.hideAnimation())
                            if (binding!!.startButton.tag == layoutTag) {
                                binding!!.startButton.startAnimation(Animations.hideAnimation())
                            }
                        } else {
                            // Without editingTimer, case 2's end state is applied directly with no
                            // animation.
                            binding!!.primaryControls.visibility = View.INVISIBLE
                            binding!!.secondaryControls.visibility = View.GONE
                            binding!!.deleteButton.visibility = View.VISIBLE
                            if (binding!!.startButton.tag == layoutTag) {
                                val buttonNext = binding!!.startButton
                                (buttonNext as StartButtonFab).setText(AppContext.getString(R.string.back))
                                ViewCompat.setBackgroundTintList(
                                    buttonNext.findViewById<View>(R.id.end),
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            AppContext.getBaseApplication(),
                                            R.color.red
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Normal-mode counterpart of the button restyle: the start label, and a
                        // crossfade from red back to confirm_button.
                        if (binding!!.startButton.tag != layoutTag) {

                            (binding!!.startButton as AppCompatButton).setText(AppContext.getString(R.string.start))

                            val colorDrawables = arrayOf<Drawable>(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        AppContext.getBaseApplication(),
                                        R.color.red
                                    )
                                ), ColorDrawable(
                                    ContextCompat.getColor(
                                        AppContext.getBaseApplication(),
                                        R.color.confirm_button
                                    )
                                )
                            )
                            val animation = TransitionDrawable(colorDrawables)
                            binding!!.startButton.background = animation
                            animation.startTransition(AppContext.resources.getInteger(R.integer.chess_timer_start_button_color_transition))
                        }
                        // Animated return: the listener carries case 8, which shows the primary
                        // and secondary controls and attaches case 3 for their final visibilities.
                        if (editingTimer) {
                            Animations.hideAnimation().setAnimationListener(
                                AnimationCallbacks(
                                    null,
                                    ChessTimersActions(this, 8)
                                )
                            )
                            binding!!.deleteButton.startAnimation(Animations.hideAnimation())
                            if (binding!!.startButton.tag == layoutTag) {
                                binding!!.startButton.startAnimation(Animations.hideAnimation())
                            }
                        } else {
                            // Same end state as case 3, set immediately.
                            binding!!.primaryControls.visibility = View.VISIBLE
                            binding!!.secondaryControls.visibility = View.VISIBLE
                            binding!!.deleteButton.visibility = View.GONE
                            if (binding!!.startButton.tag == layoutTag) {
                                val buttonNext = binding!!.startButton
                                (buttonNext as StartButtonFab).setText(AppContext.getString(R.string.start))
                                ViewCompat.setBackgroundTintList(
                                    buttonNext.findViewById<View>(R.id.end),
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            AppContext.getBaseApplication(),
                                            R.color.confirm_button
                                        )
                                    )
                                )
                            }

                        }
                        // caseIndex 9 has no branch of its own, so the else branch handles it, and
                        // this start button presses back just as case 5 does.
                        ColumnNames.setOnClick(binding!!.startButton, ChessTimersActions(this, 9))
                    }

                    binding!!.timersList.run {
                        // The previous mode's helper is detached first, so its swipe and drag
                        // handling stops acting on the list before the new adapter is installed.
                        itemTouchHelper?.attachToRecyclerView(null)
                        // The span count is the fragment's layoutMode; for example, 2 lays the
                        // timers out in two columns.
                        layoutManager = GridLayoutManager(context, this@with.layoutMode)
                        if (viewModel.selectionMode.value == true) {
                            val deleteAdapter = TimerEditAdapter(
                                viewModel,
                                ChessTimersAction(this@with, 0)
                            )
                            // A new helper built on SwipeDismissCallback over the edit adapter.
                            // Storing it in itemTouchHelper is what lets case 0 start drags and
                            // lets the next rebuild detach it.
                            itemTouchHelper = ItemTouchHelper(SwipeDismissCallback(deleteAdapter))
                            itemTouchHelper!!.attachToRecyclerView(this)
                            // The adapter's drag requests arrive at case 0 carrying the row's
                            // ViewHolder, which is passed on to startDrag.
                            deleteAdapter.onStartDrag = ChessTimersActions(this@with, 0)
                            adapter = deleteAdapter
                        } else {
                            // Normal list: row callbacks are case 1 of this class and case 1 of
                            // ChessTimersAction.
                            adapter = EntryAdapter(
                                viewModel,
                                ChessTimersActions(this@with, 1),
                                ChessTimersAction(this@with, 1)
                            )
                            // After this delay, scrollToCurrent smooth-scrolls to the selected
                            // timer. Launching in the fragment's lifecycleScope cancels the
                            // pending wait if that lifecycle ends first.
                            val scrollDelay = AppContext.resources.getInteger(R.integer.scroll_to_current_delay).toLong()
                            this@with.lifecycleScope.launch {
                                scrollToCurrent(scrollDelay, this@with)
                            }
                        }
                        // Rebinds every row of whichever adapter was just installed.
                        adapter?.notifyDataSetChanged()
                        // Items start animating after half the navigation animation time. For
                        // example, 600 gives 300 ms, and because this is Long division an odd
                        // value rounds down (601 gives 300).
                        layoutAnimation.animation.startOffset =
                            AppContext.resources.getInteger(R.integer.chesstimers_navAnimationTime).toLong() / 2
                        // Replays the list's layout animation so the rows of the new adapter
                        // animate in.
                        startLayoutAnimation()
                    }
                }
                Unit
            }
            5 -> {
                // Back press goes through the activity's dispatcher; if the fragment has no
                // activity, the safe calls make this do nothing.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            6 -> with(fragment) {
                // The start button stays disabled while the dialog is built.
                ColumnNames.disable(binding!!.startButton)
                // Lines of the selected timers' names, shown in the dialog
                val selectedNames = Ref.ObjectRef<String>().apply { element = "" }
                // The checked timers themselves, handed on to the confirm action
                val checkedTimers = ArrayList<ChessTimer>()
                // This cast holds because case 6 is wired only in the selection-mode branch of
                // case 4, the same rebuild that installs a TimerEditAdapter.
                val deleteAdapter = binding!!.timersList.adapter as TimerEditAdapter
                // checkedTimers maps each timer to whether it is ticked. Only true entries are
                // collected, and their names are joined with newlines: ticking A and then B gives
                // "◉ A\n◉ B".
                deleteAdapter.checkedTimers.value.forEach {
                    if (it.value) {
                        checkedTimers.add(it.key)
                        selectedNames.element += (
                                if (selectedNames.element != "") "\n" else ""
                                ) + "◉ " + (it.key as ChessTimer).name
                    }
                }
                // Each ticked timer adds at least the bullet, so an empty string means no entry
                // was true.
                val nothingSelected = selectedNames.element == ""
                var positiveText: String? = null
                var positiveIcon: Int? = null
                var confirmAction: DialogActionHandler? = null
                // The dialog gets a delete button only when something is ticked, and its handler
                // receives the collected timers.
                if (!nothingSelected) {
                    positiveText = AppContext.getString(R.string.delete)
                    positiveIcon = R.drawable.ic_dialog_delete
                    confirmAction = DialogActionHandler(this, 2, checkedTimers)
                }
                val dialog = Dialog(activity as Activity)
                // With nothing ticked, the message is the no_elralio_selection text, there is no
                // positive button, and the remaining button reads back instead of cancel.
                DialogHolder(
                    AppContext.getString(R.string.delete),
                    ResourceIds.settingsActionBarColor,
                    if (nothingSelected) AppContext.getString(R.string.no_elralio_selection) else selectedNames.element,
                    null,
                    null,
                    null,
                    true,
                    R.drawable.ic_baseline_live_help_24,
                    positiveText,
                    positiveIcon,
                    if (confirmAction != null) ClickListener(0, confirmAction) else null,
                    AppContext.getString(if (!nothingSelected) android.R.string.cancel else R.string.back),
                    null,
                    null,
                    null,
                    dialog
                ).show()
                // Restores the start button once show() has returned.
                if (!binding!!.startButton.isEnabled) {
                    ColumnNames.enable(binding!!.startButton)
                }
                Unit
            }
            // Second step of the animated switch into selection mode: it starts the show
            // animations on the delete button, and on a fab start button, with case 2 attached to
            // set the final visibilities.
            7 -> with(fragment) {
                Animations.showAnimation().setAnimationListener(
                    AnimationCallbacks(
                        ChessTimersActions(this, 2), null
                    )
                )
                binding!!.deleteButton.startAnimation(Animations.showAnimation())
                if (binding!!.startButton.tag == layoutTag) {
                    binding!!.startButton.startAnimation(Animations.showAnimation())
                }
                Unit
            }
            // Second step of the animated return to normal mode: it shows both control groups, and
            // a fab start button, with case 3 attached to set the final visibilities.
            8 -> with(fragment) {
                Animations.showAnimation().setAnimationListener(
                    AnimationCallbacks(
                        ChessTimersActions(this, 3), null
                    )
                )
                binding!!.primaryControls.startAnimation(Animations.showAnimation())
                binding!!.secondaryControls.startAnimation(Animations.showAnimation())
                if (binding!!.startButton.tag == layoutTag) {
                    binding!!.startButton.startAnimation(Animations.showAnimation())
                }
                Unit
            }
            else -> {
                // Any other caseIndex, including 9 from the normal-mode start button, presses
                // back.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
        }
    }
}
