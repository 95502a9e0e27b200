/*
 * Runs a settings screen that shows a preview clock above switches for display and sound options.
 * onCreateView inflates and binds the layout. onViewCreated sets up the toolbar, locks the
 * orientation, fills the switches and preview from TimerPrefs, attaches the toggle and frame
 * listeners, and then calls setupTimer to bind the preview to the shared view model's clock
 * settings. The binding field holds a value only between onCreateView and onDestroyView, and every
 * binding!! access depends on that window.
 */
package giulio.di.maria.chessclock

import android.content.SharedPreferences
import app.ui2.ScreenAwareFragment
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.google.android.material.switchmaterial.SwitchMaterial
import preferences.CheckedChangeListener
import preferences.CheckAndCheckmateToggleListener
import preferences.CheckFrameClickListener
import preferences.ErrorSoundFrameClickListener
import preferences.ErrorSoundToggleListener
import preferences.HideHundredthsFrameClickListener
import preferences.HideTenthsFrameClickListener
import preferences.HundredthsToggleListener
import preferences.MovesFrameClickListener
import preferences.MovesToggleListener
import preferences.SameSoundFrameClickListener
import preferences.SameSoundToggleListener
import preferences.TenthsToggleListener
import databinding.PreferencesBinding
import giulio.di.maria.chessclock.google.R
import helpers.RatingSystemHelper
import app.media.AppContext
import utils.TimerPrefs
import utils.setOnSafeClickListener
import utils.ViewUtils
import timers.PlayerTimer
import viewmodel.TimerViewModel
import ui.TimerBinder

class PreferencesFragment : ScreenAwareFragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the !! reads in onViewCreated and
     * setupTimer assume the view currently exists.
     */
    private var binding: PreferencesBinding? = null

    /**
     * activityViewModels returns the instance scoped to the hosting activity, so clockSettings and
     * isOpenFromNotification reflect the activity's shared state rather than a copy owned by this
     * fragment.
     */
    private val viewModel: TimerViewModel by activityViewModels()

    /**
     * Once set, it stays true for the life of this fragment instance, so only the first home tap
     * triggers a back press.
     */
    private var isNavigatingUp: Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The first home tap returns true and presses back. A second tap before the fragment is
        // gone returns false, so the item falls through to other handlers instead of popping
        // twice.
        val isFirstTime: Boolean = item.itemId == android.R.id.home && !isNavigatingUp
        if (isFirstTime) {
            isNavigatingUp = true
            activity?.onBackPressed()
        }
        return isFirstTime
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(
            R.layout.preferences_fragment_layout,
            container,
            false
        )

        val preferencesBinding = PreferencesBinding.bind(root)

        binding = preferencesBinding

        // Without this call the fragment is not asked to handle menu items, and
        // onOptionsItemSelected never sees the home item.
        setHasOptionsMenu(true)
        return preferencesBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            // The toolbar becomes the support action bar, so taps on the navigation icon set below
            // arrive as android.R.id.home in onOptionsItemSelected.
            setSupportActionBar(binding!!.preferencesToolbar)
            binding!!.preferencesToolbar.setNavigationIcon(R.drawable.back_arrow)
            supportActionBar?.setTitle(R.string.back)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        binding!!.apply {
            // The rating panel is built only when isDone reports true for this key, and it starts
            // only when the screen was opened from a notification. Otherwise the panel is hidden.
            if(RatingSystemHelper.isDone("PreferencesFragment"))
                with(
                    RatingSystemHelper(activity as MainActivity, viewModel, preferencesRatingSystem, RatingSystemHelper.isDone("PreferencesFragment"))
                ) {
                    if(viewModel.isOpenFromNotification)
                        start()
                }
            else preferencesRatingSystem.root.visibility = View.GONE

            preferencesTimer.apply {
                ViewUtils.showIf(stage1Image, viewModel.clockSettings.stage1 != null)

                ViewUtils.showIf(stage2Image, viewModel.clockSettings.stage1 != null)

                ViewUtils.showIf(stage3Image, viewModel.clockSettings.stage1 != null)

                clockDelay.text = AppContext.getString(R.string.delay_name) + ": XX"

                // The switch and the preview's moves label read the same preference, so they agree
                // when the screen opens.
                preferencesMovesSwitch.isChecked = TimerPrefs.isMovesEnabled()
                ViewUtils.setVisibleIf(movesPlayer, TimerPrefs.isMovesEnabled())

                movesPlayer.text = AppContext.getString(R.string.moves) + ": XX"

                preferencesCheckAndCheckmateSwitch.isChecked = TimerPrefs.getCheckAndCheckmate()

                ViewUtils.setVisibleIf(check, TimerPrefs.getCheckAndCheckmate())
                ViewUtils.setVisibleIf(checkmate, TimerPrefs.getCheckAndCheckmate())
                ViewUtils.setVisibleIf(clockDeciseconds, TimerPrefs.isDecisecondsEnabled())
            }

            // The checked states are set before the listeners are attached below, so this initial
            // restore does not fire any toggle callback.
            preferencesTenthsSwitch.isChecked = TimerPrefs.isDecisecondsEnabled()

            preferencesHundredthsSwitch.isChecked = TimerPrefs.isHundredthsEnabled()

            val preferences: SharedPreferences = TimerPrefs.preferences
            // When a key is missing, same-sound defaults to off and the error sound defaults to
            // on.
            preferencesSameSoundForBothPlayersSwitch.isChecked = preferences.getBoolean("SAME_SOUND_BOTH_PLAYERS", false)
            preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch.isChecked = preferences.getBoolean("ERROR_SOUND", true)

            setupSwitchListener(preferencesMovesSwitch, MovesToggleListener(preferencesTimer))

            setupSwitchListener(preferencesCheckAndCheckmateSwitch, CheckAndCheckmateToggleListener(preferencesTimer))

            // Inside binding.apply, this refers to the PreferencesBinding. The sound listeners
            // below receive the fragment through this@PreferencesFragment.
            setupSwitchListener(preferencesTenthsSwitch, TenthsToggleListener(preferencesTimer, this))

            setupSwitchListener(preferencesHundredthsSwitch, HundredthsToggleListener(preferencesTimer, this))

            setupSwitchListener(preferencesSameSoundForBothPlayersSwitch, SameSoundToggleListener(this@PreferencesFragment))

            setupSwitchListener(preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch, ErrorSoundToggleListener(this@PreferencesFragment))

            // Frames use the default click time filter
            preferencesMovesFrame.setOnSafeClickListener(body = MovesFrameClickListener(this))

            preferencesCheckAndCheckmateFrame.setOnSafeClickListener(body = CheckFrameClickListener(this))

            preferencesHideTenthsFrame.setOnSafeClickListener(body = HideTenthsFrameClickListener(this))

            preferencesHideHundredthsFrame.setOnSafeClickListener(body = HideHundredthsFrameClickListener(this))

            preferencesSameSoundForBothPlayersFrame.setOnSafeClickListener(body = SameSoundFrameClickListener(this))

            preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnFrame.setOnSafeClickListener(body = ErrorSoundFrameClickListener(this))
        }

        // Runs after the listeners are attached and binds the preview clock to the current
        // settings.
        setupTimer()
    }

    /**
     * Builds a PlayerTimer from the settings' initial time limits and delay, binds it to the
     * preview layout, and then shows the starting time. It is public so that other code holding
     * the fragment can rebuild the preview.
     */
    fun setupTimer() {
        binding!!.preferencesTimer.root.visibility = View.VISIBLE

        binding!!.preferencesTimer.run {
            val clockSettings = viewModel.clockSettings
            TimerBinder.bind(this, PlayerTimer(MainActivity.ChessTimer(clockSettings.initialTimeLimits, 10L), clockSettings.delayMillis, 1), clockSettings)

            TimerBinder.showStartTime(this, clockSettings.initialTimeLimits)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Wraps the boolean callback in a CheckedChangeListener that also receives this fragment, so
     * each switch reports its new checked state through one shared listener type.
     */
    fun setupSwitchListener(switchView: SwitchMaterial, action: (Boolean) -> Unit) {
        switchView.setOnCheckedChangeListener(CheckedChangeListener(action, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view tree and its listeners are let go with the view; onCreateView binds the next one.
        binding = null
    }
}
