package com.elritix.data.comment.database;

import androidx.activity.t_2;
import androidx.activity.u_2;
import androidx.room.e_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.x_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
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
    public volatile CommentLikeDaoImpl commentLikeDao;

    @Override
    public final z0.c_2 e(e_2 configuration) {
        x_2 openHelper = new x_2(configuration, new x_2.a_2(1) {
            @Override
            public final void a(FrameworkSQLiteDatabase db) {
                // Both columns are NOT NULL, and id is the only primary key column.
                db.r("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same literal as the first hash passed after the callback below.
                // Change both together when the schema changes.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
            }

            @Override
            public final void b(FrameworkSQLiteDatabase db) {
                // Entries of g are only touched through getClass(), so a null entry throws
                // NullPointerException.
                db.r("DROP TABLE IF EXISTS `comment_like`");
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(FrameworkSQLiteDatabase db) {
                // The field is assigned first, so it already holds db when m(db) and the loop run.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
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
                HashMap<String, y0.a_2.a_3> hashMap = new HashMap<>(2);
                hashMap.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                HashSet foreignKeys = u_2.h(hashMap, "like", new y0.a_2.a_3(0, "like", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> hashSet = new HashSet<>(0);
                y0.a_2 expected = new y0.a_2("comment_like", hashMap, foreignKeys, hashSet);
                y0.a_2 existing = y0.a_2.a(frameworkSQLiteDatabase, "comment_like");
                // Any difference in columns, keys or indices makes the open check fail.
                if (expected.equals(existing)) {
                    return new x_2.b_2(true, null);
                }
                // The failure message names the table and entity class, then shows the expected
                // and found layouts.
                return new x_2.b_2(false, androidx.concurrent.futures.a_2.e("comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n", expected, "\n Found:\n", existing));
            }
        }, "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
        // Copies configuration.a and configuration.b into the builder and attaches openHelper,
        // which carries every callback above.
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
        // comment_like is the only table name passed, and both maps are empty.
        return new k_2(this, hashMap, hashMap2, "comment_like");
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
        // ItemSource is registered with an empty list of classes.
        hashMap.put(ItemSource.class, Collections.emptyList());
        return hashMap;
    }

    // Lazily creates the DAO with double-checked locking.
    @Override
    public final ItemSource commentLikeDao() {
        CommentLikeDaoImpl commentLikeDaoImpl;
        // The volatile field makes this unlocked read return either null or a fully constructed
        // instance.
        if (this.commentLikeDao != null) {
            return this.commentLikeDao;
        }
        synchronized (this) {
            // The second check under the lock keeps two racing threads from creating two
            // instances.
            if (this.commentLikeDao == null) {
                this.commentLikeDao = new CommentLikeDaoImpl(this);
            }
            commentLikeDaoImpl = this.commentLikeDao;
        }
        return commentLikeDaoImpl;
    }
}
