package app.theme;

import android.os.Build;

/** Whether the alternative style is offered: font resources load natively from Android 8. */
public final class ThemeUtils {
    private ThemeUtils() {}

    public static boolean isSupported() {
        // O is API 26, so API 25 and below return false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
