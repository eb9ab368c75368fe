package com.elritix.data.search.database;

import androidx.activity.t_2;
import androidx.activity.u_2;
import androidx.room.e_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.x_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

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
    public volatile BookItem searchHistoryDao;

    @Override
    public final z0.c_2 e(e_2 configuration) {
        x_2 openHelper = new x_2(configuration, new x_2.a_2(2) {
            @Override
            public final void a(FrameworkSQLiteDatabase db) {
                // Statements run in this order, so the table exists before its index. The unique
                // index rejects a second row with the same book_id.
                androidx.work.impl.g_2.c(db,
                        "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `name` TEXT NOT NULL, `sub_class_name` TEXT NOT NULL, `cover` TEXT NOT NULL, `book_id` INTEGER NOT NULL)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_book_id` ON `search_history` (`book_id`)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6536998016a3e932c1ba603e3f2c29d1')");
            }

            @Override
            public final void b(FrameworkSQLiteDatabase db) {
                // Dropping the table also drops index_search_history_book_id, which SQLite removes
                // along with its table.
                db.r("DROP TABLE IF EXISTS `search_history`");
                List list = AppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                List list = AppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(FrameworkSQLiteDatabase db) {
                // The field is set before m(db) and before each entry of g receives db.
                AppDataBase_Impl.this.a = db;
                AppDataBase_Impl.this.m(db);
                List list = AppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                w_2.h(frameworkSQLiteDatabase);
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public final x_2.b_2 g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                HashMap<String, y0.a_2.a_3> hashMap = new HashMap<>(6);
                // id is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so this
                // column passes false where every other column passes true.
                hashMap.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                hashMap.put("keyword", new y0.a_2.a_3(0, "keyword", "TEXT", null, true, 1));
                hashMap.put("name", new y0.a_2.a_3(0, "name", "TEXT", null, true, 1));
                hashMap.put("sub_class_name", new y0.a_2.a_3(0, "sub_class_name", "TEXT", null, true, 1));
                hashMap.put("cover", new y0.a_2.a_3(0, "cover", "TEXT", null, true, 1));
                HashSet foreignKeys = u_2.h(hashMap, "book_id", new y0.a_2.a_3(0, "book_id", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> hashSet = new HashSet<>(1);
                // The entry must match the DDL exactly: the same name, unique, only book_id, in
                // ASC order.
                hashSet.add(new y0.a_2.d_2("index_search_history_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
                y0.a_2 expected = new y0.a_2("search_history", hashMap, foreignKeys, hashSet);
                y0.a_2 existing = y0.a_2.a(frameworkSQLiteDatabase, "search_history");
                // A missing index, an extra column or a changed nullability makes this comparison
                // fail.
                if (expected.equals(existing)) {
                    return new x_2.b_2(true, null);
                }
                // The failure message names the table and entity class, then shows the expected
                // and found layouts.
                return new x_2.b_2(false, androidx.concurrent.futures.a_2.e("search_history(com.elritix.data.search.database.entity.SearchHistoryEntity).\n Expected:\n", expected, "\n Found:\n", existing));
            }
        }, "6536998016a3e932c1ba603e3f2c29d1", "76b24585dc122575c701c2937320181f");
        z0.c_2.b_2.a_2 builder = z0.c_2.b_2.a(configuration.a);
        builder.b = configuration.b;
        builder.c = openHelper;
        z0.c_2.b_2 helperConfiguration = builder.a();
        return configuration.c.b(helperConfiguration);
    }

    @Override
    public final k_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // search_history is the only table name passed, and both maps are empty.
        return new k_2(this, hashMap, hashMap2, "search_history");
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // The given map is ignored, and the list is always empty.
        return Arrays.asList(new x0.a_2[0]);
    }

    @Override
    public final Set<Class<? extends t_2>> i() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap hashMap = new HashMap();
        // SearchHistoryDao is registered with an empty list of classes.
        hashMap.put(SearchHistoryDao.class, Collections.emptyList());
        return hashMap;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final SearchHistoryDao searchHistoryDao() {
        BookItem bookItem;
        // The volatile field makes this unlocked read return either null or a fully constructed
        // instance.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            // The second check under the lock keeps two racing threads from creating two
            // instances.
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new BookItem(this);
            }
            bookItem = this.searchHistoryDao;
        }
        return bookItem;
    }
}
