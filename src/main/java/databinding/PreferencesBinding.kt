/*
 * Binds the older preferences screen, and the start button's text and end view, by looking every
 * view up by id at construction. Nested cards reuse the rating card and timer card bindings, so
 * their ids are searched only inside their own container. The bind functions just call the
 * constructors and inflate nothing.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import giulio.di.maria.elralio.R

/** View binding of res/layout/preferences_fragment_layout.xml, the older preferences screen. */
class PreferencesBinding(val root: View) {
    val preferencesToolbar: Toolbar = root.findViewById(R.id.preferences_toolbar)
    /**
     * A container missing from the layout fails here, before any of its children are looked up.
     */
    val preferencesRatingSystem = ChesstimersRatingSystemBinding(root.findViewById(R.id.preferences_rating_system))
    val preferencesTimer = TimerCardBinding(root.findViewById(R.id.preferences_timer))
    /**
     * Each switch has a frame of matching name among the properties further down; the binding
     * keeps both and does not link them.
     */
    val preferencesMovesSwitch: SwitchMaterial = root.findViewById(R.id.preferences_moves_switch)
    val preferencesCheckAndCheckmateSwitch: SwitchMaterial = root.findViewById(R.id.preferences_check_and_checkmate_switch)
    val preferencesTenthsSwitch: SwitchMaterial = root.findViewById(R.id.preferences_tenths_switch)
    val preferencesHundredthsSwitch: SwitchMaterial = root.findViewById(R.id.preferences_hundredths_switch)
    val preferencesSameSoundForBothPlayersSwitch: SwitchMaterial = root.findViewById(R.id.preferences_same_sound_for_both_players_switch)
    val preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnSwitch: SwitchMaterial = root.findViewById(R.id.preferences_error_sound_when_player_is_clicking_out_of_his_turn_switch)
    val preferencesMovesFrame: View = root.findViewById(R.id.preferences_moves_frame)
    val preferencesCheckAndCheckmateFrame: View = root.findViewById(R.id.preferences_check_and_checkmate_frame)
    val preferencesHideTenthsFrame: View = root.findViewById(R.id.preferences_hide_tenths_frame)
    val preferencesHideHundredthsFrame: View = root.findViewById(R.id.preferences_hide_hundredths_frame)
    val preferencesSameSoundForBothPlayersFrame: View = root.findViewById(R.id.preferences_same_sound_for_both_players_frame)
    val preferencesErrorSoundWhenPlayerIsClickingOutOfHisTurnFrame: View = root.findViewById(R.id.preferences_error_sound_when_player_is_clicking_out_of_his_turn_frame)

    companion object {
        fun bind(view: View) = PreferencesBinding(view)
    }
}

/** View binding of res/layout/start_button_layout.xml as the older StartButtonFab reads it. */
class StartButtonFabBinding(val root: View) {
    val text: TextView = root.findViewById(R.id.text)
    /**
     * The fab property is the view with id end; text and fab must both exist under root or
     * construction fails.
     */
    val fab: View = root.findViewById(R.id.end)

    companion object {
        fun bind(view: View) = StartButtonFabBinding(view)
    }
}
