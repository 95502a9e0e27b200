package helpers

import panels.FischerMovesBinding
import settings.Settings

/** Small helpers of the add-timer screen. */
object Utils {
    /** Shows the move from which a Fischer increment counts (the "starting from" row). */
    @JvmStatic
    fun setFischerMoves(panel: FischerMovesBinding, moves: Int) {
        // Shown as plain decimal digits with no locale formatting, so 12 shows as "12".
        panel.movesText.text = moves.toString()
    }

    /** True once a player has been given a name of their own (the clock's rename dialog). */
    @JvmStatic
    fun hasPlayerNames(): Boolean =
        Settings.sharedPreferences.contains("PLAYER_LABEL_1") || Settings.sharedPreferences.contains("PLAYER_LABEL_2")
}
