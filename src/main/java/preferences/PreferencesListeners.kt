/*
 * Holds the preferences screen's listeners. Each switch action stores its new state as a boolean
 * in TimerPrefs.preferences and updates the sample timer card to match. Each frame listener only
 * toggles its switch, which fires that switch's checked-change listener, so a tap on the frame and
 * a tap on the switch take the same path. The tenths and hundredths actions also set each other's
 * switch.
 */
package preferences

import android.view.View
import android.widget.CompoundButton
import databinding.TimerCardBinding
import databinding.PreferencesBinding
import giulio.di.maria.chessclock.PreferencesFragment
import utils.TimerPrefs

// Switch and frame listeners of the older preferences screen (giulio.di.maria.chessclock.PreferencesFragment).

private fun save(key: String, value: Boolean) = TimerPrefs.preferences.edit().putBoolean(key, value).apply()

/**
 * INVISIBLE rather than GONE keeps the view's space, so the sample card's layout does not shift
 * when a part is hidden.
 */
private fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Hands a switch's new state to its action. */
class CheckedChangeListener(
    private val action: (Boolean) -> Unit,
    private val fragment: PreferencesFragment
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Only the new state is passed on; the switch itself is not.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = action(isChecked)
}

class MovesToggleListener(private val card: TimerCardBinding) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        save("MOVES", checked)
        card.movesPlayer.visibleIf(checked)
    }
}

class CheckAndCheckmateToggleListener(private val card: TimerCardBinding) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        save("CHECK_AND_CHECKMATE", checked)
        card.check.visibleIf(checked)
        card.checkmate.visibleIf(checked)
    }
}

/** Tenths off also turns hundredths off, since hundredths are shown in the tenths field. */
class TenthsToggleListener(private val card: TimerCardBinding, private val binding: PreferencesBinding) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        save("TENTH", checked)
        card.clockDeciseconds.visibleIf(checked)
        // Unchecking hundredths runs its listener, which saves HUNTH as false and shows one digit.
        // If hundredths is already off, nothing fires, because CompoundButton notifies only on a
        // change.
        if (!checked) binding.preferencesHundredthsSwitch.isChecked = false
    }
}

/** Hundredths on also turns tenths on. */
class HundredthsToggleListener(private val card: TimerCardBinding, private val binding: PreferencesBinding) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        save("HUNTH", checked)
        // Checking tenths runs its listener, which saves TENTH and shows the field. There is no
        // loop, because the tenths listener touches hundredths only when tenths is turned off.
        if (checked) binding.preferencesTenthsSwitch.isChecked = true
        // Shows two digits with hundredths and one digit with tenths only.
        card.clockDeciseconds.text = if (checked) "00" else "0"
    }
}

class SameSoundToggleListener(private val fragment: PreferencesFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = save("SAME_SOUND_BOTH_PLAYERS", checked)
}

class ErrorSoundToggleListener(private val fragment: PreferencesFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = save("ERROR_SOUND", checked)
}

// A tap on a switch's frame toggles the switch.

class MovesFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    /**
     * toggle flips the checked state, which fires the switch's OnCheckedChangeListener, so the
     * save and the card update happen there.
     */
    override fun invoke(view: View) = binding.preferencesMovesSwitch.toggle()
}

class CheckFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    override fun invoke(view: View) = binding.preferencesCheckAndCheckmateSwitch.toggle()
}

class HideTenthsFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    override fun invoke(view: View) = binding.preferencesTenthsSwitch.toggle()
}

class HideHundredthsFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    override fun invoke(view: View) = binding.preferencesHundredthsSwitch.toggle()
}

class SameSoundFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    override fun invoke(view: View) = binding.preferencesSameSoundForBothPlayersSwitch.toggle()
}

class ErrorSoundFrameClickListener(private val binding: PreferencesBinding) : (View) -> Unit {
    override fun invoke(view: View) = binding.preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch.toggle()
}
