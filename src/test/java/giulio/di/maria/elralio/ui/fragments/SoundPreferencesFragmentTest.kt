package giulio.di.maria.elralio.ui.fragments

import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import app.timers.TimerPresets
import app.timers.viewmodel.TimersViewModel
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.activities.ClockPreferencesDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppPreferences
import settings.Settings
import timer.SelectedTimer

class SoundPreferencesFragmentTest : ClockPreferencesDriver() {

    @Test
    fun soundSwitchesAndVolumeAreStoredAndTheClockFollowsThem() {
        openPreferences()
        click(R.id.soundPreferencesFragment)
        click(R.id.prefs_sound_error_row)
        click(R.id.prefs_sound_same_switch)
        view<SeekBar>(R.id.prefs_sound_app_volume_seekbar).progress = 40
        assertFalse(Settings.sharedPreferences.getBoolean("ERROR_SOUND", true))
        assertTrue(Settings.sharedPreferences.getBoolean("SAME_SOUND_BOTH_PLAYERS", false))
        assertEquals(40, AppPreferences.getAppVolume())

        val clock = backToClock().binding
        sounds()
        clock.timerOne.cardTwo.performClick() // player one ends a move
        idle(100)
        clock.timerOne.cardTwo.performClick() // again, out of turn: no error sound
        idle(100)
        clock.timerTwo.cardTwo.performClick() // player two ends a move: player one's sound
        idle(100)
        val played = sounds()
        assertEquals(listOf(R.raw.check, R.raw.check), played.map { it.sourceResId })
        assertEquals(0.4f, played.last().leftVolume, 0.001f)
    }

    @Test
    fun theAlmostOverWarningUsesTheSecondsChosenInThePicker() {
        runBlocking { // the one-minute timer (2 s delay) was chosen before
            TimersViewModel().loadTimers()
            TimersDatabase.getInstance(RuntimeEnvironment.getApplication()).timerDao()
                .setSelectedTimer(SelectedTimer(TimerPresets.presets[1].name))
        }
        openPreferences()
        click(R.id.soundPreferencesFragment)
        click(R.id.prefs_sound_almost_over_switch)
        click(R.id.prefs_sound_seconds_value)
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.picker_seconds)
        picker.value = 30
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 10, 30)
        dialog.findViewById<View>(R.id.picker_ok_button).performClick()
        idle()
        assertEquals("30", view<TextView>(R.id.prefs_sound_seconds_value).text.toString())
        assertEquals(30, Settings.sharedPreferences.getInt("SOUND_ALMOST_OVER_SECONDS", 0))

        val clock = backToClock().binding
        clock.timerOne.cardTwo.performClick()
        sounds()
        idle(31_000) // the delay, then 29 s of player two's minute
        assertFalse(sounds().any { it.sourceResId == R.raw.almost_over })
        idle(2_000)
        assertEquals(listOf(R.raw.almost_over), sounds().map { it.sourceResId })
    }

    @Test
    fun aStartAfterAStopLeavesOneVolumeSyncRunning() {
        startPreferences()
        click(R.id.soundPreferencesFragment)
        val sound = tab<SoundPreferencesFragment>()
        val first = sound.volumeJob!!
        prefs.pause().stop().restart().resume()
        idle()
        assertTrue(first.isCancelled)
        assertTrue(sound.volumeJob!!.isActive)
    }
}
