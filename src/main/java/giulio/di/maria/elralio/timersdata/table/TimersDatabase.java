/*
 * Declares the Room database for timers and its DAO accessor, and hands out database instances
 * through a static holder that builds them with a DatabaseCreator. Callers pass a context to
 * getInstance, which forwards it to the holder.
 */
package giulio.di.maria.elralio.timersdata.table;

import creator.DatabaseCreator;

import android.content.Context;

import app.timers.TimerDao;

import holder.InstanceHolder;

import androidx.room.RoomDatabase;

/** Defines the database through a common interface. */
public abstract class TimersDatabase extends RoomDatabase {

    public static final InstanceHolder<TimersDatabase, Context> instanceHolder;

    static {
        DatabaseCreator creator = new DatabaseCreator(3);
        InstanceHolder<TimersDatabase, Context> holder = new InstanceHolder<>();
        // The static initializer runs at class load, so the creator is always attached before any
        // getInstance call reaches the holder.
        holder.creator = creator;
        instanceHolder = holder;
    }

    public static TimersDatabase getInstance(Context context) {
        return instanceHolder.getInstance(context);
    }

    public abstract TimerDao timerDao();
}
