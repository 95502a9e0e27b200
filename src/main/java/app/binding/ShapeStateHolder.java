package app.binding;

/**
 * View binding of the Colors preferences tab (layout fragment_preferences_colors): the fragment
 * fills the untyped fields, and readers cast each back to its view type.
 */
public final class ShapeStateHolder {
    public Object root;
    public Object controls;
    public Object preferencesColorsBackgroundButton;
    public Object primaryColorRow;
    public Object preferencesColorsAccentButton;
    public Object secondaryColorRow;
    public Object preview;
    public Object firstOptionRow;
    public Object firstSwitch;
    public Object scrollView;
    public Object secondOptionRow;
    public Object secondSwitch;

    // Leaves every view unset; the fragment fills them in after construction.
    public ShapeStateHolder(int i) {}
}
