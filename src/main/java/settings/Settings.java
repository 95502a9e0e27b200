package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.AppContext;

/** The app's SharedPreferences: one holder for every screen and setting. */
public abstract class Settings {
    /** Opened again by each new application (BaseApplication.onCreate), so it is always its own. */
    public static SharedPreferences sharedPreferences = open(AppContext.getBaseApplication());

    /**
     * The file name is fixed, so any Context of the app opens the same preferences file.
     */
    public static SharedPreferences open(Context context) {
        return context.getSharedPreferences("giulio.di.maria.elralio_preferences", Context.MODE_PRIVATE);
    }

    /** Player one's name, PLAYER_LABEL_1, or the default name. */
    public static final String playerOneName() {
        // The default applies only when the key is absent. It is read from resources on each call,
        // so it follows the current locale.
        return sharedPreferences.getString("PLAYER_LABEL_1", AppContext.getString(giulio.di.maria.elralio.R.string.player_one_name));
    }

    /** Player two's name, PLAYER_LABEL_2, or the default name. */
    public static final String playerTwoName() {
        return sharedPreferences.getString("PLAYER_LABEL_2", AppContext.getString(giulio.di.maria.elralio.R.string.player_two_name));
    }
}
