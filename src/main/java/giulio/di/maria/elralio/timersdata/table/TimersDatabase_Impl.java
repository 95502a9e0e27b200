/*
 * Room database implementation for the timers and selected_timer tables. Room asks it for an open
 * helper, whose delegate creates or drops the schema for version 6 and wires the invalidation
 * tracker when a connection opens. It also lists the automatic migrations and lazily builds a
 * single TimerRepository as the DAO. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package giulio.di.maria.elralio.timersdata.table;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import app.timers.TimerRepository;

import timer.TimersMigration;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimersDatabase_Impl extends TimersDatabase {
    // Volatile so that a repository published by one thread inside the synchronized block is fully
    // visible to threads reading it without the lock.
    public volatile TimerRepository daoInstance;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room applies these migrations in the order they are added here.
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
        // Both maps are empty, so no shadow tables or views are tracked. The two names must match
        // the tables created in createAllTables, or change notifications for them are lost.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "timers", "selected_timer");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares the hash arguments with the one stored in the database to decide whether
        // the schema on disk matches this delegate.
        RoomOpenHelper _cb = new RoomOpenHelper(config, new TimersOpenHelperDelegate(this), "549bf527e1fefa4bde5ba3155622c834", "dcda6cd35e477faef199a5c57e8eec60");
        Context context = config.context;
        Configuration configuration = new Configuration(context, config.name, _cb, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread, because the deletes and VACUUM
        // below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or, if a
            // statement fails, endTransaction rolls both back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `timers`");
            db.execSQL("DELETE FROM `selected_timer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the write-ahead log into the main file so that VACUUM can
            // reclaim the freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the map passed to getAutoMigrations needs no
        // entries.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(TimerRepository.class, Collections.emptyList());
    return _typeConvertersMap;
    }

    @Override
    public final TimerRepository timerDao() {
        // Double-checked locking: the fast path avoids locking once the repository exists, and the
        // second null check inside the lock stops two threads from each building one.
        if (this.daoInstance != null) {
            return this.daoInstance;
        } else {
            synchronized(this) {
                if(this.daoInstance == null) {
                    this.daoInstance = new TimerRepository(this);
                }
                return this.daoInstance;
            }
        }
    }

    /** Creates, opens and drops the schema of version 6 for the open helper. */
    static final class TimersOpenHelperDelegate extends RoomOpenHelper.Delegate {
        private final TimersDatabase_Impl database;

        TimersOpenHelperDelegate(TimersDatabase_Impl database) {
            // Schema version 6, which RoomOpenHelper compares with the stored version to decide
            // between create, migrate and open.
            super(6);
            this.database = database;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes a repeated call harmless. Because name is the primary key, two
            // timers with the same name cannot coexist. Columns with a DEFAULT clause take that
            // value when an insert omits them, for example 600000 for each player's time.
            db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`name` TEXT NOT NULL, `is_fide` INTEGER NOT NULL DEFAULT 0, `is_hourglass` INTEGER NOT NULL DEFAULT 0, `is_tpm` INTEGER NOT NULL DEFAULT 0, `player_1_time` INTEGER NOT NULL DEFAULT 600000, `player_2_time` INTEGER NOT NULL DEFAULT 600000, `3stage3` INTEGER, `1time` INTEGER, `1moves` INTEGER, `2time` INTEGER, `2moves` INTEGER, `1type` INTEGER NOT NULL, `1incrementInterval` INTEGER NOT NULL, `1startingFromMove` INTEGER NOT NULL DEFAULT 1, `2type` INTEGER NOT NULL, `2incrementInterval` INTEGER NOT NULL, `2startingFromMove` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`name`))");
            // Holds selection rows keyed by id, each pointing at a timer through selectNameId.
            db.execSQL("CREATE TABLE IF NOT EXISTS `selected_timer` (`id` INTEGER NOT NULL, `selectNameId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `timers`");
            db.execSQL("DROP TABLE IF EXISTS `selected_timer`");
            // Callbacks hear of the destructive migration only after both tables are gone.
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored before the tracker is initialised, so the tracker and later
            // queries use this same database.
            database.mDatabase = db;
            database.internalInitInvalidationTracker(db);
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes any full-text-search sync triggers before migrations run, so they cannot
            // fire against tables that are being changed.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Every schema is reported valid, so Room opens the database without comparing tables
            // with the expected definitions.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
