package app.media;

import android.graphics.Color;

/**
 * Values are read once at class load through AppPreferences.getColor, so they do not follow later
 * theme or preference changes.
 */
public abstract class ResourceIds {
    /**
     * These two grays are parsed from fixed literals and never depend on resources.
     */
    public final static int lightGrayColor = Color.parseColor("#ababab");
    public final static int darkGrayColor = Color.parseColor("#545454");
    public final static int accentColor = AppContext.getColor(2131034889);
    public final static int primaryColor = AppContext.getColor(2131034898);
    public final static int transparentColor = AppContext.getColor(17170453);
    public final static int dividerColor = AppContext.getColor(2131034919);
    public final static int backgroundColor = AppContext.getColor(2131034149);

    // looked up, but the value is not kept
    static {
        AppContext.getColor(2131034918);
    }

    /**
     * Despite the Dimen names, these values go through getColor like the colors above, not through
     * a dimension lookup.
     */
    public final static int buttonHeightDimen = AppContext.getColor(2131034145);

    // looked up, but the value is not kept
    static {
        AppContext.getColor(2131034148);
    }

    public final static int buttonMarginDimen = AppContext.getColor(2131034905);
    public final static int clockTextSizeDimen = AppContext.getColor(2131034908);
    public final static int titleTextSizeDimen = AppContext.getColor(2131034165);
    public final static int iconSizeDimen = AppContext.getColor(2131034232);
    public final static int paddingSmallDimen = AppContext.getColor(2131034140);
    public final static int paddingMediumDimen = AppContext.getColor(2131034139);
    public final static int cornerRadiusLightDimen = AppContext.getColor(2131034168);
    public final static int cornerRadiusDarkDimen = AppContext.getColor(2131034167);
    public final static int elevationLightDimen = AppContext.getColor(2131034170);
    public final static int elevationDarkDimen = AppContext.getColor(2131034169);
    /**
     * The Alt entries reuse the same ids as the entries above and so hold identical values.
     */
    public final static int elevationAltDimen = AppContext.getColor(2131034170);
    public final static int elevationAltDarkDimen = AppContext.getColor(2131034169);
    public final static int cornerRadiusAltDimen = AppContext.getColor(2131034168);
    public final static int cornerRadiusAltDarkDimen = AppContext.getColor(2131034167);
}
