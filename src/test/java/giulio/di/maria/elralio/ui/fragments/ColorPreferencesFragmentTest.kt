/*
 * Robolectric tests of the colour tab of the preferences screen, using the shared driver to start
 * or open the preferences and go back to the clock. The background swatch is recoloured by finding
 * the colour picker inside the dialog and pressing its positive button, and the result is read
 * from shared preferences and from card colours. The tests also cover the reset dialog's two
 * answers, the switches that hide slot 2, and the tab's view being rebuilt.
 */
package giulio.di.maria.elralio.ui.fragments

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.google.android.material.card.MaterialCardView
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.activities.ClockPreferencesDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import settings.Settings
import settings.ThemeColors

class ColorPreferencesFragmentTest : ClockPreferencesDriver() {
    /**
     * The literal exceeds Int's range, so it is a Long; toInt keeps the same 32 bits as an opaque
     * ARGB colour.
     */
    private val green = 0xFF00AA00.toInt()

    /**
     * Depth-first search for the first ColorPickerView in the tree, or null if there is none.
     */
    private fun picker(view: View): ColorPickerView? = view as? ColorPickerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { picker(group.getChildAt(it)) } }

    /** Taps the selected slot's background swatch, picks [colour] in the dialog and confirms. */
    private fun pickBackground(colour: Int) {
        click(R.id.prefs_colors_background_card)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The `!!` fails the test if the dialog holds no picker.
        picker(dialog.window!!.decorView)!!.setColor(colour)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun answerResetDialog(button: Int) {
        click(R.id.prefs_slot_reset_1)
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun aColourChosenForASlotIsStoredAndTheClockCardUsesIt() {
        openPreferences()
        click(R.id.colorPreferencesFragment)
        // With slot 2 selected the colour goes to the inactive key. Without this tap, as in the
        // reset test, it goes to the active key.
        click(R.id.prefs_slot_button_2)
        pickBackground(green)
        assertEquals(green, Settings.sharedPreferences.getInt("TIMER_BACKGROUND_INACTIVE", 0))
        assertEquals(green, backToClock().binding.timerOne.cardTwo.cardBackgroundColor.defaultColor)
    }

    @Test
    fun resetAfterTheConfirmationRestoresTheDefaults() {
        startPreferences()
        click(R.id.colorPreferencesFragment)
        pickBackground(green)
        answerResetDialog(R.id.custom_dialog_negative_button)
        // The negative answer keeps the chosen colour.
        assertEquals(green, Settings.sharedPreferences.getInt("TIMER_BACKGROUND_ACTIVE", 0))
        answerResetDialog(R.id.custom_dialog_positive_button)
        // The positive answer restores the default both in storage and on the swatch.
        assertEquals(ThemeColors.DEFAULT_ACTIVE_BACKGROUND, Settings.sharedPreferences.getInt("TIMER_BACKGROUND_ACTIVE", 0))
        assertEquals(ThemeColors.DEFAULT_ACTIVE_BACKGROUND,
            view<MaterialCardView>(R.id.prefs_colors_background_card).cardBackgroundColor.defaultColor)
    }

    @Test
    fun eachSwitchHidesTheWaitingPlayersSlot() {
        startPreferences()
        click(R.id.colorPreferencesFragment)
        for ((switch, key) in listOf(R.id.prefs_colors_darker_switch to "DARKER_TOGGLE",
                R.id.prefs_colors_static_row to "STATIC_PLAYER_COLOR")) {
            // Each switch, turned on, stores true and hides slot 2; turned off again, it shows
            // slot 2.
            click(switch)
            assertTrue(Settings.sharedPreferences.getBoolean(key, false))
            assertEquals(View.GONE, view<View>(R.id.prefs_slot_card_2).visibility)
            click(switch)
            assertEquals(View.VISIBLE, view<View>(R.id.prefs_slot_card_2).visibility)
        }
    }

    @Test
    fun aViewCreatedAgainOnTheSameTabWorksOnItsOwnSlots() {
        startPreferences()
        click(R.id.colorPreferencesFragment)
        val colors = tab<ColorPreferencesFragment>()
        // Detaching and attaching the same fragment destroys and rebuilds its view; commitNow runs
        // each step at once. The switch must then act on the new view's slot card.
        colors.parentFragmentManager.beginTransaction().detach(colors).commitNow()
        colors.parentFragmentManager.beginTransaction().attach(colors).commitNow()
        idle()
        click(R.id.prefs_colors_darker_switch)
        assertEquals(View.GONE, view<View>(R.id.prefs_slot_card_2).visibility)
    }
}
