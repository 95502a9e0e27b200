package settings;

/** The preference tabs' helpers: the app's sound volume and the Colors tab's colour slots (stored in Settings.sharedPreferences). */
public final class AppPreferences {
    private AppPreferences() {}

    /** The app's sound volume in percent, 100 unless the Sound tab set another. */
    public static final int getAppVolume() {
        // Falls back to 100 only when the key is absent.
        return Settings.sharedPreferences.getInt("APP_VOLUME", 100);
    }

    /** Stores the app's sound volume in percent (the Sound tab's slider and mute icon). */
    public static final void setAppVolume(int volume) {
        // Stored as given with apply(); nothing here limits it to 0–100.
        Settings.sharedPreferences.edit().putInt("APP_VOLUME", volume).apply();
    }

    /** The slot that the "darker" and "static player colour" switches hide: the waiting player's. */
    public static final app.ui.animation.InactiveSlot findSlot(java.util.List<?> entries) {
        // The first InactiveSlot in list order wins, and a list without one throws.
        for (Object entry : entries) {
            if (entry instanceof app.ui.animation.InactiveSlot) {
                return (app.ui.animation.InactiveSlot) entry;
            }
        }
        throw new java.util.NoSuchElementException("No inactive colour slot");
    }

    /** Reloads every colour slot from the preferences (names included). */
    public static final void reload(java.util.List<?> entries) {
        // Every entry must be a SlotItem, or the cast throws ClassCastException.
        for (Object entry : entries) {
            ((slots.SlotItem) entry).refresh();
        }
    }

    /** Reloads every slot and marks on its card whether it is the selected one. */
    public static final void resetEntries(java.util.List<?> entries) {
        // Reload first, so each card's stored colours are current before its selection is marked.
        reload(entries);
        for (Object entry : entries) {
            slots.SlotItem slot = (slots.SlotItem) entry;
            slot.card.setStateSelected(slot.expanded);
        }
    }

    /**
     * Paints each slot card in its colours and spreads the shown slots: a hidden slot's space leaves
     * the row with it, and the leading space stays while any slot shows.
     */
    public static final void bindSpacer(java.util.List<?> entries, android.widget.Space leadingSpace) {
        boolean hidden = ThemeColors.isDarkTheme() || ThemeColors.usesPlayerColors();
        for (Object entry : entries) {
            slots.SlotItem slot = (slots.SlotItem) entry;
            slot.card.setCardBackgroundColor(slot.primaryColor());
            slot.content.setTextColor(slot.primaryHighlight());
            // Only the inactive slot can hide. Example: with DARKER_TOGGLE on, ACTIVE and LOSER
            // keep their space and INACTIVE's goes.
            boolean shown = !(hidden && slot instanceof app.ui.animation.InactiveSlot);
            slot.space.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if (leadingSpace != null) {
            // Only an empty list hides it. A list whose every slot is hidden keeps it.
            leadingSpace.setVisibility(entries.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
