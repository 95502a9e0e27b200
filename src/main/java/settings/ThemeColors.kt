package settings

import app.media.AppContext
import giulio.di.maria.elralio.R
import utils.resolveColor

/**
 * The clock's card colours from the Colors tab. Slots ACTIVE, INACTIVE and LOSER hold a card
 * colour (TIMER_BACKGROUND_<slot>) and a buttons colour (BUTTONS_BACKGROUND_<slot>); text colours
 * are the readable contrast of each. With STATIC_PLAYER_COLOR the ACTIVE slot is player 1's colour
 * and the LOSER slot player 2's; DARKER_TOGGLE dims the waiting card from the active colour.
 */
object ThemeColors {
    /**
     * Defaults are read once, when ThemeColors is first used, and later configuration changes do
     * not update them.
     */
    @JvmField val DEFAULT_ACTIVE_BACKGROUND = AppContext.getColor(R.color.timer_background_active)
    @JvmField val DEFAULT_INACTIVE_BACKGROUND = AppContext.getColor(R.color.timer_background_inactive)
    @JvmField val DEFAULT_ACTIVE_BUTTONS = AppContext.getColor(R.color.buttons_background_active)
    @JvmField val DEFAULT_INACTIVE_BUTTONS = AppContext.getColor(R.color.buttons_background_inactive)
    @JvmField val DEFAULT_LOSER_BACKGROUND = AppContext.getColor(R.color.timer_background_loser)
    @JvmField val DEFAULT_LOSER_BUTTONS = AppContext.getColor(R.color.buttons_background_loser)
    @JvmField val background = AppContext.getColor(R.color.background_color)

    /**
     * Colours are stored as ARGB ints, and an absent key gives the default.
     */
    private fun get(key: String, default: Int) = Settings.sharedPreferences.getInt(key, default)

    @JvmStatic fun usesPlayerColors() = Settings.sharedPreferences.getBoolean("STATIC_PLAYER_COLOR", false)
    @JvmStatic fun isDarkTheme() = Settings.sharedPreferences.getBoolean("DARKER_TOGGLE", false)

    @JvmStatic fun activeBackground() = get("TIMER_BACKGROUND_ACTIVE", DEFAULT_ACTIVE_BACKGROUND)
    /**
     * Text colours are derived on every call, so they follow the stored background at once.
     */
    @JvmStatic fun activeText() = activeBackground().resolveColor()
    @JvmStatic fun activeButtonBackground() = get("BUTTONS_BACKGROUND_ACTIVE", DEFAULT_ACTIVE_BUTTONS)
    @JvmStatic fun activeButtonText() = activeButtonBackground().resolveColor()

    /**
     * Player one reuses the ACTIVE keys and player two the LOSER keys, the same keys SlotItem
     * edits. Renaming one side breaks the link.
     */
    @JvmStatic fun playerOneBackground() = activeBackground()
    @JvmStatic fun playerOneText() = activeText()
    @JvmStatic fun playerOneButtonBackground() = activeButtonBackground()
    @JvmStatic fun playerOneButtonText() = activeButtonText()
    @JvmStatic fun playerTwoBackground() = get("TIMER_BACKGROUND_LOSER", DEFAULT_LOSER_BACKGROUND)
    @JvmStatic fun playerTwoText() = playerTwoBackground().resolveColor()
    @JvmStatic fun playerTwoButtonBackground() = get("BUTTONS_BACKGROUND_LOSER", DEFAULT_LOSER_BUTTONS)
    @JvmStatic fun playerTwoButtonText() = playerTwoButtonBackground().resolveColor()
}
