/*
 * Builds and manages an SQLite schema of one table, comment_like, keyed by an integer id with an
 * integer like value, at schema version 1. createOpenHelper gives a RoomOpenHelper delegate to the
 * helper factory from the configuration; the delegate creates, drops, validates and opens that
 * schema. When the file opens, the delegate stores it in mDatabase and starts the invalidation
 * tracker, which watches comment_like. clearAllTables empties that table, and getCommentDao lazily
 * builds one CommentLikeDaoImpl shared by all callers.
 */
package com.elritix.data.comment.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.listener.CommentLikeDaoImpl;
import app.listener.ItemSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so a DAO stored under the lock in getCommentDao is fully visible to threads that
     * take the unlocked fast path.
     */
    public volatile CommentLikeDaoImpl commentLikeDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version; the first hash passed after the delegate must equal the
        // one createAllTables writes into room_master_table, or the library rejects the existing
        // file on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master row has the fixed id 42, and INSERT OR REPLACE overwrites it when
                // tables are created again instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Entries of mCallbacks are only touched through getClass(), so a null entry throws
                // NullPointerException.
                db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // As in dropAllTables, each callback is only dereferenced here; none of
                        // its methods runs on creation.
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The field is assigned first, so it already holds db when the invalidation tracker starts and the loop runs.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Only open forwards db to the callbacks, in list order.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(2);
                // The fourth argument is the primary-key position: id is key column 1, and the 0
                // for like marks it as outside the key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet = new HashSet<>(0);
                TableInfo expected = new TableInfo("comment_like", hashMap, foreignKeys, hashSet);
                TableInfo existing = TableInfo.read(frameworkSQLiteDatabase, "comment_like");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result carries both layouts in its message, and the open helper stops
                // the open with that text rather than use a table of the wrong shape.
                return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
        // Copies the context and name into the builder and attaches openHelper,
        // which carries every callback above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, so the tracker watches only comment_like and notifies observers
        // when writes touch it.
        return new InvalidationTracker(this, hashMap, hashMap2, "comment_like");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ItemSource is registered with an empty list, so it needs no type converters.
        hashMap.put(ItemSource.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the delete back.
            db.execSQL("DELETE FROM `comment_like`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even after a failed delete: a full WAL checkpoint is forced and its cursor
            // closed at once. VACUUM runs only when no outer transaction is open, since SQLite
            // refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final ItemSource getCommentDao() {
        CommentLikeDaoImpl commentLikeDaoImpl;
        if (this.commentLikeDao != null) {
            return this.commentLikeDao;
        }
        synchronized (this) {
            if (this.commentLikeDao == null) {
                this.commentLikeDao = new CommentLikeDaoImpl(this);
            }
            // The value read under the lock is returned, so a thread that lost the race gets the
            // instance the winner stored.
            commentLikeDaoImpl = this.commentLikeDao;
        }
        return commentLikeDaoImpl;
    }
}
