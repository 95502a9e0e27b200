/*
 * Shows the list of saved chess timers and switches the screen between a list mode, where a timer
 * is picked or edited and the add button shows, and a delete mode, where timers are checked and
 * the start button and a bin open a confirmation dialog. The shared view model's deleteMode value
 * drives the switch: the menu action flips it, an observer on the view's lifecycle calls
 * updateMenuIcon, and that coroutine restyles the toolbar, start button and floating buttons and
 * swaps the RecyclerView adapter. A preview panel, present only in layouts that include
 * timer_reprasentation, renders the selected timer's two clocks through updateTimerDisplay. Flags
 * such as navigationPending, skipNextPause and backPressHandled carry state between menu handlers,
 * lifecycle callbacks and the coroutine launched by updateMenuIcon.
 */
package giulio.di.maria.chessclock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import app.ActivityClickListener
import app.ui2.ScreenAwareFragment
import app.ChessTimerModifyCallback
import app.ChessTimerSelectCallback
import app.ChessTimersClickListener
import app.ChessTimersRecyclerViewAdapter
import app.ChessTimersRecyclerViewDeleteAdapter
import app.DeleteModeMenuItemClickListener
import app.DeleteSelectionAction
import app.DeleteSelectionListener
import app.FabClickListener
import app.ListModeMenuItemClickListener

import com.google.firebase.perf.FirebasePerformance

import databinding.ChesstimersFragmentLayoutBinding
import databinding.ChesstimersRatingSystemBinding
import databinding.TimerReprasentationBinding

import model.ChessTimer

import app.media.AppContext
import extensions.asInteger
import utils.resString
import utils.setOnSafeClickListener

import giulio.di.maria.chessclock.google.R
import giulio.di.maria.chessclock.ui.StartButtonFab

import helpers.RatingSystemHelper
import app.ui2.Animations.hideAnimation
import app.ui2.Animations.showAnimation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import analytics.PerformanceTraces

import app.timer.util.ColumnNames.disable
import app.timer.util.ColumnNames.enable

import viewmodel.TimerViewModel

/**
 * Every member reads binding with !!, so each method here needs a created view to work.
 */
class ChessTimersFragment : ScreenAwareFragment() {

    /**
     * Scoped to the activity, so the timer list, selection, deleteMode and tutorialRunning flag
     * outlive this fragment's view and are shared with other fragments of the same activity that
     * use activityViewModels.
     */
    private val viewModel: TimerViewModel by activityViewModels()

    /**
     * Built by hand in onCreateView; null before that.
     */
    var binding: ChesstimersFragmentLayoutBinding? = null
    /**
     * True when onViewCreated finds the flag that onSaveInstanceState wrote; in that case the
     * timers are not reloaded.
     */
    var restoredFromRotation = false
    /**
     * Set by resetAddState just before leaving for the add screen. While true, onSaveInstanceState
     * writes no flag and updateMenuIcon waits before restyling; onStart clears it.
     */
    private var skipNextPause = false
    /**
     * Tells updateMenuIcon whether to switch buttons with hide and show animations (true, set by
     * menu actions) or by setting visibility at once (false).
     */
    var navigationPending = false
    /**
     * Keeps repeated home taps from calling onBackPressed more than once; updateMenuIcon resets it
     * after it finds the menu item.
     */
    private var backPressHandled = false
    var gridColumnCount = 1
    /**
     * Compared with screenSizeDp: above THRESHOLD_LARGE the image shows in any orientation, above
     * THRESHOLD_SMALL only in landscape.
     */
    private val THRESHOLD_LARGE = 550
    private val THRESHOLD_SMALL = 350

    // Tag carried by the start button when the layout uses a StartButtonFab
    private val startButtonTag = "tag_simple_portrait"

    /**
     * Fills the binding constructor by hand in its parameter order. req throws a
     * NullPointerException naming the missing resource, so a layout lacking a required view fails
     * here. The guideline and the timer_reprasentation block use plain findViewById and may be
     * null, which later code checks with ?.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.chesstimers_fragment_layout, container, false)
        fun <T : View> View.req(id: Int): T = findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        binding = ChesstimersFragmentLayoutBinding(root, root.req(R.id.add_fab), root.req(R.id.elralio_image), root.findViewById(R.id.chesstimers_guideline01),
            ChesstimersRatingSystemBinding.bind(root.req(R.id.chesstimers_rating_system)), root, root.req(R.id.chesstimers_toolbar), root.req(R.id.delete_bin),
            root.req(R.id.fab_container), root.req(R.id.recyclerview_chesstimers), root.req(R.id.start_button), root.req(R.id.statistics_fab),
            root.findViewById<View>(R.id.timer_reprasentation)?.let { timerView ->
                TimerReprasentationBinding(timerView as LinearLayoutCompat, timerView.req(R.id.background_clock_1_card_external),
                    timerView.req(R.id.background_clock_1_internal), timerView.req(R.id.background_clock_2_card_external), timerView.req(R.id.background_clock_2_internal),
                    timerView.req(R.id.clock_1_deciseconds), timerView.req(R.id.clock_1_minutes_seconds), timerView.req(R.id.clock_2_deciseconds),
                    timerView.req(R.id.clock_2_minutes_seconds), timerView.req(R.id.example_textview),
                    timerView.req(R.id.restart_clocks), timerView.req(R.id.settings), timerView.req(R.id.stage_11_image),
                    timerView.req(R.id.stage_12_image), timerView.req(R.id.stage_13_image), timerView.req(R.id.stage_21_image),
                    timerView.req(R.id.stage_22_image), timerView.req(R.id.stage_23_image), timerView.req(R.id.tools_container))
            },
            root.req(R.id.topbottom_tabview_container))

        // Makes the fragment take part in options menus, so onCreateOptionsMenu and
        // onOptionsItemSelected are called.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    /**
     * If delete mode is already on when the menu is built, updateMenuIcon restyles at once.
     * deleteMode must hold a value or the !! throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings_menu, menu)
        if (viewModel.deleteMode.value!!) {
            updateMenuIcon()
        }
    }

    /**
     * Returns true for every item, so the event counts as handled even for ids not listed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // backPressHandled blocks further taps until updateMenuIcon clears it;
            // navigationPending is set so a restyle that follows is animated.
            android.R.id.home -> {
                if (!backPressHandled) {
                    backPressHandled = true
                    navigationPending = true
                    activity?.onBackPressed()
                }
            }
            // Flips delete mode. The observer then calls updateMenuIcon, which animates because
            // navigationPending is set first.
            R.id.timers_list -> {
                navigationPending = true
                viewModel.deleteMode.value = !(viewModel.deleteMode.value!!)
            }
            // Disables the item before navigating, so further taps on it are ignored.
            R.id.addTimer -> {
                item.setEnabled(false)
                navigateToAddTimer()
            }
        }
        return true
    }

    /**
     * Refreshes the preview only when the layout has the timer_reprasentation block: it shows the
     * selected timer's clocks and a label joining the example string and the timer's name.
     */
    override fun onResume() {
        super.onResume()
        binding!!.timerReprasentation?.let {
            updateTimerDisplay(viewModel.selectedChessTimer)
            binding!!.timerReprasentation?.exampleTextview?.text = "${R.string.example.resString()}:${viewModel.selectedChessTimer.name}"
        }
    }

    /**
     * Writes JustRotationOrPause unless skipNextPause is set by a pending navigation to the add
     * screen; onViewCreated reads it to decide whether to reload timers.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!skipNextPause) {
            outState.putBoolean("JustRotationOrPause", true)
        }
    }

    /**
     * Clears skipNextPause once the fragment starts again, so later saves write the flag.
     */
    override fun onStart() {
        super.onStart()
        skipNextPause = false
    }

    /**
     * The order matters in places: setSupportActionBar comes before the supportActionBar calls,
     * and the deleteMode observer is attached after the toolbar has its menu, since updateMenuIcon
     * looks up timers_list there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both give false, so a fresh start reloads the timer
        // list.
        restoredFromRotation = savedInstanceState?.getBoolean("JustRotationOrPause") ?: false

        // Loading runs on the IO dispatcher inside lifecycleScope; the rest of this method does
        // not wait for it.
        if (!restoredFromRotation) lifecycleScope.launch(Dispatchers.IO) { viewModel.loadChessTimers() }

        val ratingSystem = binding!!.chesstimersRatingSystem
        // When the tutorial is done or running, the image is hidden and a running tutorial is
        // started; otherwise the image may show on large screens and the rating panel is hidden.
        val tutorialDone = RatingSystemHelper.isDone("ChessTimersFragment")
        RatingSystemHelper(activity as MainActivity, viewModel, ratingSystem, tutorialDone).let { tutorial ->
            if (tutorialDone || viewModel.tutorialRunning) {
                binding!!.elralioImage.visibility = View.GONE
                if (viewModel.tutorialRunning) tutorial.start()
            } else {
                // Example: at 600 dp the image shows in any orientation, at 400 dp only in
                // landscape, at 300 dp never.
                if (screenSizeDp > THRESHOLD_LARGE || !isPortrait && screenSizeDp > THRESHOLD_SMALL) binding!!.elralioImage.visibility = View.VISIBLE
                tutorial.updateVisibility(View.GONE)
            }
        }

        // Lets the sensor pick the orientation on this screen.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        gridColumnCount = if (isPortrait) 1 else 2

        // updateMenuIcon finds timers_list through chesstimersToolbar.menu, so the menu must be
        // there before the observer fires.
        binding!!.chesstimersToolbar.inflateMenu(R.menu.settings_menu)

        val appCompatActivity = activity as AppCompatActivity
        // Must precede the supportActionBar calls below so they apply to this toolbar.
        appCompatActivity.setSupportActionBar(binding!!.chesstimersToolbar)
        binding!!.chesstimersToolbar.setNavigationIcon(R.drawable.back_arrow)
        appCompatActivity.supportActionBar?.setTitle(R.string.back)
        // No up arrow from the action bar; the navigation icon set above is shown instead, and its
        // taps arrive as android.R.id.home in onOptionsItemSelected.
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        ViewCompat.setElevation(binding!!.startButton, 24f)

        // Initial listener only; updateMenuIcon installs its own listener on the start button in
        // each mode.
        binding!!.startButton.setOnClickListener(ActivityClickListener(appCompatActivity, 1))

        // Delays the list's first layout animation by the navigation time; updateMenuIcon sets the
        // offset back to 0 for later mode changes.
        binding!!.recyclerviewChesstimers.layoutAnimation.animation.startOffset = R.integer.chesstimers_navAnimationTime.asInteger().toLong()

        // Makes the activity rebuild its options menu, which calls onCreateOptionsMenu again.
        requireActivity().invalidateOptionsMenu()

        // The observer is tied to the view's lifecycle, not the activity's: otherwise, each time the view is
        // created another observer is added, and each one calls updateMenuIcon, which dereferences
        // binding.
        viewModel.deleteMode.observe(viewLifecycleOwner) { updateMenuIcon() }

        binding!!.addFab.setOnClickListener(ChessTimersClickListener(this, 0))

        binding!!.statisticsFab.setOnClickListener(FabClickListener(this, 1))
    }

    /**
     * Navigates first, then resets state and starts a trace stored in
     * PerformanceTraces.addTimerNavigation. Both sit in a try, so a failure there is swallowed and
     * the navigation stands.
     */
    fun navigateToAddTimer() {
        binding!!.chesstimersToolbar.findNavController().navigate(R.id.action_chessTimersFragment_to_addChessTimerFragment)
        try {
            resetAddState()
            FirebasePerformance.getInstance().newTrace("ADD_CHESS_TIMER_NAVIGATION_TIME").also { PerformanceTraces.addTimerNavigation = it }.start()
        } catch (e: Exception) {}
    }

    /**
     * skipNextPause is set before deleteMode, so the restyle this triggers waits the navigation
     * delay; by the time that coroutine reads navigationPending it is already false, so buttons
     * switch without animation.
     */
    private fun resetAddState() {
        viewModel.tutorialRunning = false
        skipNextPause = true
        viewModel.deleteMode.value = false
        viewModel.chessTimerToModify = null
        navigationPending = false
    }

    /**
     * Does nothing if the toolbar menu lacks timers_list. Otherwise a main-thread coroutine
     * restyles for the deleteMode value read when it runs, not when it was launched, and rebuilds
     * the list adapter. backPressHandled is reset right after the launch, before the coroutine
     * finishes.
     */
    private fun updateMenuIcon() {
        binding!!.chesstimersToolbar.menu.findItem(R.id.timers_list)?.let { menuItem ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Give the navigation time to settle before touching the views
                if (skipNextPause) withContext(Dispatchers.IO) { delay(R.integer.navigation_safe_evaluated_time.asInteger().toLong()) }
                // Delete mode: menu icon, title and listener, start button text and colour, dialog
                // on start and bin, cancel icon on the toolbar.
                if (viewModel.deleteMode.value!!) {
                    menuItem.icon = AppCompatResources.getDrawable(AppContext.getBaseApplication(), R.drawable.ic_baseline_delete_chesstimers)
                    menuItem.title = R.string.delete.resString()

                    menuItem.setOnMenuItemClickListener(DeleteModeMenuItemClickListener(this@ChessTimersFragment))

                    // The tag separates the two start button kinds: a plain AppCompatButton gets
                    // its text and a background fade here, while the tagged StartButtonFab is
                    // restyled further below.
                    if (binding!!.startButton.tag != startButtonTag) {
                        (binding!!.startButton as AppCompatButton).text = R.string.delete.resString()

                        val colorDrawablePrimaryVariant = ColorDrawable(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.settingsactionbar))
                        val colorDrawableDeleteMode = ColorDrawable(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.red))

                        // A new TransitionDrawable is made on each call, so the fade always runs
                        // from the action-bar colour to red over the configured duration.
                        TransitionDrawable(arrayOf(colorDrawablePrimaryVariant, colorDrawableDeleteMode)).let {
                            binding!!.startButton.background = it
                            it.startTransition(R.integer.chess_timer_start_button_color_transition.asInteger())
                        }
                    }

                    // In delete mode both the start button and the bin open the confirmation
                    // dialog.
                    binding!!.startButton.setOnSafeClickListener { showErrorDialog() }
                    binding!!.deleteBin.setOnSafeClickListener { showErrorDialog() }

                    binding!!.chesstimersToolbar.navigationIcon = VectorDrawableCompat.create(resources, R.drawable.ic_baseline_cancel_schedule_send_24, AppContext.theme)

                    // Animated switch: the add button, and a tagged start button, run the hide
                    // animation; its end callback runs the show animation on the bin and on a
                    // tagged start button, with DeleteBinShowAnimationStart on its start.
                    if (navigationPending) {
                        hideAnimation().setAnimationListener(AnimationCallbacks(null, {
                            showAnimation().setAnimationListener(AnimationCallbacks(DeleteBinShowAnimationStart(this@ChessTimersFragment), null))
                            binding!!.deleteBin.startAnimation(showAnimation())
                            if (binding!!.startButton.tag == startButtonTag) binding!!.startButton.startAnimation(showAnimation())
                        }))

                        binding!!.addFab.startAnimation(hideAnimation())

                        if (binding!!.startButton.tag == startButtonTag) binding!!.startButton.startAnimation(hideAnimation())
                    } else {
                        binding!!.addFab.visibility = View.GONE
                        binding!!.deleteBin.visibility = View.VISIBLE
                        val startButton = binding!!.startButton
                        if (binding!!.startButton.tag == startButtonTag) {
                            (startButton as StartButtonFab).text = R.string.delete.resString()
                            ViewCompat.setBackgroundTintList(startButton.findViewById(R.id.end), ColorStateList.valueOf(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.red)))
                        }
                    }
                } else {
                    // List mode mirrors the delete branch: list icon and title, start text, a fade
                    // to the confirm colour, the back arrow, and the add button shown instead of
                    // the bin.
                    menuItem.icon = AppCompatResources.getDrawable(AppContext.getBaseApplication(), R.drawable.ic_listcheck)
                    menuItem.title = R.string.listmanager.resString()

                    if (binding!!.startButton.tag != startButtonTag) {
                        (binding!!.startButton as AppCompatButton).text = R.string.start.resString()

                        val colorDrawablePrimaryVariant = ColorDrawable(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.settingsactionbar))
                        val colorDrawableNotDeleteMode = ColorDrawable(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.confirm_button))

                        TransitionDrawable(arrayOf(colorDrawablePrimaryVariant, colorDrawableNotDeleteMode)).let {
                            binding!!.startButton.background = it
                            it.startTransition(R.integer.chess_timer_start_button_color_transition.asInteger())
                        }
                    }

                    binding!!.chesstimersToolbar.navigationIcon = AppCompatResources.getDrawable(AppContext.getBaseApplication(), R.drawable.back_arrow)

                    menuItem.setOnMenuItemClickListener(ListModeMenuItemClickListener(this@ChessTimersFragment))

                    // Same two-step animation as in delete mode with roles swapped: the bin hides,
                    // then the add button shows, with AddFabShowAnimationStart on its start.
                    if (navigationPending) {
                        hideAnimation().setAnimationListener(AnimationCallbacks(null, {
                            showAnimation().setAnimationListener(AnimationCallbacks(AddFabShowAnimationStart(this@ChessTimersFragment), null))
                            binding!!.addFab.startAnimation(showAnimation())
                            if (binding!!.startButton.tag == startButtonTag) binding!!.startButton.startAnimation(showAnimation())
                        }))

                        binding!!.deleteBin.startAnimation(hideAnimation())

                        if (binding!!.startButton.tag == startButtonTag) binding!!.startButton.startAnimation(hideAnimation())
                    } else {
                        binding!!.addFab.visibility = View.VISIBLE
                        binding!!.deleteBin.visibility = View.GONE
                        val startButton = binding!!.startButton
                        if (binding!!.startButton.tag == startButtonTag) {
                            (startButton as StartButtonFab).text = R.string.start.resString()
                            ViewCompat.setBackgroundTintList(startButton.findViewById(R.id.end), ColorStateList.valueOf(ContextCompat.getColor(AppContext.getBaseApplication(), R.color.confirm_button)))
                        }
                    }

                    // Only list mode uses ChessTimersClickListener here; delete mode set the
                    // dialog listener above.
                    binding!!.startButton.setOnClickListener(ChessTimersClickListener(this@ChessTimersFragment, 1))
                }

                binding!!.recyclerviewChesstimers.let {
                    // The layout manager is rebuilt on every mode change. gridColumnCount
                    // is set in onViewCreated, giving 1 column in portrait and 2 in landscape.
                    it.layoutManager = GridLayoutManager(it.context, gridColumnCount)

                    val exampleText = R.string.example.resString()
                    val deleteText = R.string.delete.resString()

                    // Delete mode installs the delete adapter, whose selections setErrorDialogUI
                    // reads; list mode installs the normal adapter and scrolls to the selected
                    // timer, e.g. index 3 in chessTimers scrolls to position 3.
                    if (viewModel.deleteMode.value!!) {
                        // The label joins the example and delete strings with ": " instead of
                        // naming the selected timer.
                        val message = buildString {
                            append(exampleText)
                            append(": ")
                            append(deleteText)
                        }
                        binding!!.timerReprasentation?.exampleTextview?.text = message
                        it.adapter = ChessTimersRecyclerViewDeleteAdapter(viewModel, DeleteSelectionListener(this@ChessTimersFragment))
                    } else {
                        val message = "$exampleText: ${viewModel.selectedChessTimer.name}"
                        binding!!.timerReprasentation?.exampleTextview?.text = message
                        it.adapter = ChessTimersRecyclerViewAdapter(viewModel, ChessTimerSelectCallback(this@ChessTimersFragment), ChessTimerModifyCallback(this@ChessTimersFragment))
                        it.layoutManager?.scrollToPosition(viewModel.chessTimers.indexOf(viewModel.selectedChessTimer))
                    }

                    // Forces a full bind of the new adapter; the layout animation then replays
                    // with no offset, as the delay set in onViewCreated applies only to the first
                    // showing.
                    it.adapter!!.notifyDataSetChanged()
                    it.layoutAnimation.animation.startOffset = 0L
                    it.startLayoutAnimation()
                }
            }
            backPressHandled = false
        }
    }

    /**
     * Needs the timer_reprasentation block, as the !! below throw without it; onResume checks for
     * it first. String.format uses the default locale, which the annotation accepts.
     */
    @SuppressLint("DefaultLocale")
    fun updateTimerDisplay(chessTimer: ChessTimer) {
        // Splits a millisecond count into h/m/s/centiseconds by stripping each larger unit in
        // turn. Example: 3723450 ms gives 1 h, 2 min, 3 s, and 450/10 = 45, shown as "1:02:03" and
        // "45". The last field counts hundredths of a second, so two digits always fit.
        val clock1Time = chessTimer.player1Time
        val clock1Hours = clock1Time / 3600000L
        val clock1Minutes = (clock1Time - clock1Hours * 3600000L) / 60000L
        val clock1Seconds = (clock1Time - clock1Hours * 3600000L - clock1Minutes * 60000L) / 1000L
        val clock1Hundredths = (clock1Time - clock1Hours * 3600000L - clock1Minutes * 60000L - clock1Seconds * 1000L) / 10L

        val clock2Time = chessTimer.player2Time
        val clock2Hours = clock2Time / 3600000L
        val clock2Minutes = (clock2Time - clock2Hours * 3600000L) / 60000L
        val clock2Seconds = (clock2Time - clock2Hours * 3600000L - clock2Minutes * 60000L) / 1000L
        val clock2Hundredths = (clock2Time - clock2Hours * 3600000L - clock2Minutes * 60000L - clock2Seconds * 1000L) / 10L

        // The views named Deciseconds receive the hundredths values computed above.
        val clock1MinutesTextView = binding!!.timerReprasentation!!.clock1MinutesSeconds
        val clock1HundredthsTextView = binding!!.timerReprasentation!!.clock1Deciseconds
        val clock2MinutesTextView = binding!!.timerReprasentation!!.clock2MinutesSeconds
        val clock2HundredthsTextView = binding!!.timerReprasentation!!.clock2Deciseconds

        // Hours appear only when nonzero: 59999 ms gives "0:59" and "99", while 3600000 ms gives
        // "1:00:00" and "00". Minutes lead without padding; seconds always take two digits.
        when {
            clock1Hours > 0 -> clock1MinutesTextView.text = "$clock1Hours:${String.format("%02d", clock1Minutes)}:${String.format("%02d", clock1Seconds)}"
            else -> clock1MinutesTextView.text = "$clock1Minutes:${String.format("%02d", clock1Seconds)}"
        }
        clock1HundredthsTextView.text = String.format("%02d", clock1Hundredths)

        when {
            clock2Hours > 0 -> clock2MinutesTextView.text = "$clock2Hours:${String.format("%02d", clock2Minutes)}:${String.format("%02d", clock2Seconds)}"
            else -> clock2MinutesTextView.text = "$clock2Minutes:${String.format("%02d", clock2Seconds)}"
        }
        clock2HundredthsTextView.text = String.format("%02d", clock2Hundredths)
    }

    /**
     * Calls disable on the start button while the dialog is built, then enable right after show(),
     * which returns without waiting for the dialog to close.
     */
    private fun showErrorDialog() {
        disable(binding!!.startButton)
        val errorDialog = Dialog(requireContext())
        errorDialog.setErrorDialogUI(binding!!.recyclerviewChesstimers)
        errorDialog.show()
        if (!binding!!.startButton.isEnabled) enable(binding!!.startButton)
    }

    /**
     * The cast needs ChessTimersRecyclerViewDeleteAdapter, which updateMenuIcon installs in delete
     * mode, the only mode that wires this dialog. Each selected timer adds a line "◉ name":
     * selections A true, B false, C true give "◉ A\n◉ C".
     */
    private fun Dialog.setErrorDialogUI(recyclerView: RecyclerView) {
        setContentView(R.layout.dialog_error_updatingorcreating_chesstimer)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        val deleteDialogTitle = this.findViewById<AppCompatTextView>(R.id.dialog_title)
        val deleteDialogImage = this.findViewById<AppCompatImageView>(R.id.dialog_image_error)
        val deleteCancel = this.findViewById<AppCompatButton>(R.id.dialog_dismiss_button)
        val deleteConfirm = this.findViewById<AppCompatButton>(R.id.dialog_set_button)
        var deleteDialogMessage = ""
        val deleteDialogMessageText = this.findViewById<AppCompatTextView>(R.id.dialog_error_message)
        // Keeps the starting value, so a newline is added only once the message has grown past it,
        // that is, between entries.
        val deleteMessageText = deleteDialogMessage
        for ((chessTimer, isSelected) in (recyclerView.adapter as ChessTimersRecyclerViewDeleteAdapter).selections) {
            if (isSelected) {
                deleteDialogMessage = buildString {
                    append(deleteDialogMessage)
                    append(if (deleteDialogMessage != deleteMessageText) "\n" else "")
                    append("◉ ")
                    append(chessTimer.name)
                }
            }
        }
        val nothingSelected = deleteDialogMessage.isEmpty()
        // With nothing selected the cancel button reads back, the confirm button hides and the
        // no-selection string replaces the list.
        deleteCancel.text = (if (nothingSelected) R.string.back else android.R.string.cancel).resString()
        deleteCancel.setOnSafeClickListener {
            dismiss()
        }
        if (nothingSelected) deleteConfirm.visibility = View.GONE
        else {
            deleteConfirm.text = R.string.delete.resString()
            deleteConfirm.background = AppCompatResources.getDrawable(AppContext.getBaseApplication(), R.drawable.shadow_rectangle_red)
            // DeleteSelectionAction receives the dialog, this fragment and the listed names.
            deleteConfirm.setOnSafeClickListener(body = DeleteSelectionAction(this, this@ChessTimersFragment, deleteDialogMessage))
        }
        deleteDialogTitle.text = R.string.delete.resString()
        deleteDialogImage.setImageResource(R.drawable.ic_baseline_live_help_24)
        deleteDialogMessageText.text = if (nothingSelected) R.string.no_elralio_selection.resString() else deleteDialogMessage
    }

    /**
     * Adapts two optional lambdas to Animation.AnimationListener: a null lambda makes that event a
     * no-op, and repeats are ignored. The !! expects the framework to pass a non-null animation.
     */
    class AnimationCallbacks(private val onStartListener: ((Animation) -> Unit)?, private val onEndListener: ((Animation) -> Unit)?) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) { onEndListener?.let { it(animation!!) } }
        override fun onAnimationStart(animation: Animation?) { onStartListener?.let { it(animation!!) } }
    }
}
