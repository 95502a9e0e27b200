/*
 * Exposes color ints as static constants and resolves them during class initialization. The first
 * touch of any field here initializes AppContext too, which needs the application instance. Field
 * initializers and static blocks run in their textual order, so a missing resource id fails the
 * whole class load.
 */
package app.media;

import android.graphics.Color;

import giulio.di.maria.elralio.R;

/**
 * Values are read once at class load through AppContext.getColor, so they do not follow later
 * theme or preference changes.
 */
public abstract class ResourceIds {
    /**
     * The two gray values are parsed from literal strings, not from resources, so they stay fixed
     * whatever resources the app ships.
     */
    public final static int lightGrayColor = Color.parseColor("#ababab");
    public final static int darkGrayColor = Color.parseColor("#545454");
    public final static int accentColor = AppContext.getColor(R.color.accent_color);
    public final static int primaryColor = AppContext.getColor(R.color.primary_color);
    public final static int holoGreenDarkColor = AppContext.getColor(android.R.color.holo_green_dark);
    public final static int settingsActionBarColor = AppContext.getColor(R.color.settingsactionbar);
    public final static int backgroundColor = AppContext.getColor(R.color.background_color);

    // looked up, but the value is not kept
    static {
        // The call still throws if the id does not resolve, even though the result is discarded.
        AppContext.getColor(R.color.divider_variant_color);
    }

    public final static int buttonHeightColor = AppContext.getColor(R.color.button_height_color);

    // looked up, but the value is not kept
    static {
        AppContext.getColor(R.color.background_variant_color);
    }

    public final static int redColor = AppContext.getColor(R.color.red);
    public final static int preferencesBackgroundColor = AppContext.getColor(R.color.preferences_background_color);
    public final static int titleTextSizeColor = AppContext.getColor(R.color.title_text_size_color);
    public final static int iconSizeColor = AppContext.getColor(R.color.icon_size_color);
    public final static int paddingSmallColor = AppContext.getColor(R.color.padding_small_color);
    public final static int paddingMediumColor = AppContext.getColor(R.color.padding_medium_color);
    public final static int cornerRadiusLightColor = AppContext.getColor(R.color.corner_radius_light_color);
    public final static int cornerRadiusDarkColor = AppContext.getColor(R.color.corner_radius_dark_color);
    public final static int elevationLightColor = AppContext.getColor(R.color.elevation_light_color);
    public final static int elevationDarkColor = AppContext.getColor(R.color.elevation_dark_color);
    /**
     * This reads the same resource as elevationLightColor, so both fields always hold the same
     * value, and the three Alt fields below pair up in the same way.
     */
    public final static int elevationLightAltColor = AppContext.getColor(R.color.elevation_light_color);
    public final static int elevationDarkAltColor = AppContext.getColor(R.color.elevation_dark_color);
    public final static int cornerRadiusLightAltColor = AppContext.getColor(R.color.corner_radius_light_color);
    public final static int cornerRadiusDarkAltColor = AppContext.getColor(R.color.corner_radius_dark_color);
}
