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
    public final static int holoGreenDarkColor = AppContext.getColor(17170453);
    public final static int settingsActionBarColor = AppContext.getColor(2131034919);
    public final static int backgroundColor = AppContext.getColor(2131034149);

    // looked up, but the value is not kept
    static {
        AppContext.getColor(2131034918);
    }

    public final static int buttonHeightColor = AppContext.getColor(2131034145);

    // looked up, but the value is not kept
    static {
        AppContext.getColor(2131034148);
    }

    public final static int redColor = AppContext.getColor(2131034905);
    public final static int preferencesBackgroundColor = AppContext.getColor(2131034908);
    public final static int titleTextSizeColor = AppContext.getColor(2131034165);
    public final static int iconSizeColor = AppContext.getColor(2131034232);
    public final static int paddingSmallColor = AppContext.getColor(2131034140);
    public final static int paddingMediumColor = AppContext.getColor(2131034139);
    public final static int cornerRadiusLightColor = AppContext.getColor(2131034168);
    public final static int cornerRadiusDarkColor = AppContext.getColor(2131034167);
    public final static int elevationLightColor = AppContext.getColor(2131034170);
    public final static int elevationDarkColor = AppContext.getColor(2131034169);
    /**
     * The Alt entries reuse the same ids as the entries above and so hold identical values.
     */
    public final static int elevationLightAltColor = AppContext.getColor(2131034170);
    public final static int elevationDarkAltColor = AppContext.getColor(2131034169);
    public final static int cornerRadiusLightAltColor = AppContext.getColor(2131034168);
    public final static int cornerRadiusDarkAltColor = AppContext.getColor(2131034167);
}
