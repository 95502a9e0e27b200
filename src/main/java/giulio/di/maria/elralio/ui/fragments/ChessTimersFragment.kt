package giulio.di.maria.elralio.ui.fragments

import analytics.PerformanceTraces

import app.binding.FragmentChessTimersBinding
import app.elralio.tasks.ChessTimersActions
import app.elralio.tasks.ShowTimerListLogger
import app.media.AppContext
import app.timer.util.ColumnNames
import app.timers.viewmodel.TimersViewModel
import app.ui.buttons.ButtonAnimationState
import app.ui2.ScreenAwareFragment

import display.EdgeToEdge

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper

import com.google.firebase.perf.FirebasePerformance

import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.activities.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import settings.ThemeColors

import utils.RatingCheck

/**
 * Hosts the chess timer list and keeps edit mode, the rating card, the header and navigation to
 * adding a timer in step through the activity-scoped TimersViewModel.
 */
class ChessTimersFragment : ScreenAwareFragment() {
    @JvmField
    var binding: FragmentChessTimersBinding? = null
    /**
     * Set true just before navigating to add a timer and cleared in onStart, so a state save
     * caused by that navigation is not mistaken for a rotation or pause.
     */
    var navigationPending = false
    @JvmField
    var editingTimer = false
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set in onViewCreated to 1 in portrait and 2 in landscape.
     */
    var layoutMode = 1
    val largeWidthThreshold = 550
    val smallWidthThreshold = 350

    val viewModel: TimersViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        if (EdgeToEdge.isEnabled) {
            activity?.let {
                val mainActivity = it as MainActivity
                val insetsController =
                    WindowCompat.getInsetsController(mainActivity.window, mainActivity.window.decorView)
                insetsController?.isAppearanceLightStatusBars = true
                mainActivity.window.decorView.setBackgroundColor(
                    ThemeColors.background
                )
                // Insets are applied before refreshing the header; the bottom layout is inset only
                // when it carries no tag.
                // Arguments: view, top scale, left scale, right scale, cutout only, bottom margin,
                // left margin, right margin, mask (bit 2: bottom scale 1).
                ColumnNames.applyInsetsListener(mainActivity.window.decorView, 0.0, 0.0, 0.0, false, false, false, false, 0)
                // The content layout is absent from some layouts (its binding field is nullable),
                // so it is inset only when present, with full top, left and right scales and left
                // and right margins.
                binding!!.contentLayout?.let { ColumnNames.applyInsetsListener(it, 1.0, 1.0, 1.0, false, false, true, true, 0) }
                ColumnNames.applyInsetsListener(binding!!.headerLayout, 0.5, 0.0, 0.0, false, false, false, false, 0)
                if (binding!!.panelHeader.tag == null) ColumnNames.applyInsetsListener(binding!!.panelHeader, 0.0, 0.0, 0.0, false, true, false, false, 2)
                ColumnNames.applyInsetsListener(binding!!.bottomView, 0.0, 0.0, 0.0, false, true, false, false, 2)
            }
        }
        // Runs whether or not edge-to-edge is enabled, so the header also picks up a timer chosen
        // while the fragment was paused.
        refreshTimerHeader()
    }

    val layoutTag = "tag_simple_portrait"

    /**
     * The flag is written only when no add-timer navigation is pending: a rotation or pause saves
     * true and onViewCreated skips reloading, while leaving for the add screen saves nothing, so
     * coming back reloads the list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!navigationPending) outState.putBoolean("JustRotationOrPause", true)
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start so that later saves count as rotations or pauses again.
        navigationPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null bundle or one without the flag, such as a first launch or a return from adding a
        // timer, reloads the timers on the IO dispatcher; a bundle saved on rotation keeps the
        // list already in the view model.
        if (savedInstanceState?.getBoolean("JustRotationOrPause") != true) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.loadTimers()
            }
        }
        // Logs that the list was shown, with its timers' names.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ShowTimerListLogger(this, null) as suspend CoroutineScope.() -> Unit)
        val bin = binding!!.cloudPanel
        // The rating check is keyed by this screen's name.
        val showRating = RatingCheck.shouldShowRating("ChessTimersFragment")

        // The card gets refreshTimerHeader as a callback, so rating actions can redraw the header.
        val ratingCard = ButtonAnimationState(activity as MainActivity,
            viewModel,
            bin,
            { refreshTimerHeader() },
            showRating)

        // The empty image is shown only on wide screens: wider than 550 in any orientation, or
        // wider than 350 in landscape; the cloud panel is hidden while no rating is due and
        // its thanks step is not open.
        if (!showRating && !viewModel.ratingThanksOpen) {
            // For example, a width of 400 shows the image in landscape (above 350) but not in
            // portrait (not above 550), where it keeps its layout default.
            if (screenWidth() > largeWidthThreshold || !isPortrait() && screenWidth() > smallWidthThreshold) binding!!.emptyImage.visibility = View.VISIBLE
            bin.container.visibility = View.GONE
        } else {
            binding!!.emptyImage.visibility = View.GONE
            // A thanks step left open shows again even when the list is otherwise empty.
            if (viewModel.ratingThanksOpen) ratingCard.thanks()
        }
        // Lets the user rotate freely, which is why onSaveInstanceState marks rotations.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        layoutMode = if (isPortrait()) 1 else 2
        // Only portrait screens at least 1200 dp wide raise the bottom view to an elevation of 52.
        if (isPortrait() && AppContext.getBaseApplication().resources.configuration.screenWidthDp >= 1200) {
            ViewCompat.setElevation(binding!!.bottomView, 52f)
        }
        binding!!.bottomView.setOnClickListener { startAddTimerNavigation() }
        // The list's layout animation starts only after the activity's default duration from
        // resources has passed.
        binding!!.timersList.layoutAnimation.animation.startOffset =
            AppContext.resources.getInteger(R.integer.abc_config_activityDefaultDur).toLong()
        val animationDelay = AppContext.resources.getInteger(R.integer.MaterialAnimations_small).toLong()
        // Runs in lifecycleScope, so the delay is cancelled if the fragment is destroyed first,
        // and the safe calls skip the show when no binding is set.
        lifecycleScope.launch {
            delay(animationDelay)
            binding?.addButton?.show()
        }
        // The mode LiveData rebuilds the list and its buttons (case 4) and refreshes the header.
        viewModel.selectionMode.observe(viewLifecycleOwner) { ChessTimersActions(this, 4).invoke(it) }
        // A second observer on the same LiveData, registered after the one that rebuilds the list.
        viewModel.selectionMode.observe(viewLifecycleOwner) { refreshTimerHeader() }
        binding!!.addButton.setOnClickListener { startAddTimerNavigation() }
        binding!!.optionsButton.setOnClickListener {
            // A null mode counts as off, so the first tap turns edit mode on.
            viewModel.selectionMode.value = viewModel.selectionMode.value != true
        }
    }

    /**
     * Navigation happens first; the resets and trace start after it sit in a try block whose
     * exceptions are dropped, so a failure there leaves the navigation in place.
     */
    fun startAddTimerNavigation() {
        findNavController().navigate(R.id.action_addTimer)
        try {
            viewModel.ratingThanksOpen = false
            navigationPending = true
            viewModel.selectionMode.value = false
            viewModel.editingTimerName = ""
            editingTimer = false
            // The trace is kept in PerformanceTraces so that code outside this method can reach it
            // after the navigation.
            val trace = FirebasePerformance.getInstance().newTrace("ADD_CHESS_TIMER_NAVIGATION_TIME")
            PerformanceTraces.addTimerNavigation = trace
            trace.start()
        } catch (e: Exception) {
        }
    }

    fun refreshTimerHeader() {
        // The header exists only in some layouts; when present it shows the timer label, a colon
        // and the selected timer's name.
        binding!!.timerHeader?.let { timerHeader ->
            timerHeader.nameText.text = AppContext.getString(R.string.timer) + ": " + viewModel.selectedTimer.name
            timerHeader.iconView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back leaves edit mode first; otherwise it returns to the clock. The callback is tied
        // to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.selectionMode.value == true) {
                    viewModel.selectionMode.value = false
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentChessTimersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

}

// The rating card's root, typed as a view
private val app.binding.EventBuilder.container get() = rootLayout as View
