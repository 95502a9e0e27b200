package giulio.di.maria.elralio;

import android.app.Application;

public final class BaseApplication extends Application {
    /**
     * Holds null until onCreate runs, so it must not be read before the application has been
     * created.
     */
    public static BaseApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings.Settings.sharedPreferences = settings.Settings.open();
    }

}
