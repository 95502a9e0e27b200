package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.AppContext;

/** The app's SharedPreferences: one holder for every screen and setting. */
public abstract class Settings {
    public static final SharedPreferences sharedPreferences = AppContext.getBaseApplication()
            .getSharedPreferences("giulio.di.maria.elralio_preferences", Context.MODE_PRIVATE);

    /** The app's sound volume in percent, 100 unless the Sound tab set another. */
    public static final int getAppVolume() {
        return sharedPreferences.getInt("APP_VOLUME", 100);
    }
}
