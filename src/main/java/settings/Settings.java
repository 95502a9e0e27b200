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

    /** Player 1's name (PLAYER_LABEL_1), the localized "Player 1" until one is set. */
    public static final String playerOneName() {
        return sharedPreferences.getString("PLAYER_LABEL_1", AppContext.getString(giulio.di.maria.elralio.R.string.player_one_name));
    }

    /** Player 2's name (PLAYER_LABEL_2), the localized "Player 2" until one is set. */
    public static final String playerTwoName() {
        return sharedPreferences.getString("PLAYER_LABEL_2", AppContext.getString(giulio.di.maria.elralio.R.string.player_two_name));
    }
}
