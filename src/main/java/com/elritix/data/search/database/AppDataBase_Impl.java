/*
 * Builds and manages an SQLite schema at version 2 that holds one search_history table: an
 * autoincrement id, four required text columns, and a book_id that a unique index keeps distinct
 * across rows. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and
 * opens this schema, and passes it to the helper factory from the configuration. Opening stores
 * the database in mDatabase and starts the invalidation tracker on search_history. clearAllTables
 * empties the table, and getSearchHistoryDao lazily builds one BookItem that serves as the DAO for
 * all callers.
 */
package com.elritix.data.search.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rb.BookItem;
import rb.SearchHistoryDao;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Declared as BookItem, though getSearchHistoryDao returns it as a SearchHistoryDao; volatile
     * so the instance stored under the lock is visible on the unlocked fast path.
     */
    public volatile BookItem searchHistoryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version; the first hash after the delegate must match the one
        // inserted into room_master_table below, or the library rejects the stored file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Statements run in array order: the table must exist before its unique index is
                // created, and the master row is written last. Because id has AUTOINCREMENT and no
                // NOT NULL, omitting it lets SQLite assign the next id.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `name` TEXT NOT NULL, `sub_class_name` TEXT NOT NULL, `cover` TEXT NOT NULL, `book_id` INTEGER NOT NULL)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_book_id` ON `search_history` (`book_id`)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6536998016a3e932c1ba603e3f2c29d1')"}) db.execSQL(sql);
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only search_history is dropped; its index goes with it, and room_master_table is
                // kept.
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
                List list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                List list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks are only dereferenced on creation and drop; none of their
                        // methods is called.
                        AppDataBase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The field is set before the invalidation tracker starts and before each callback receives db.
                AppDataBase_Impl.this.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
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
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(6);
                // id is expected to be nullable (third argument false) with primary-key position
                // 1, matching the CREATE statement, which gives it no NOT NULL.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("sub_class_name", new TableInfo.Column("sub_class_name", "TEXT", true, 0, null, 1));
                hashMap.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, 1));
                hashMap.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet = new HashSet<>(1);
                // The expected index must be unique, on book_id alone and ascending; an index
                // found in the file with another name or order fails the comparison.
                hashSet.add(new TableInfo.Index("index_search_history_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("search_history", hashMap, foreignKeys, hashSet);
                TableInfo existing = TableInfo.read(frameworkSQLiteDatabase, "search_history");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message lists both layouts, and a false result makes the open helper fail
                // the open with it.
                return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.search.database.entity.SearchHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "6536998016a3e932c1ba603e3f2c29d1", "76b24585dc122575c701c2937320181f");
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
        // With no shadow tables or views in the maps, only writes to search_history reach the
        // observers of the tracker.
        return new InvalidationTracker(this, hashMap, hashMap2, "search_history");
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
        // SearchHistoryDao maps to an empty list, so it declares no required type converters.
        hashMap.put(SearchHistoryDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletion runs in a transaction: a throw skips setTransactionSuccessful, and
            // endTransaction in the finally block rolls it back.
            db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Even after a failed delete, a full WAL checkpoint is forced and its cursor closed
            // right away; VACUUM follows only outside any transaction, where SQLite allows it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final SearchHistoryDao getSearchHistoryDao() {
        BookItem bookItem;
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new BookItem(this);
            }
            // Returning the local read under the lock gives a thread that lost the race the
            // instance the first thread stored.
            bookItem = this.searchHistoryDao;
        }
        return bookItem;
    }
}
