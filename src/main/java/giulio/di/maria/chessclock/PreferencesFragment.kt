package giulio.di.maria.chessclock

import android.content.SharedPreferences
import app.ui2.ScreenAwareFragment as BaseFragment
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.google.android.material.switchmaterial.SwitchMaterial
import f6.CheckedChangeListener
import f6.CheckAndCheckmateToggleListener
import f6.CheckFrameClickListener
import f6.ErrorSoundFrameClickListener
import f6.ErrorSoundToggleListener
import f6.HideHundredthsFrameClickListener
import f6.HideTenthsFrameClickListener
import f6.HundredthsToggleListener
import f6.MovesFrameClickListener
import f6.MovesToggleListener
import f6.SameSoundFrameClickListener
import f6.SameSoundToggleListener
import f6.TenthsToggleListener
import g6.PreferencesBinding
import giulio.di.maria.chessclock.google.R
import helpers.RatingSystemHelper
import app.media.AppContext as ResourceHelper
import utils.TimerPrefs as SettingsPreferences
import utils.setOnSafeClickListener as setOnClickEventTimeFilter
import f4.ViewUtils
import timers.PlayerTimer as TimerTick
import viewmodel.TimerViewModel as SettingsViewModel
import ui.TimerBinder

class PreferencesFragment : BaseFragment() {
    private var binding: PreferencesBinding? = null

    private val viewModel: SettingsViewModel by activityViewModels()

    private var isNavigatingUp: Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The flag makes only the first home press navigate back; later presses return false while
        // the back navigation is already under way, so the activity is not popped twice.
        val isFirstTime: Boolean = item.itemId == android.R.id.home && !isNavigatingUp
        if (isFirstTime) {
            isNavigatingUp = true
            (activity as androidx.activity.ComponentActivity?)?.onBackPressed()
        }
        // Returns true only when this press was handled here; other items and repeated home
        // presses fall through to default handling.
        return isFirstTime
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(
            R.layout.preferences_fragment_layout,
            container,
            false
        )

        val view = PreferencesBinding.bind(root)

        binding = view

        setHasOptionsMenu(true)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding!!.preferencesToolbar)
            binding!!.preferencesToolbar.setNavigationIcon(R.drawable.back_arrow)
            supportActionBar?.setTitle(R.string.back)
            // The back arrow is set as the toolbar's navigation icon, so the default home-as-up
            // indicator stays off to avoid drawing a second arrow.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        // Sensor rotation is turned off while this screen is shown, so the preview timer keeps the
        // same layout.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        binding!!.apply {
            // The rating panel is hidden unless the rating system is enabled for this screen; its
            // layout listener is attached only when the screen was opened from a notification.
            if(RatingSystemHelper.isDone("PreferencesFragment"))
                with(
                    RatingSystemHelper(activity as MainActivity, viewModel, preferencesRatingSystem, RatingSystemHelper.isDone("PreferencesFragment"))
                ) {
                    if(viewModel.isOpenFromNotification)
                        start()
                }
            else preferencesRatingSystem.root.visibility = View.GONE

            preferencesTimer.apply {
                // The stage markers show only when the clock settings define stages; a null stages
                // value hides all three.
                ViewUtils.showIf(stage1Image, viewModel.clockSettings.stage1 != null)

                ViewUtils.showIf(stage2Image, viewModel.clockSettings.stage1 != null)

                ViewUtils.showIf(stage3Image, viewModel.clockSettings.stage1 != null)

                delayPlayer.text = ResourceHelper.getString(R.string.delay_name) + ": XX"

                // Each switch state is read from the stored settings before its listener is
                // attached, so the initial assignment does not fire a toggle callback.
                preferencesMovesSwitch.isChecked = SettingsPreferences.isMovesEnabled()
                ViewUtils.setVisibleIf(movesPlayer, SettingsPreferences.isMovesEnabled())

                movesPlayer.text = ResourceHelper.getString(R.string.moves) + ": XX"

                preferencesCheckAndCheckmateSwitch.isChecked = SettingsPreferences.getCheckAndCheckmate()

                ViewUtils.setVisibleIf(check, SettingsPreferences.getCheckAndCheckmate())
                ViewUtils.setVisibleIf(checkmate, SettingsPreferences.getCheckAndCheckmate())
                ViewUtils.setVisibleIf(clockDeciseconds, SettingsPreferences.isDecisecondsEnabled())
            }

            preferencesTenthsSwitch.isChecked = SettingsPreferences.isDecisecondsEnabled()

            preferencesHundredthsSwitch.isChecked = SettingsPreferences.isHundredthsEnabled()

            val preferences: SharedPreferences = SettingsPreferences.preferences
            // Missing keys default to off for the shared sound and on for the error sound.
            preferencesSameSoundForBothPlayersSwitch.isChecked = preferences.getBoolean("SAME_SOUND_BOTH_PLAYERS", false)
            preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch.isChecked = preferences.getBoolean("ERROR_SOUND", true)

            setupSwitchListener(preferencesMovesSwitch, MovesToggleListener(preferencesTimer))

            setupSwitchListener(preferencesCheckAndCheckmateSwitch, CheckAndCheckmateToggleListener(preferencesTimer))

            setupSwitchListener(preferencesTenthsSwitch, TenthsToggleListener(preferencesTimer, this))

            setupSwitchListener(preferencesHundredthsSwitch, HundredthsToggleListener(preferencesTimer, this))

            setupSwitchListener(preferencesSameSoundForBothPlayersSwitch, SameSoundToggleListener(this@PreferencesFragment))

            setupSwitchListener(preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch, ErrorSoundToggleListener(this@PreferencesFragment))

            // Frames use the default click time filter
            preferencesMovesFrame.setOnClickEventTimeFilter(body = MovesFrameClickListener(this))

            preferencesCheckAndCheckmateFrame.setOnClickEventTimeFilter(body = CheckFrameClickListener(this))

            preferencesHideTenthsFrame.setOnClickEventTimeFilter(body = HideTenthsFrameClickListener(this))

            preferencesHideHundredthsFrame.setOnClickEventTimeFilter(body = HideHundredthsFrameClickListener(this))

            preferencesSameSoundForBothPlayersFrame.setOnClickEventTimeFilter(body = SameSoundFrameClickListener(this))

            preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnFrame.setOnClickEventTimeFilter(body = ErrorSoundFrameClickListener(this))
        }

        // The preview timer is built after the visibility of the moves, check and tenths views has
        // been set from the stored settings.
        setupTimer()
    }

    fun getClockSettings() = viewModel.clockSettings

    fun setupTimer() {
        binding!!.preferencesTimer.root.visibility = View.VISIBLE

        binding!!.preferencesTimer.run {
            val cs = getClockSettings()
            // The preview uses a timer built from the initial time limits with an interval of 10,
            // so the display starts from the configured starting times.
            TimerBinder.bind(this, TimerTick(MainActivity.ChessTimer(cs.initialTimeLimits, 10L), cs.delayMillis, 1), getClockSettings())

            TimerBinder.showStartTime(this, getClockSettings().initialTimeLimits)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Every switch goes through CheckedChangeListener, so all toggles share the same handling with
     * this fragment.
     */
    fun setupSwitchListener(sw: SwitchMaterial, action: (Boolean) -> Unit) {
        sw.setOnCheckedChangeListener(CheckedChangeListener(action, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view tree and its listeners are let go with the view; onCreateView binds the next one.
        binding = null
    }
}
