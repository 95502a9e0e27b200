/*
 * Room schema migrations for the timers table, one step per kind. Step 1 rebuilds the table to add
 * is_tpm and inserts the tpm preset; step 2 adds is_hourglass and inserts the hourglass preset;
 * step 3 adds the two starting-move columns with default 0; the last step rebuilds the table so
 * those columns default to 1 and turns stored zeros into 1. The two-version constructor sets kind
 * 0, whose migrate does nothing.
 */
package timer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import columns.ColumnNames;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.timers.TimerPresets;

import androidx.room.migration.Migration;

public final class TimersMigration extends Migration {
    public final int version;

    // Kind 1 (or any other value) migrates 2->3, kind 2 3->4, kind 3 4->5, kind 4 5->6.
    public TimersMigration(int version) {
        // Java requires the super call first, so the start version is worked out by a static
        // helper before any field exists; the end version is always one above the start.
        super(startVersion(version), startVersion(version) + 1);
        this.version = version;
    }

    /**
     * For example, kind 3 returns 4, giving a 4 to 5 migration, while kind 1 returns 2, giving 2
     * to 3.
     */
    private static int startVersion(int version) {
        switch (version) {
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 2;
        }
    }

    public TimersMigration(
        int fromVersion,
        int toVersion
    ) {
        super(fromVersion, toVersion);
        // Kind 0 falls into the empty branch of migrate.
        this.version = 0;
    }

    private final void onPreMigrate(SupportSQLiteDatabase dao) {
    }

    @Override
    public final void migrate(SupportSQLiteDatabase dao) {
        switch (version) {
            case 0:
                break;
            case 1: {
                // The new table is created with the full target schema, including is_tpm with a
                // default of 0.
                dao.execSQL("CREATE TABLE IF NOT EXISTS `_new_timers` (`name` TEXT NOT NULL, `is_fide` INTEGER NOT NULL DEFAULT 0, `is_tpm` INTEGER NOT NULL DEFAULT 0, `player_1_time` INTEGER NOT NULL DEFAULT 600000, `player_2_time` INTEGER NOT NULL DEFAULT 600000, `3stage3` INTEGER, `1time` INTEGER, `1moves` INTEGER, `2time` INTEGER, `2moves` INTEGER, `1type` INTEGER NOT NULL, `1incrementInterval` INTEGER NOT NULL, `2type` INTEGER NOT NULL, `2incrementInterval` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // is_tpm is left out of both column lists, so every copied row takes its default
                // of 0.
                dao.execSQL("INSERT INTO `_new_timers` (`name`,`is_fide`,`player_1_time`,`player_2_time`,`3stage3`,`1time`,`1moves`,`2time`,`2moves`,`1type`,`1incrementInterval`,`2type`,`2incrementInterval`) SELECT `name`,`is_fide`,`player_1_time`,`player_2_time`,`3stage3`,`1time`,`1moves`,`2time`,`2moves`,`1type`,`1incrementInterval`,`2type`,`2incrementInterval` FROM `timers`");
                // The old table must be dropped before the rename, since the new table cannot take
                // the name timers while it is in use.
                dao.execSQL("DROP TABLE `timers`");
                dao.execSQL("ALTER TABLE `_new_timers` RENAME TO `timers`");
                // The preset row is written after the rebuild so that it lands in the new table
                // that has the is_tpm column.
                ChessTimer tpmPreset = TimerPresets.tpmPreset;
                ContentValues tpmValues = new ContentValues();
                tpmValues.put(ColumnNames.columnKey("name"), tpmPreset.name);
                tpmValues.put(ColumnNames.columnKey("is_fide"), Boolean.valueOf(tpmPreset.isFide));
                tpmValues.put(ColumnNames.columnKey("is_tpm"), Boolean.valueOf(tpmPreset.isTpm));
                tpmValues.put(ColumnNames.columnKey("player_1_time"), tpmPreset.play1Mill);
                tpmValues.put(ColumnNames.columnKey("player_2_time"), tpmPreset.play2Mill);
                // The preset has no stages, so all stage columns are stored as null.
                tpmValues.putNull(ColumnNames.columnKey("3stage3"));
                tpmValues.putNull(ColumnNames.columnKey("1time"));
                tpmValues.putNull(ColumnNames.columnKey("1moves"));
                tpmValues.putNull(ColumnNames.columnKey("2time"));
                tpmValues.putNull(ColumnNames.columnKey("2moves"));
                tpmValues.put(ColumnNames.columnKey("1type"), Integer.valueOf(tpmPreset.increment1.type));
                tpmValues.put(
                    ColumnNames.columnKey("1incrementInterval"),
                    Long.valueOf(tpmPreset.increment1.incrementInterval)
                );
                tpmValues.put(ColumnNames.columnKey("2type"), Integer.valueOf(tpmPreset.increment2.type));
                tpmValues.put(
                    ColumnNames.columnKey("2incrementInterval"),
                    Long.valueOf(tpmPreset.increment2.incrementInterval)
                );
                // name is the primary key, so if a row with this preset's name already exists the
                // insert fails under CONFLICT_ABORT rather than replacing it.
                dao.insert("timers", SQLiteDatabase.CONFLICT_ABORT, new ContentValues(tpmValues));
                return;
                }
            case 2: {
                // A NOT NULL column added by ALTER needs a default; existing rows get 0, meaning
                // not hourglass.
                dao.execSQL("ALTER TABLE `timers` ADD COLUMN `is_hourglass` INTEGER NOT NULL DEFAULT 0");
                ChessTimer hourglassPreset = TimerPresets.hourglassPreset;
                ContentValues hourglassValues = new ContentValues();
                hourglassValues.put(ColumnNames.columnKey("name"), hourglassPreset.name);
                hourglassValues.put(ColumnNames.columnKey("is_fide"), Boolean.valueOf(hourglassPreset.isFide));
                hourglassValues.put(
                    ColumnNames.columnKey("is_hourglass"),
                    Boolean.valueOf(hourglassPreset.isHourglass)
                );
                hourglassValues.put(ColumnNames.columnKey("is_tpm"), Boolean.valueOf(hourglassPreset.isTpm));
                hourglassValues.put(ColumnNames.columnKey("player_1_time"), hourglassPreset.play1Mill);
                hourglassValues.put(ColumnNames.columnKey("player_2_time"), hourglassPreset.play2Mill);
                // The starting-move columns do not exist at this version, so this row only gets
                // them in step 3, first as 0 and then as 1 after the last step.
                hourglassValues.putNull(ColumnNames.columnKey("3stage3"));
                hourglassValues.putNull(ColumnNames.columnKey("1time"));
                hourglassValues.putNull(ColumnNames.columnKey("1moves"));
                hourglassValues.putNull(ColumnNames.columnKey("2time"));
                hourglassValues.putNull(ColumnNames.columnKey("2moves"));
                hourglassValues.put(ColumnNames.columnKey("1type"), Integer.valueOf(hourglassPreset.increment1.type));
                hourglassValues.put(
                    ColumnNames.columnKey("1incrementInterval"),
                    Long.valueOf(hourglassPreset.increment1.incrementInterval)
                );
                hourglassValues.put(ColumnNames.columnKey("2type"), Integer.valueOf(hourglassPreset.increment2.type));
                hourglassValues.put(
                    ColumnNames.columnKey("2incrementInterval"),
                    Long.valueOf(hourglassPreset.increment2.incrementInterval)
                );
                dao.insert("timers", SQLiteDatabase.CONFLICT_ABORT, new ContentValues(hourglassValues));
                return;
            }
            case 3:
                // Every existing row, presets included, receives 0 in both new columns here; the
                // last step turns those zeros into 1.
                dao.execSQL("ALTER TABLE `timers` ADD COLUMN `1startingFromMove` INTEGER NOT NULL DEFAULT 0");
                dao.execSQL("ALTER TABLE `timers` ADD COLUMN `2startingFromMove` INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                // The rebuilt schema is the same except that both starting-move columns now
                // default to 1 instead of 0.
                dao.execSQL("CREATE TABLE IF NOT EXISTS `_new_timers` (`name` TEXT NOT NULL, `is_fide` INTEGER NOT NULL DEFAULT 0, `is_hourglass` INTEGER NOT NULL DEFAULT 0, `is_tpm` INTEGER NOT NULL DEFAULT 0, `player_1_time` INTEGER NOT NULL DEFAULT 600000, `player_2_time` INTEGER NOT NULL DEFAULT 600000, `3stage3` INTEGER, `1time` INTEGER, `1moves` INTEGER, `2time` INTEGER, `2moves` INTEGER, `1type` INTEGER NOT NULL, `1incrementInterval` INTEGER NOT NULL, `1startingFromMove` INTEGER NOT NULL DEFAULT 1, `2type` INTEGER NOT NULL, `2incrementInterval` INTEGER NOT NULL, `2startingFromMove` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`name`))");
                // All columns are copied, so rows that held 0 keep 0 after the rebuild; the
                // updates below are what turn them into 1.
                dao.execSQL("INSERT INTO `_new_timers` (`name`,`is_fide`,`is_hourglass`,`is_tpm`,`player_1_time`,`player_2_time`,`3stage3`,`1time`,`1moves`,`2time`,`2moves`,`1type`,`1incrementInterval`,`1startingFromMove`,`2type`,`2incrementInterval`,`2startingFromMove`) SELECT `name`,`is_fide`,`is_hourglass`,`is_tpm`,`player_1_time`,`player_2_time`,`3stage3`,`1time`,`1moves`,`2time`,`2moves`,`1type`,`1incrementInterval`,`1startingFromMove`,`2type`,`2incrementInterval`,`2startingFromMove` FROM `timers`");
                dao.execSQL("DROP TABLE `timers`");
                dao.execSQL("ALTER TABLE `_new_timers` RENAME TO `timers`");
                // Runs after the rename because it targets timers; any row whose starting move is
                // 0, whatever its origin, becomes 1.
                dao.execSQL("UPDATE timers SET \"1startingFromMove\" = 1 WHERE \"1startingFromMove\" = 0");
                dao.execSQL("UPDATE timers SET \"2startingFromMove\" = 1 WHERE \"2startingFromMove\" = 0");
                return;
        }
    }
}
