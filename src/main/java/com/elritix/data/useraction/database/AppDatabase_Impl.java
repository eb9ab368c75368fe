/*
 * Room database over one table, user_action_show_time, with an id primary key and a showTime
 * integer. createOpenHelper gives Room the callbacks that create, drop, open and validate this
 * schema at version 1; createInvalidationTracker watches the table, clearAllTables empties it, and
 * getUserActionDao hands out one lazily built DAO. Room calls these itself, so the table shape
 * here must match the entity.
 */
package com.elritix.data.useraction.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.UserActionDao;
import dao.UserActionDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so a DAO set inside the synchronized block of getUserActionDao is visible to
     * threads taking the unlocked fast path.
     */
    public volatile UserActionDao_Impl userActionDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version; the two trailing hashes are the identities Room
        // compares with the one stored in room_master_table when it opens the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below, so a later
                // open finds a match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30c3396fa4fcdad49c77d9a3fc46d2c9')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
                // Listeners learn of the wipe through onDestructiveMigration once the table is
                // gone.
                List<? extends Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and invalidation tracking are set up before the user callbacks run, so
                // those callbacks see a ready database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: both are INTEGER NOT NULL, with id at primary-key position 1
                // and showTime at 0, meaning outside the key.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("user_action_show_time", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "user_action_show_time");
                // Compares against the table as it exists on disk; any difference in columns, keys
                // or indices fails validation with a message showing both.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(entity.UserActionDialogTimeEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "30c3396fa4fcdad49c77d9a3fc46d2c9", "30c3396fa4fcdad49c77d9a3fc46d2c9");
        // Registers the RoomOpenHelper as the SQLite callback under the configured name, then lets
        // the configured factory build the helper.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only user_action_show_time, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user_action_show_time");
    }

    @Override
    public final void clearAllTables() {
        // Rejects main-thread calls unless the database allows them, since the work below blocks
        // on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deleting inside a transaction means a failure rolls back and leaves the rows in
            // place.
            db.execSQL("DELETE FROM `user_action_show_time`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint and VACUUM reclaim the freed space;
            // VACUUM runs only when no outer transaction is still open, because SQLite refuses it
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so none are returned and no specs are required.
        return Collections.emptyList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(UserActionDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final UserActionDao getUserActionDao() {
        // Double-checked locking: the unlocked check returns an already built DAO cheaply, and the
        // locked recheck ensures only one UserActionDao_Impl is ever created.
        if (this.userActionDao != null) {
            return this.userActionDao;
        }
        synchronized (this) {
            if (this.userActionDao == null) {
                this.userActionDao = new UserActionDao_Impl(this);
            }
            return this.userActionDao;
        }
    }
}
