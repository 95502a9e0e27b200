package app.preferences;

import app.theme.ThemeUtils;
import settings.Settings;

/** The UI tab's switches that the code reads through getters (the clock reads them through Logger). */
public final class UserPreferences {
    /**
     * These strings are the stored preference keys. Renaming one leaves saved values unread, and
     * the getters fall back to their defaults.
     */
    public static final String ACTION_BUTTONS = "ACTION_BUTTONS";
    public static final String NAME_BUTTON = "NAME_BUTTON";
    public static final String ALTERNATIVE_STYLE = "ALTERNATIVE_STYLE";

    private UserPreferences() {}

    /** The check and checkmate buttons on the cards. */
    public static boolean isActionsShown() {
        return Settings.sharedPreferences.getBoolean(ACTION_BUTTONS, true);
    }

    /** The name button on the cards. */
    public static boolean isThirdActionShown() {
        return Settings.sharedPreferences.getBoolean(NAME_BUTTON, true);
    }

    /** The alternative style (red_rose font), only where it is offered. */
    public static boolean isCustomFont() {
        // isSupported is tested first, so below Android 8 the stored switch is never read and
        // false is returned.
        return ThemeUtils.isSupported() && Settings.sharedPreferences.getBoolean(ALTERNATIVE_STYLE, false);
    }
}
