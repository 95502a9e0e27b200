package giulio.di.maria.elralio.timersdata.table;

import creator.DatabaseCreator;

import app.timers.TimerRepository;

import holder.InstanceHolder;

import room.RoomDatabase;

/** Defines the database through a common interface. */
public abstract class TimersDatabase extends RoomDatabase {

    public static final InstanceHolder instanceHolder;

    static {
        // Every database instance is built through this one holder, so the creator is set once at
        // class load.
        DatabaseCreator creator = new DatabaseCreator(3);
        InstanceHolder holder = new InstanceHolder();
        holder.creator = creator;
        instanceHolder = holder;
    }

    public abstract TimerRepository timerDao();
}
