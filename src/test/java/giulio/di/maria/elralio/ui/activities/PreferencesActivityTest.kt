/*
 * Robolectric tests of the preferences screen opened from the clock. They cover switching tabs by
 * clicking their destination ids, and the UI switches stored in shared preferences, shown on the
 * preview card and then on the clock's card. They also check the preview outline against the
 * outline setting.
 */
package giulio.di.maria.elralio.ui.activities

import android.view.View
import androidx.navigation.Navigation
import app.preferences.UserPreferences
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.Settings

class PreferencesActivityTest : ClockPreferencesDriver() {

    @Test
    fun leftButtonOpensTheUiTabAndTheTabsSwitch() {
        val nav = Navigation.findNavController(openPreferences(), R.id.nav_host_fragment)
        assertEquals(R.id.uiPreferencesFragment, nav.currentDestination!!.id)
        // The loop ends on the start tab, so leaving it and coming back is covered too.
        for (tab in listOf(R.id.colorPreferencesFragment, R.id.soundPreferencesFragment, R.id.uiPreferencesFragment)) {
            click(tab)
            assertEquals(tab, nav.currentDestination!!.id)
        }
    }

    @Test
    fun uiSwitchesAreStoredShownOnThePreviewAndFollowedByTheClock() {
        openPreferences()
        val preview = tab<UIPreferencesFragment>().binding.previewCard
        click(R.id.prefs_ui_moves_switch)
        click(R.id.prefs_ui_player_name_row)
        // The default true makes these pass only when false was actually written, not when a key
        // is missing.
        assertFalse(Settings.sharedPreferences.getBoolean("MOVES", true))
        assertFalse(Settings.sharedPreferences.getBoolean(UserPreferences.NAME_BUTTON, true))
        assertEquals(View.GONE, preview.subtitle.visibility)
        assertEquals(View.GONE, preview.actionThree.visibility)

        // Back on the clock, player 1's card follows the same two settings as the preview.
        val card = backToClock().binding.timerOne
        assertEquals(View.GONE, card.subtitle.visibility)
        assertEquals(View.GONE, card.actionThree.visibility)
    }

    @Test
    fun previewIsOutlinedWhileTheOutlineSettingIsOn() {
        openPreferences()
        val preview = tab<UIPreferencesFragment>().binding.previewCard.cardTwo
        assertTrue(preview.strokeWidth > 0)
        click(R.id.prefs_ui_moves_switch)
        // With the moves setting now off the outline is still there, so the stroke does not follow
        // that setting.
        assertTrue(preview.strokeWidth > 0)
        click(R.id.prefs_ui_stroke_switch)
        click(R.id.prefs_ui_tenths_switch)
        assertEquals(0, preview.strokeWidth)
    }
}
