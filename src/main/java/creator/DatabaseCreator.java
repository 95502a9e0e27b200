package creator;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import giulio.di.maria.elralio.timersdata.table.TimersDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app branch (mode 3) of the lambda group functions.OneArgFunction: builds the timers database for the
 * singleton holder of TimersDatabase.
 */
public final class DatabaseCreator implements Function1<Context, TimersDatabase> {
    public final int q;

    public DatabaseCreator(int mode) {
        this.q = mode;
    }

    @Override
    public final TimersDatabase invoke(Context o) {
        switch (this.q) {
            case 3: {
                Context context = (Context) o;
                Intrinsics.checkNotNullParameter(context, "it");
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The database is always built from the application context, not the context
                // passed in, and is named "chess_timers.db".
                RoomDatabase.Builder<TimersDatabase> o_ = Room.databaseBuilder(applicationContext, TimersDatabase.class, "chess_timers.db");
                o_.fallbackToDestructiveMigrationOnDowngrade();
                return (TimersDatabase) o_.build();
            }
            default:
                throw new IllegalArgumentException("mode " + this.q);
        }
    }
}
