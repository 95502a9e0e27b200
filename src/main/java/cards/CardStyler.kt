package cards

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import app.binding.CardLayoutBinding
import app.media.AppContext
import app.preferences.UserPreferences
import app.timers.PlayerTimer
import display.EdgeToEdge
import giulio.di.maria.elralio.R
import settings.Settings
import settings.ThemeColors
import timer.ChessTimer
import timer.Increment
import utils.opaque
import utils.resolveColor
import java.util.Locale

/**
 * Draws a player's card: the time (m:ss in titleThree, the fraction in titleOne), the moves, the
 * delay, the FIDE stage markers and the colours.
 */
object CardStyler {

    /** Redraws one card from its timer: active is the player to move, paused a game not yet begun. */
    @JvmStatic
    fun updateTimer(
        card: CardLayoutBinding, timer: PlayerTimer, selectedTimer: ChessTimer,
        active: Boolean, paused: Boolean, reset: Boolean
    ) {
        val countdown = timer.countdown
        // On reset the full time shows; otherwise the last ticked value shows, falling back to the
        // full time before the first tick.
        showTotalTime(card, if (reset) countdown.time else countdown.remaining.value ?: countdown.time)
        // Moves read as 0 on reset, and before any move is counted.
        showMoves(card, if (reset) 0 else timer.moveCount.value ?: 0)
        val delay = timer.increment
        card.titleTwo.visibility = if (delay.isDelay) View.VISIBLE else View.GONE
        // The integer division truncates, so an interval of 2500 shows as "2".
        card.titleTwo.text = String.format(Locale.getDefault(), "%d", delay.incrementInterval / 1000)
        // The waiting card's colours come from the stored preferences, with the ThemeColors
        // defaults until one is stored.
        val background = if (active) ThemeColors.activeBackground()
            else Settings.sharedPreferences.getInt("TIMER_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BACKGROUND)
        val buttons = if (active) ThemeColors.activeButtonBackground()
            else Settings.sharedPreferences.getInt("BUTTONS_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BUTTONS)
        // Each text colour is derived from its own background, for the card and for the buttons
        // separately.
        styleCard(card, background, textOn(background), selectedTimer, timer)
        styleButtons(card, buttons, textOn(buttons))
        styleTitle(card.titleOne)
        // The player to move is outlined while the UI tab's outline switch is on.
        val outlined = active && Settings.sharedPreferences.getBoolean("STROKE_FOR_SELECTABLE_PLAYER", true)
        card.cardTwo.strokeWidth = if (outlined) EdgeToEdge.dpToPx(8).toInt() else 0
        // Only the first two actions are locked while paused; actionThree stays enabled.
        card.actionOne.isEnabled = !paused
        card.actionTwo.isEnabled = !paused
        // The UI tab's edit-button (EDIT) and name-button switches.
        card.menuButton.visibility = if (Settings.sharedPreferences.getBoolean("EDIT", false)) View.VISIBLE else View.GONE
        card.actionThree.visibility = if (UserPreferences.isThirdActionShown()) View.VISIBLE else View.GONE
    }

    /** Card background, text colours and, for FIDE timers, the stage markers of [player]. */
    @JvmStatic
    fun styleCard(binding: CardLayoutBinding, backgroundColor: Int, textColor: Int, selectedTimer: ChessTimer, player: PlayerTimer) {
        binding.cardTwo.setCardBackgroundColor(backgroundColor)
        for (text in listOf(binding.titleOne, binding.titleTwo, binding.titleThree, binding.subtitle)) {
            text.setTextColor(textColor)
        }
        val moves = player.moveCount.value ?: 0
        val stage1 = selectedTimer.stage1
        val stage2 = selectedTimer.stage2
        val markers = listOf(
            binding.iconTwo to true,
            binding.iconThree to (stage1 != null && moves >= stage1.moves),
            binding.iconFour to (stage1 != null && stage2 != null && moves >= stage1.moves + stage2.moves)
        )
        markers.forEachIndexed { index, (icon, reached) ->
            val shown = selectedTimer.isFide && (index < 2 || selectedTimer.stage3 != null)
            icon.visibility = if (shown) View.VISIBLE else View.GONE
            icon.imageTintList = ColorStateList.valueOf(textColor)
            // Unreached markers stay visible at 30 % opacity.
            icon.alpha = if (reached) 1f else 0.3f
        }
    }

    /** Colours of the check, checkmate and name buttons, and of the menu button. */
    @JvmStatic
    fun styleButtons(binding: CardLayoutBinding, backgroundColor: Int, textColor: Int) {
        for (button in listOf(binding.actionOne, binding.actionTwo, binding.actionThree)) {
            button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            button.setTextColor(textColor)
        }
        binding.menuButton.imageTintList = ColorStateList.valueOf(backgroundColor)
    }

    /** The fraction of a second shows only with TENTH on. */
    @JvmStatic
    fun styleTitle(fraction: TextView) {
        fraction.visibility = if (Settings.sharedPreferences.getBoolean("TENTH", true)) View.VISIBLE else View.GONE
    }

    /** Writes [millis] into the card: h:mm:ss or m:ss, then tenths (or hundredths with HUNTH). */
    @JvmStatic
    fun showTotalTime(card: CardLayoutBinding, millis: Long) {
        // For example, 3_723_450 ms gives 1 h, 2 min and 3 s, shown as "1:02:03".
        val hours = millis / 3_600_000
        val minutes = millis / 60_000 % 60
        val seconds = millis / 1000 % 60
        // The hours field appears only from one hour up; below that, minutes are not zero-padded.
        card.titleThree.text = if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
        }
        // With HUNTH on, the last three digits give hundredths padded to two ("45" for 450 ms);
        // with it off, tenths as one digit ("4").
        card.titleOne.text = if (Settings.sharedPreferences.getBoolean("HUNTH", true)) {
            String.format(Locale.getDefault(), "%02d", millis % 1000 / 10)
        } else {
            (millis % 1000 / 100).toString()
        }
    }

    /** "Moves: n", shown with MOVES on. */
    @JvmStatic
    fun showMoves(card: CardLayoutBinding, count: Int) {
        card.subtitle.text = AppContext.getString(R.string.moves) + ": " + count
        card.subtitle.visibility = if (Settings.sharedPreferences.getBoolean("MOVES", true)) View.VISIBLE else View.GONE
    }

    /** Sets [text] where the view shows none yet. */
    @JvmStatic
    fun applyTextStyle(view: TextView, text: CharSequence) {
        // Blank means null, empty or only whitespace, so text already set is never overwritten.
        if (view.text.isNullOrBlank()) view.text = text
    }

    /** The increment's kind, as the timer list names it; empty without an increment. */
    @JvmStatic
    fun incrementLabel(increment: Increment): String = when {
        // Without an interval the type is ignored; any type other than 0 or 1 is labelled Fischer.
        !increment.hasInterval -> ""
        increment.type == 0 -> AppContext.getString(R.string.delay_name)
        increment.type == 1 -> AppContext.getString(R.string.bronstein_name)
        else -> AppContext.getString(R.string.fischer_name)
    }

    /** The name button's text before a name is set. */
    @JvmStatic
    fun defaultText(): String = AppContext.getString(giulio.di.maria.elralio.R.string.player_name_hint)

    private fun textOn(color: Int) = opaque(color).resolveColor()
}
