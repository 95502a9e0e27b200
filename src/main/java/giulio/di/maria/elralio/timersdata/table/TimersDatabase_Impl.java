package giulio.di.maria.elralio.timersdata.table;

import sqlite.OpenHelperConfiguration;
import sqlite.SupportSQLiteOpenHelper;

import delegate.TimersOpenHelperDelegate;

import app.timers.TimerRepository;

import timer.TimersMigration;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roomhelper.RoomOpenHelper;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimersDatabase_Impl extends TimersDatabase {
    public volatile TimerRepository daoInstance;

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
    // Migrations are handed back in this order, so the list is built in that order.
    ArrayList list = new ArrayList<>();
    list.add(new TimersMigration(1,2));
    list.add(new TimersMigration(1));
    list.add(new TimersMigration(2));
    list.add(new TimersMigration(3));
    list.add(new TimersMigration(4));
    return list;
  }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables or views; only "timers" and "selected_timer"
        // are observed for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "timers", "selected_timer");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _cb = new RoomOpenHelper(config, new TimersOpenHelperDelegate(this), "549bf527e1fefa4bde5ba3155622c834", "dcda6cd35e477faef199a5c57e8eec60");
        Context context = config.context;
        // The two false flags are passed straight to the open helper configuration and its factory
        // decides what they mean.
        OpenHelperConfiguration configuration = new OpenHelperConfiguration(context, config.name, _cb, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // The repository needs no type converters, so it maps to an empty list rather than being left
    // out.
    _typeConvertersMap.put(TimerRepository.class, Collections.emptyList());
    return _typeConvertersMap;
    }

    @Override
    public final TimerRepository timerDao() {
        // Double-checked locking: the volatile field lets this unlocked read see a fully built
        // repository.
        if (this.daoInstance != null) {
            return this.daoInstance;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one repository.
                if(this.daoInstance == null) {
                    this.daoInstance = new TimerRepository(this);
                }
                return this.daoInstance;
            }
        }
    }
}
