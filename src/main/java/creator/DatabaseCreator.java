/*
 * A Context-to-database function that builds the Room database file chess_timers.db when its mode
 * is 3; any other mode throws IllegalArgumentException when invoked, not when constructed.
 */
package creator;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import giulio.di.maria.elralio.timersdata.table.TimersDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 3: builds the timers database for the singleton holder of TimersDatabase.
 */
public final class DatabaseCreator implements Function1<Context, TimersDatabase> {
    public final int mode;

    public DatabaseCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public final TimersDatabase invoke(Context o) {
        switch (this.mode) {
            case 3: {
                Context context = (Context) o;
                Intrinsics.checkNotNullParameter(context, "it");
                // Building from the application context keeps the database from holding on to an
                // activity.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                RoomDatabase.Builder<TimersDatabase> builder = Room.databaseBuilder(applicationContext, TimersDatabase.class, "chess_timers.db");
                // If the stored schema version is newer than the app's, Room drops and recreates
                // the tables instead of failing, and the stored timers are lost.
                builder.fallbackToDestructiveMigrationOnDowngrade();
                return (TimersDatabase) builder.build();
            }
            default:
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
