package com.elritix.data.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import dao.AdsConfigDao;
import dao.AdsConfigDao_Impl;
import dao.BookDao;
import dao.BookDao_Impl;
import dao.BookShelf;
import dao.BookShelfDao;
import dao.BookShelfDao_Impl;
import dao.BookSubscription;
import dao.BookmarkDao;
import dao.BookmarkDao_Impl;
import dao.ChapterDao;
import dao.ChapterDao_Impl;
import dao.ChapterDownloadList;
import dao.ChapterDownloadList_Impl;
import dao.DownloadDao;
import dao.DownloadDao_Impl;
import dao.PaymentOrderDao;
import dao.PaymentOrderDao_Impl;
import dao.PopupDao;
import dao.PopupDao_Impl;
import dao.ReadingStatisticDao;
import dao.ReadingTimeStatement;
import dao.SearchHistoryDao;
import dao.SearchHistoryDao_Impl;
import dao.ShelfDao;
import dao.ShelfDao_Impl;
import dao.SubscribeDao;
import dao.SubscribeDao_Impl;
import dao.UserActionDao;
import dao.UserDao;
import dao.UserDao_Impl;
import dao.ValueCallback2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation that lazily creates one instance of each DAO and keeps it for the life
 * of this object. It also describes the schema so the database can be created at version 31 and
 * the file on disk checked against what this build expects.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO field is volatile so the unlocked null check in its accessor sees an instance that
     * was fully built by another thread. Each field is written only inside synchronized (this).
     */
    public volatile BookDao_Impl bookDao;

    public volatile ShelfDao_Impl shelfDao;

    public volatile BookShelfDao_Impl bookShelfDao;

    public volatile UserDao_Impl userDao;

    public volatile PopupDao_Impl popupDao;

    public volatile SubscribeDao_Impl subscribeDao;

    public volatile PaymentOrderDao_Impl paymentOrderDao;

    public volatile DownloadDao_Impl downloadDao;

    public volatile SearchHistoryDao_Impl searchHistoryDao;

    public volatile ChapterDownloadList_Impl chapterDownloadList;

    public volatile BookmarkDao_Impl bookmarkDao;

    public volatile ChapterDao_Impl chapterDao;

    public volatile AdsConfigDao_Impl adsConfigDao;

    /**
     * This field holds a BookShelf built with this database. readingTimeStatement() returns it as
     * a ReadingTimeStatement.
     */
    public volatile BookShelf readingTimeStatement;

    /**
     * Double-checked creation. The fast path returns the cached instance without taking the lock.
     * Inside the lock the field is read again, so two threads racing here still share a single
     * ChapterDao_Impl. The value returned is the one read under the lock.
     */
    @Override // AppDatabase
    public final ChapterDao chapterDao() {
        ChapterDao_Impl chapterDao_Impl;
        if (this.chapterDao != null) {
            return this.chapterDao;
        }
        synchronized (this) {
            if (this.chapterDao == null) {
                this.chapterDao = new ChapterDao_Impl(this);
            }
            chapterDao_Impl = this.chapterDao;
        }
        return chapterDao_Impl;
    }

    /**
     * Same lazy creation as chapterDao(): one AdsConfigDao_Impl per database. The lock is this
     * object itself, which every accessor shares.
     */
    @Override // AppDatabase
    public final AdsConfigDao adsConfigDao() {
        AdsConfigDao_Impl adsConfigDao_Impl;
        if (this.adsConfigDao != null) {
            return this.adsConfigDao;
        }
        synchronized (this) {
            if (this.adsConfigDao == null) {
                this.adsConfigDao = new AdsConfigDao_Impl(this);
            }
            adsConfigDao_Impl = this.adsConfigDao;
        }
        return adsConfigDao_Impl;
    }

    /**
     * Lazily creates the BookShelf behind this accessor. The double-checked pattern matches the
     * other accessors, so only one BookShelf is ever created per database.
     */
    @Override // AppDatabase
    public final ReadingTimeStatement readingTimeStatement() {
        BookShelf bookShelf;
        if (this.readingTimeStatement != null) {
            return this.readingTimeStatement;
        }
        synchronized (this) {
            if (this.readingTimeStatement == null) {
                this.readingTimeStatement = new BookShelf(this);
            }
            bookShelf = this.readingTimeStatement;
        }
        return bookShelf;
    }

    /**
     * Lazily creates and caches one SearchHistoryDao_Impl using the same locking as the other
     * accessors.
     */
    @Override // AppDatabase
    public final SearchHistoryDao searchHistoryDao() {
        SearchHistoryDao_Impl searchHistoryDao_Impl;
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            searchHistoryDao_Impl = this.searchHistoryDao;
        }
        return searchHistoryDao_Impl;
    }

    /**
     * Lazily creates and caches one BookmarkDao_Impl. After the first successful call this never
     * returns null.
     */
    @Override // AppDatabase
    public final BookmarkDao bookmarkDao() {
        BookmarkDao_Impl bookmarkDao_Impl;
        if (this.bookmarkDao != null) {
            return this.bookmarkDao;
        }
        synchronized (this) {
            if (this.bookmarkDao == null) {
                this.bookmarkDao = new BookmarkDao_Impl(this);
            }
            bookmarkDao_Impl = this.bookmarkDao;
        }
        return bookmarkDao_Impl;
    }

    /**
     * Lazily creates and caches one ChapterDownloadList_Impl.
     */
    @Override // AppDatabase
    public final ChapterDownloadList chapterDownloadList() {
        ChapterDownloadList_Impl chapterDownloadList_Impl;
        if (this.chapterDownloadList != null) {
            return this.chapterDownloadList;
        }
        synchronized (this) {
            if (this.chapterDownloadList == null) {
                this.chapterDownloadList = new ChapterDownloadList_Impl(this);
            }
            chapterDownloadList_Impl = this.chapterDownloadList;
        }
        return chapterDownloadList_Impl;
    }

    @Override // androidx.room.RoomDatabase
    public final androidx.room.k_2 d() {
        // Lists which tables each view reads from. extend_book depends on library and book, and
        // extend_book_shelf depends on book_shelf and library. No shadow tables are used, which is
        // why that map has capacity 0.
        HashMap shadowTables = new HashMap<>(0);
        // Each view mapped to the tables it reads from.
        HashMap viewTables = new HashMap<>(2);
        HashSet extendBookTables = new HashSet<>(2);
        extendBookTables.add("library");
        extendBookTables.add("book");
        viewTables.put("extend_book", extendBookTables);
        HashSet extendBookShelfTables = new HashSet<>(2);
        extendBookShelfTables.add("book_shelf");
        extendBookShelfTables.add("library");
        viewTables.put("extend_book_shelf", extendBookShelfTables);
        // The name list must cover all sixteen tables created in the create step. PopupActEntity
        // keeps its mixed-case spelling here, exactly as in its CREATE TABLE statement.
        return new androidx.room.k_2(this, shadowTables, viewTables, "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download");
    }

    /**
     * Builds the open helper for this database at schema version 31. The callback passed in below
     * carries the create, drop, open and validation steps, plus two hash strings; the first of
     * them is the same literal written into room_master_table by the create step, so a schema
     * change has to update both places together or the stored hash and the expected hash stop
     * agreeing.
     */
    @Override // androidx.room.RoomDatabase
    public final z0.c_2 e(androidx.room.e_2 configuration) {
        // Schema version 31.
        androidx.room.x_2 callback = new androidx.room.x_2(configuration, new androidx.room.x_2.a_2(31) {
            @Override // androidx.room.x_2.a_2
            public final void a(FrameworkSQLiteDatabase database) {
                // All four tables in this batch use CREATE TABLE IF NOT EXISTS, so running the
                // step against a file that already has them leaves existing data untouched.
                androidx.work.impl.g_2.c(database, "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))", "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))", "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))", "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The unique index on search_history.keyword is created right after its table.
                // Inserting a keyword that is already present violates this index.
                androidx.work.impl.g_2.c(database, "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)");
                // Composite keys in this batch: reading_statistic is keyed by (date, userId),
                // subscribe by (bookId, chapterId, userId), and payment_order by (skuId, channel).
                androidx.work.impl.g_2.c(database, "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))", "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))", "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))", "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                androidx.work.impl.g_2.c(database, "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)", "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
                // Order matters in this batch: the two views select from library, book and
                // book_shelf, so they can only be created after those tables. book and library
                // come from the first batch, and book_shelf is created earlier in this same call,
                // ahead of the views.
                androidx.work.impl.g_2.c(database, "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))", "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                database.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal here must stay identical to the first hash argument passed to
                // the callback constructor below. The row always uses id 42, and INSERT OR REPLACE
                // keeps a single row on every fresh create instead of failing on a duplicate key.
                database.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5e5377aa272f0998c24f0ce86d3a7bd')");
            }

            // Drops every table and then both views. Each statement uses IF EXISTS, so a partly
            // created schema drops without error.
            @Override // androidx.room.x_2.a_2
            public final void b(FrameworkSQLiteDatabase database) {
                androidx.work.impl.g_2.c(database, "DROP TABLE IF EXISTS `user`", "DROP TABLE IF EXISTS `book`", "DROP TABLE IF EXISTS `library`", "DROP TABLE IF EXISTS `comment_like`");
                androidx.work.impl.g_2.c(database, "DROP TABLE IF EXISTS `shelf_op`", "DROP TABLE IF EXISTS `history_op`", "DROP TABLE IF EXISTS `search_history`", "DROP TABLE IF EXISTS `reading_statistic`");
                androidx.work.impl.g_2.c(database, "DROP TABLE IF EXISTS `subscribe`", "DROP TABLE IF EXISTS `payment_order`", "DROP TABLE IF EXISTS `PopupActEntity`", "DROP TABLE IF EXISTS `user_action_show_time`");
                androidx.work.impl.g_2.c(database, "DROP TABLE IF EXISTS `bookmark`", "DROP TABLE IF EXISTS `ads_config`", "DROP TABLE IF EXISTS `book_shelf`", "DROP TABLE IF EXISTS `download`");
                database.r("DROP VIEW IF EXISTS `extend_book`");
                database.r("DROP VIEW IF EXISTS `extend_book_shelf`");
                // The callbacks held in g are only touched with getClass here. The loop does
                // nothing else; a null entry in the list would throw a NullPointerException. When
                // g itself is null, the loop is skipped.
                RoomDatabase roomDatabase = AppDatabase_Impl.this;
                List list = roomDatabase.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.g.get(i).getClass();
                    }
                }
            }

            // This step makes the same getClass pass over g as the drop step and runs no SQL.
            @Override // androidx.room.x_2.a_2
            public final void c(FrameworkSQLiteDatabase database) {
                RoomDatabase roomDatabase = AppDatabase_Impl.this;
                List list = roomDatabase.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.g.get(i).getClass();
                    }
                }
            }

            // Stores the open database in field a before calling m and before running any callback
            // in g, so code reached from those calls sees the database already set. Each callback
            // in g receives the database through its own a method, in list order.
            @Override // androidx.room.x_2.a_2
            public final void d(FrameworkSQLiteDatabase database) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                appDatabase_Impl.a = database;
                appDatabase_Impl.m(database);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(database);
                    }
                }
            }

            // Intentionally left with no work.
            @Override // androidx.room.x_2.a_2
            public final void e() {
            }

            // Hands the database to w_2.h and does nothing else in this class.
            @Override // androidx.room.x_2.a_2
            public final void f(FrameworkSQLiteDatabase database) {
                androidx.room.w_2.h(database);
            }

            // Compares every table and view with the schema this build expects.
            @Override // androidx.room.x_2.a_2
            public final androidx.room.x_2.b_2 g(FrameworkSQLiteDatabase database) {
                // Each map's initial capacity equals the table's column count; here that is 20 for
                // user, with 19 columns added by put and one more added through u_2.h.
                HashMap<String, y0.a_2.a_3> userColumns = new HashMap<>(20);
                userColumns.put("uid", new y0.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
                userColumns.put("nick", new y0.a_2.a_3(0, "nick", "TEXT", null, true, 1));
                userColumns.put("avatar", new y0.a_2.a_3(0, "avatar", "TEXT", null, true, 1));
                userColumns.put("mobile", new y0.a_2.a_3(0, "mobile", "TEXT", null, true, 1));
                userColumns.put("email", new y0.a_2.a_3(0, "email", "TEXT", null, true, 1));
                userColumns.put("email_verify", new y0.a_2.a_3(0, "email_verify", "INTEGER", null, true, 1));
                userColumns.put("regTime", new y0.a_2.a_3(0, "regTime", "INTEGER", null, true, 1));
                userColumns.put("vipLevel", new y0.a_2.a_3(0, "vipLevel", "INTEGER", null, true, 1));
                userColumns.put("vipTime", new y0.a_2.a_3(0, "vipTime", "INTEGER", null, true, 1));
                userColumns.put("vipExpiredTime", new y0.a_2.a_3(0, "vipExpiredTime", "INTEGER", null, true, 1));
                userColumns.put("coin", new y0.a_2.a_3(0, "coin", "INTEGER", null, true, 1));
                userColumns.put("premium", new y0.a_2.a_3(0, "premium", "INTEGER", null, true, 1));
                userColumns.put("dedicated_premium", new y0.a_2.a_3(0, "dedicated_premium", "INTEGER", null, true, 1));
                userColumns.put("checkedIn", new y0.a_2.a_3(0, "checkedIn", "INTEGER", null, true, 1));
                userColumns.put("vipState", new y0.a_2.a_3(0, "vipState", "INTEGER", null, true, 1));
                userColumns.put("lastLoginType", new y0.a_2.a_3(0, "lastLoginType", "INTEGER", null, true, 1));
                // token and lastLoginTime are the only nullable user columns in the CREATE
                // statement, so these two entries use false. Every other user column is NOT NULL
                // and uses true.
                userColumns.put("token", new y0.a_2.a_3(0, "token", "TEXT", null, false, 1));
                userColumns.put("lastLoginTime", new y0.a_2.a_3(0, "lastLoginTime", "INTEGER", null, false, 1));
                userColumns.put("followAuthorNumber", new y0.a_2.a_3(0, "followAuthorNumber", "INTEGER", null, true, 1));
                // The last column of each table is not added with put. It goes through u_2.h
                // together with the column map, and the set that call returns is what gets passed
                // as the third argument of the table description. user_identity is that last
                // column here.
                HashSet userForeignKeys = androidx.activity.u_2.h(userColumns, "user_identity", new y0.a_2.a_3(0, "user_identity", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> userIndices = new HashSet<>(0);
                y0.a_2 userExpected = new y0.a_2("user", userColumns, userForeignKeys, userIndices);
                y0.a_2 userExisting = y0.a_2.a(database, "user");
                if (!userExpected.equals(userExisting)) {
                    // The message names the table with its entity class, then prints the expected
                    // description followed by what was actually found on disk.
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("user(com.elritix.data.database.entity.UserEntity).\n Expected:\n", userExpected, "\n Found:\n", userExisting));
                }
                HashMap<String, y0.a_2.a_3> bookColumns = new HashMap<>(37);
                bookColumns.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                bookColumns.put("name", new y0.a_2.a_3(0, "name", "TEXT", null, true, 1));
                bookColumns.put("chapterCount", new y0.a_2.a_3(0, "chapterCount", "INTEGER", null, true, 1));
                bookColumns.put("authorName", new y0.a_2.a_3(0, "authorName", "TEXT", null, true, 1));
                bookColumns.put("authorId", new y0.a_2.a_3(0, "authorId", "INTEGER", null, true, 1));
                bookColumns.put("caption", new y0.a_2.a_3(0, "caption", "TEXT", null, true, 1));
                bookColumns.put("shortCaption", new y0.a_2.a_3(0, "shortCaption", "TEXT", null, true, 1));
                bookColumns.put("category", new y0.a_2.a_3(0, "category", "TEXT", null, true, 1));
                bookColumns.put("subcategory", new y0.a_2.a_3(0, "subcategory", "TEXT", null, true, 1));
                bookColumns.put("lastChapterId", new y0.a_2.a_3(0, "lastChapterId", "INTEGER", null, true, 1));
                bookColumns.put("lastChapterTitle", new y0.a_2.a_3(0, "lastChapterTitle", "TEXT", null, true, 1));
                bookColumns.put("chapterUpdateTime", new y0.a_2.a_3(0, "chapterUpdateTime", "INTEGER", null, true, 1));
                bookColumns.put("voteNumber", new y0.a_2.a_3(0, "voteNumber", "INTEGER", null, true, 1));
                bookColumns.put("readNumber", new y0.a_2.a_3(0, "readNumber", "INTEGER", null, true, 1));
                bookColumns.put("status", new y0.a_2.a_3(0, "status", "INTEGER", null, true, 1));
                bookColumns.put("label", new y0.a_2.a_3(0, "label", "TEXT", null, true, 1));
                bookColumns.put("tags", new y0.a_2.a_3(0, "tags", "TEXT", null, true, 1));
                bookColumns.put("wordCount", new y0.a_2.a_3(0, "wordCount", "INTEGER", null, true, 1));
                bookColumns.put("sectionId", new y0.a_2.a_3(0, "sectionId", "INTEGER", null, true, 1));
                bookColumns.put("entireSubscribe", new y0.a_2.a_3(0, "entireSubscribe", "INTEGER", null, true, 1));
                bookColumns.put("bookUpdateTime", new y0.a_2.a_3(0, "bookUpdateTime", "INTEGER", null, true, 1));
                bookColumns.put("chapterLatestUpdate", new y0.a_2.a_3(0, "chapterLatestUpdate", "INTEGER", null, true, 1));
                bookColumns.put("evaluation", new y0.a_2.a_3(0, "evaluation", "TEXT", null, true, 1));
                bookColumns.put("bookUpdateState", new y0.a_2.a_3(0, "bookUpdateState", "INTEGER", null, true, 1));
                bookColumns.put("score", new y0.a_2.a_3(0, "score", "REAL", null, true, 1));
                bookColumns.put("bookTag", new y0.a_2.a_3(0, "bookTag", "TEXT", null, true, 1));
                bookColumns.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                bookColumns.put("copyright", new y0.a_2.a_3(0, "copyright", "TEXT", null, true, 1));
                bookColumns.put("isOriginal", new y0.a_2.a_3(0, "isOriginal", "INTEGER", null, true, 1));
                bookColumns.put("ageClass", new y0.a_2.a_3(0, "ageClass", "TEXT", null, true, 1));
                bookColumns.put("authorHomeLink", new y0.a_2.a_3(0, "authorHomeLink", "TEXT", null, true, 1));
                bookColumns.put("totalPv", new y0.a_2.a_3(0, "totalPv", "TEXT", null, true, 1));
                bookColumns.put("vipBookLabel", new y0.a_2.a_3(0, "vipBookLabel", "INTEGER", null, true, 1));
                bookColumns.put("bookVip", new y0.a_2.a_3(0, "bookVip", "INTEGER", null, true, 1));
                bookColumns.put("isVipPreempt", new y0.a_2.a_3(0, "isVipPreempt", "INTEGER", null, true, 1));
                // vert and horz are nullable TEXT in book, book_shelf and download alike, so these
                // entries use false.
                bookColumns.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                HashSet bookForeignKeys = androidx.activity.u_2.h(bookColumns, "horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1), 0);
                HashSet<y0.a_2.d_2> bookIndices = new HashSet<>(0);
                y0.a_2 bookExpected = new y0.a_2("book", bookColumns, bookForeignKeys, bookIndices);
                y0.a_2 bookExisting = y0.a_2.a(database, "book");
                if (!bookExpected.equals(bookExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("book(com.elritix.data.database.entity.BookEntity).\n Expected:\n", bookExpected, "\n Found:\n", bookExisting));
                }
                // library's key is (`bookId`, `uid`), so bookId carries 1 and uid carries 2; all
                // other columns carry 0.
                HashMap<String, y0.a_2.a_3> libraryColumns = new HashMap<>(14);
                libraryColumns.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                libraryColumns.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                libraryColumns.put("chapterPosition", new y0.a_2.a_3(0, "chapterPosition", "INTEGER", null, true, 1));
                libraryColumns.put("indexPosition", new y0.a_2.a_3(0, "indexPosition", "INTEGER", null, true, 1));
                libraryColumns.put("chapterTitle", new y0.a_2.a_3(0, "chapterTitle", "TEXT", null, true, 1));
                libraryColumns.put("readTime", new y0.a_2.a_3(0, "readTime", "INTEGER", null, true, 1));
                libraryColumns.put("favorite", new y0.a_2.a_3(0, "favorite", "INTEGER", null, true, 1));
                libraryColumns.put("autoSubscribe", new y0.a_2.a_3(0, "autoSubscribe", "INTEGER", null, true, 1));
                libraryColumns.put("favTime", new y0.a_2.a_3(0, "favTime", "INTEGER", null, true, 1));
                libraryColumns.put("isGive", new y0.a_2.a_3(0, "isGive", "INTEGER", null, true, 1));
                libraryColumns.put("uid", new y0.a_2.a_3(2, "uid", "INTEGER", null, true, 1));
                libraryColumns.put("badgeText", new y0.a_2.a_3(0, "badgeText", "TEXT", null, true, 1));
                libraryColumns.put("badgeColor", new y0.a_2.a_3(0, "badgeColor", "TEXT", null, true, 1));
                HashSet libraryForeignKeys = androidx.activity.u_2.h(libraryColumns, "firstChapterId", new y0.a_2.a_3(0, "firstChapterId", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> libraryIndices = new HashSet<>(0);
                y0.a_2 libraryExpected = new y0.a_2("library", libraryColumns, libraryForeignKeys, libraryIndices);
                y0.a_2 libraryExisting = y0.a_2.a(database, "library");
                if (!libraryExpected.equals(libraryExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("library(com.elritix.data.database.entity.BookLibraryEntity).\n Expected:\n", libraryExpected, "\n Found:\n", libraryExisting));
                }
                HashMap<String, y0.a_2.a_3> commentLikeColumns = new HashMap<>(2);
                commentLikeColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                HashSet commentLikeForeignKeys = androidx.activity.u_2.h(commentLikeColumns, "like", new y0.a_2.a_3(0, "like", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> commentLikeIndices = new HashSet<>(0);
                y0.a_2 commentLikeExpected = new y0.a_2("comment_like", commentLikeColumns, commentLikeForeignKeys, commentLikeIndices);
                y0.a_2 commentLikeExisting = y0.a_2.a(database, "comment_like");
                if (!commentLikeExpected.equals(commentLikeExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("comment_like(com.elritix.data.database.entity.CommentLikeEntity).\n Expected:\n", commentLikeExpected, "\n Found:\n", commentLikeExisting));
                }
                HashMap<String, y0.a_2.a_3> shelfOpColumns = new HashMap<>(4);
                // For an INTEGER PRIMARY KEY AUTOINCREMENT column with no NOT NULL in the SQL, the
                // not-null flag is false. bookmark's id differs on purpose: its SQL says NOT NULL,
                // so its entry uses true.
                shelfOpColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                shelfOpColumns.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                shelfOpColumns.put("uid", new y0.a_2.a_3(0, "uid", "INTEGER", null, true, 1));
                HashSet shelfOpForeignKeys = androidx.activity.u_2.h(shelfOpColumns, "op", new y0.a_2.a_3(0, "op", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> shelfOpIndices = new HashSet<>(0);
                y0.a_2 shelfOpExpected = new y0.a_2("shelf_op", shelfOpColumns, shelfOpForeignKeys, shelfOpIndices);
                y0.a_2 shelfOpExisting = y0.a_2.a(database, "shelf_op");
                if (!shelfOpExpected.equals(shelfOpExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("shelf_op(com.elritix.data.database.entity.ShelfOpEntity).\n Expected:\n", shelfOpExpected, "\n Found:\n", shelfOpExisting));
                }
                HashMap<String, y0.a_2.a_3> historyOpColumns = new HashMap<>(5);
                historyOpColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                historyOpColumns.put("uid", new y0.a_2.a_3(0, "uid", "INTEGER", null, true, 1));
                historyOpColumns.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                historyOpColumns.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                HashSet historyOpForeignKeys = androidx.activity.u_2.h(historyOpColumns, "readTime", new y0.a_2.a_3(0, "readTime", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> historyOpIndices = new HashSet<>(0);
                y0.a_2 historyOpExpected = new y0.a_2("history_op", historyOpColumns, historyOpForeignKeys, historyOpIndices);
                y0.a_2 historyOpExisting = y0.a_2.a(database, "history_op");
                if (!historyOpExpected.equals(historyOpExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("history_op(com.elritix.data.database.entity.HistoryOpEntity).\n Expected:\n", historyOpExpected, "\n Found:\n", historyOpExisting));
                }
                HashMap<String, y0.a_2.a_3> searchHistoryColumns = new HashMap<>(2);
                searchHistoryColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, false, 1));
                HashSet searchHistoryForeignKeys = androidx.activity.u_2.h(searchHistoryColumns, "keyword", new y0.a_2.a_3(0, "keyword", "TEXT", null, true, 1), 0);
                HashSet<y0.a_2.d_2> searchHistoryIndices = new HashSet<>(1);
                // This entry must mirror the CREATE UNIQUE INDEX statement: the same name, unique
                // set to true, the single column keyword, and ASC order. If the index name or its
                // uniqueness changes in one place only, validation fails.
                searchHistoryIndices.add(new y0.a_2.d_2("index_search_history_keyword", true, Arrays.asList(new String[]{"keyword"}), Arrays.asList(new String[]{"ASC"})));
                y0.a_2 searchHistoryExpected = new y0.a_2("search_history", searchHistoryColumns, searchHistoryForeignKeys, searchHistoryIndices);
                y0.a_2 searchHistoryExisting = y0.a_2.a(database, "search_history");
                if (!searchHistoryExpected.equals(searchHistoryExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("search_history(com.elritix.data.database.entity.SearchHistoryEntity).\n Expected:\n", searchHistoryExpected, "\n Found:\n", searchHistoryExisting));
                }
                HashMap<String, y0.a_2.a_3> readingStatisticColumns = new HashMap<>(4);
                readingStatisticColumns.put("date", new y0.a_2.a_3(1, "date", "INTEGER", null, true, 1));
                readingStatisticColumns.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                readingStatisticColumns.put("totalTimeSeconds", new y0.a_2.a_3(0, "totalTimeSeconds", "INTEGER", null, true, 1));
                HashSet readingStatisticForeignKeys = androidx.activity.u_2.h(readingStatisticColumns, "pendingTimeSeconds", new y0.a_2.a_3(0, "pendingTimeSeconds", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> readingStatisticIndices = new HashSet<>(0);
                y0.a_2 readingStatisticExpected = new y0.a_2("reading_statistic", readingStatisticColumns, readingStatisticForeignKeys, readingStatisticIndices);
                y0.a_2 readingStatisticExisting = y0.a_2.a(database, "reading_statistic");
                if (!readingStatisticExpected.equals(readingStatisticExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("reading_statistic(com.elritix.data.database.entity.ReadingStatisticEntity).\n Expected:\n", readingStatisticExpected, "\n Found:\n", readingStatisticExisting));
                }
                // Three-column key (`bookId`, `chapterId`, `userId`) numbered 1, 2, 3 in that
                // order. Because userId is the last column, its number 3 is passed through u_2.h
                // below rather than through put.
                HashMap<String, y0.a_2.a_3> subscribeColumns = new HashMap<>(4);
                subscribeColumns.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                subscribeColumns.put("chapterId", new y0.a_2.a_3(2, "chapterId", "INTEGER", null, true, 1));
                subscribeColumns.put("entire", new y0.a_2.a_3(0, "entire", "INTEGER", null, true, 1));
                HashSet subscribeForeignKeys = androidx.activity.u_2.h(subscribeColumns, "userId", new y0.a_2.a_3(3, "userId", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> subscribeIndices = new HashSet<>(0);
                y0.a_2 subscribeExpected = new y0.a_2("subscribe", subscribeColumns, subscribeForeignKeys, subscribeIndices);
                y0.a_2 subscribeExisting = y0.a_2.a(database, "subscribe");
                if (!subscribeExpected.equals(subscribeExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("subscribe(com.elritix.data.database.entity.SubscribeIdsEntity).\n Expected:\n", subscribeExpected, "\n Found:\n", subscribeExisting));
                }
                // The key is (`skuId`, `channel`); `id` is an ordinary column here, which is why
                // it carries 0.
                HashMap<String, y0.a_2.a_3> paymentOrderColumns = new HashMap<>(12);
                paymentOrderColumns.put("skuId", new y0.a_2.a_3(1, "skuId", "TEXT", null, true, 1));
                paymentOrderColumns.put("id", new y0.a_2.a_3(0, "id", "TEXT", null, true, 1));
                paymentOrderColumns.put("coin", new y0.a_2.a_3(0, "coin", "INTEGER", null, true, 1));
                paymentOrderColumns.put("premium", new y0.a_2.a_3(0, "premium", "INTEGER", null, true, 1));
                paymentOrderColumns.put("price", new y0.a_2.a_3(0, "price", "REAL", null, true, 1));
                paymentOrderColumns.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                paymentOrderColumns.put("status", new y0.a_2.a_3(0, "status", "INTEGER", null, true, 1));
                paymentOrderColumns.put("statusDesc", new y0.a_2.a_3(0, "statusDesc", "TEXT", null, true, 1));
                paymentOrderColumns.put("expiryTime", new y0.a_2.a_3(0, "expiryTime", "INTEGER", null, true, 1));
                paymentOrderColumns.put("channel", new y0.a_2.a_3(2, "channel", "TEXT", null, true, 1));
                paymentOrderColumns.put("orderType", new y0.a_2.a_3(0, "orderType", "INTEGER", null, true, 1));
                HashSet paymentOrderForeignKeys = androidx.activity.u_2.h(paymentOrderColumns, "purchaseToken", new y0.a_2.a_3(0, "purchaseToken", "TEXT", null, true, 1), 0);
                HashSet<y0.a_2.d_2> paymentOrderIndices = new HashSet<>(0);
                y0.a_2 paymentOrderExpected = new y0.a_2("payment_order", paymentOrderColumns, paymentOrderForeignKeys, paymentOrderIndices);
                y0.a_2 paymentOrderExisting = y0.a_2.a(database, "payment_order");
                if (!paymentOrderExpected.equals(paymentOrderExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("payment_order(com.elritix.data.database.entity.PaymentOrderEntity).\n Expected:\n", paymentOrderExpected, "\n Found:\n", paymentOrderExisting));
                }
                HashMap<String, y0.a_2.a_3> popupActColumns = new HashMap<>(12);
                popupActColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                popupActColumns.put("popPosition", new y0.a_2.a_3(0, "popPosition", "INTEGER", null, true, 1));
                popupActColumns.put("title", new y0.a_2.a_3(0, "title", "TEXT", null, true, 1));
                popupActColumns.put("desc", new y0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
                popupActColumns.put("image", new y0.a_2.a_3(0, "image", "TEXT", null, true, 1));
                popupActColumns.put("url", new y0.a_2.a_3(0, "url", "TEXT", null, true, 1));
                popupActColumns.put("startTime", new y0.a_2.a_3(0, "startTime", "INTEGER", null, true, 1));
                popupActColumns.put("endTime", new y0.a_2.a_3(0, "endTime", "INTEGER", null, true, 1));
                popupActColumns.put("icon", new y0.a_2.a_3(0, "icon", "TEXT", null, true, 1));
                popupActColumns.put("cancelRectF", new y0.a_2.a_3(0, "cancelRectF", "TEXT", null, true, 1));
                popupActColumns.put("confirmRectF", new y0.a_2.a_3(0, "confirmRectF", "TEXT", null, true, 1));
                HashSet popupActForeignKeys = androidx.activity.u_2.h(popupActColumns, "displayTime", new y0.a_2.a_3(0, "displayTime", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> popupActIndices = new HashSet<>(0);
                y0.a_2 popupActExpected = new y0.a_2("PopupActEntity", popupActColumns, popupActForeignKeys, popupActIndices);
                y0.a_2 popupActExisting = y0.a_2.a(database, "PopupActEntity");
                if (!popupActExpected.equals(popupActExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("PopupActEntity(com.elritix.data.database.entity.PopupActEntity).\n Expected:\n", popupActExpected, "\n Found:\n", popupActExisting));
                }
                HashMap<String, y0.a_2.a_3> userActionShowTimeColumns = new HashMap<>(2);
                userActionShowTimeColumns.put("id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                HashSet userActionShowTimeForeignKeys = androidx.activity.u_2.h(userActionShowTimeColumns, "showTime", new y0.a_2.a_3(0, "showTime", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> userActionShowTimeIndices = new HashSet<>(0);
                y0.a_2 userActionShowTimeExpected = new y0.a_2("user_action_show_time", userActionShowTimeColumns, userActionShowTimeForeignKeys, userActionShowTimeIndices);
                y0.a_2 userActionShowTimeExisting = y0.a_2.a(database, "user_action_show_time");
                if (!userActionShowTimeExpected.equals(userActionShowTimeExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("user_action_show_time(com.elritix.data.database.entity.UserActionDialogTimeEntity).\n Expected:\n", userActionShowTimeExpected, "\n Found:\n", userActionShowTimeExisting));
                }
                HashMap<String, y0.a_2.a_3> bookmarkColumns = new HashMap<>(9);
                bookmarkColumns.put("bookId", new y0.a_2.a_3(0, "bookId", "INTEGER", null, true, 1));
                bookmarkColumns.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                bookmarkColumns.put("chapterPosition", new y0.a_2.a_3(0, "chapterPosition", "INTEGER", null, true, 1));
                bookmarkColumns.put("indexPosition", new y0.a_2.a_3(0, "indexPosition", "INTEGER", null, true, 1));
                bookmarkColumns.put("chapterTitle", new y0.a_2.a_3(0, "chapterTitle", "TEXT", null, true, 1));
                bookmarkColumns.put("markDesc", new y0.a_2.a_3(0, "markDesc", "TEXT", null, true, 1));
                bookmarkColumns.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                bookmarkColumns.put("userId", new y0.a_2.a_3(0, "userId", "INTEGER", null, true, 1));
                // bookmark's id is the only key column and is the last one listed, so it goes in
                // through u_2.h with key number 1 and not-null true, matching "AUTOINCREMENT NOT
                // NULL" in its CREATE statement.
                HashSet bookmarkForeignKeys = androidx.activity.u_2.h(bookmarkColumns, "id", new y0.a_2.a_3(1, "id", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> bookmarkIndices = new HashSet<>(1);
                // Mirrors the CREATE UNIQUE INDEX for bookmarkIndex: four columns in the same
                // order, each ASC. Because of this index, a second bookmark with the same bookId,
                // chapterId, chapterPosition and userId is rejected by SQLite.
                bookmarkIndices.add(new y0.a_2.d_2("bookmarkIndex", true, Arrays.asList(new String[]{"bookId", "chapterId", "chapterPosition", "userId"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
                y0.a_2 bookmarkExpected = new y0.a_2("bookmark", bookmarkColumns, bookmarkForeignKeys, bookmarkIndices);
                y0.a_2 bookmarkExisting = y0.a_2.a(database, "bookmark");
                if (!bookmarkExpected.equals(bookmarkExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("bookmark(com.elritix.data.database.entity.BookmarkEntity).\n Expected:\n", bookmarkExpected, "\n Found:\n", bookmarkExisting));
                }
                // The key is (`page`, `userId`) even though `id` is listed first, so page carries
                // 1, userId carries 2, and id carries 0.
                HashMap<String, y0.a_2.a_3> adsConfigColumns = new HashMap<>(17);
                adsConfigColumns.put("id", new y0.a_2.a_3(0, "id", "TEXT", null, true, 1));
                adsConfigColumns.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                adsConfigColumns.put("platform", new y0.a_2.a_3(0, "platform", "TEXT", null, true, 1));
                adsConfigColumns.put("page", new y0.a_2.a_3(1, "page", "TEXT", null, true, 1));
                adsConfigColumns.put("pageTitle", new y0.a_2.a_3(0, "pageTitle", "TEXT", null, true, 1));
                adsConfigColumns.put("desc", new y0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
                adsConfigColumns.put("reward", new y0.a_2.a_3(0, "reward", "INTEGER", null, true, 1));
                adsConfigColumns.put("showNum", new y0.a_2.a_3(0, "showNum", "INTEGER", null, true, 1));
                adsConfigColumns.put("interval", new y0.a_2.a_3(0, "interval", "INTEGER", null, true, 1));
                adsConfigColumns.put("lastShowTime", new y0.a_2.a_3(0, "lastShowTime", "INTEGER", null, true, 1));
                adsConfigColumns.put("totalNum", new y0.a_2.a_3(0, "totalNum", "INTEGER", null, true, 1));
                adsConfigColumns.put("versionId", new y0.a_2.a_3(0, "versionId", "INTEGER", null, true, 1));
                adsConfigColumns.put("pageId", new y0.a_2.a_3(0, "pageId", "INTEGER", null, true, 1));
                adsConfigColumns.put("advertisType", new y0.a_2.a_3(0, "advertisType", "INTEGER", null, true, 1));
                adsConfigColumns.put("nextAdIntervalTime", new y0.a_2.a_3(0, "nextAdIntervalTime", "INTEGER", null, true, 1));
                adsConfigColumns.put("loopUnit", new y0.a_2.a_3(0, "loopUnit", "TEXT", null, true, 1));
                HashSet adsConfigForeignKeys = androidx.activity.u_2.h(adsConfigColumns, "loopNum", new y0.a_2.a_3(0, "loopNum", "INTEGER", null, true, 1), 0);
                HashSet<y0.a_2.d_2> adsConfigIndices = new HashSet<>(0);
                y0.a_2 adsConfigExpected = new y0.a_2("ads_config", adsConfigColumns, adsConfigForeignKeys, adsConfigIndices);
                y0.a_2 adsConfigExisting = y0.a_2.a(database, "ads_config");
                if (!adsConfigExpected.equals(adsConfigExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("ads_config(com.elritix.data.database.entity.AdsConfigEntity).\n Expected:\n", adsConfigExpected, "\n Found:\n", adsConfigExisting));
                }
                // The first number in each column entry follows the column's place in PRIMARY
                // KEY(`tId`, `bookId`, `folderName`, `userId`): tId 1, bookId 2, folderName 3,
                // userId 4, and 0 for every column outside the key. Reordering the key in the
                // CREATE statement needs the same renumbering here.
                HashMap<String, y0.a_2.a_3> bookShelfColumns = new HashMap<>(22);
                bookShelfColumns.put("userId", new y0.a_2.a_3(4, "userId", "INTEGER", null, true, 1));
                bookShelfColumns.put("sectionId", new y0.a_2.a_3(0, "sectionId", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookStatus", new y0.a_2.a_3(0, "bookStatus", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookUpdate", new y0.a_2.a_3(0, "bookUpdate", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookChapters", new y0.a_2.a_3(0, "bookChapters", "INTEGER", null, true, 1));
                bookShelfColumns.put("lastChapterId", new y0.a_2.a_3(0, "lastChapterId", "INTEGER", null, true, 1));
                bookShelfColumns.put("lastChapterTitle", new y0.a_2.a_3(0, "lastChapterTitle", "TEXT", null, true, 1));
                bookShelfColumns.put("isGive", new y0.a_2.a_3(0, "isGive", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookId", new y0.a_2.a_3(2, "bookId", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookName", new y0.a_2.a_3(0, "bookName", "TEXT", null, true, 1));
                bookShelfColumns.put("subClassName", new y0.a_2.a_3(0, "subClassName", "TEXT", null, true, 1));
                bookShelfColumns.put("badgeText", new y0.a_2.a_3(0, "badgeText", "TEXT", null, true, 1));
                bookShelfColumns.put("badgeColor", new y0.a_2.a_3(0, "badgeColor", "TEXT", null, true, 1));
                bookShelfColumns.put("tId", new y0.a_2.a_3(1, "tId", "TEXT", null, true, 1));
                bookShelfColumns.put("folderName", new y0.a_2.a_3(3, "folderName", "TEXT", null, true, 1));
                bookShelfColumns.put("orderFile", new y0.a_2.a_3(0, "orderFile", "REAL", null, true, 1));
                bookShelfColumns.put("order", new y0.a_2.a_3(0, "order", "REAL", null, true, 1));
                bookShelfColumns.put("top", new y0.a_2.a_3(0, "top", "INTEGER", null, true, 1));
                bookShelfColumns.put("createTime", new y0.a_2.a_3(0, "createTime", "INTEGER", null, true, 1));
                bookShelfColumns.put("bookUpdateState", new y0.a_2.a_3(0, "bookUpdateState", "INTEGER", null, true, 1));
                bookShelfColumns.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                HashSet bookShelfForeignKeys = androidx.activity.u_2.h(bookShelfColumns, "horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1), 0);
                HashSet<y0.a_2.d_2> bookShelfIndices = new HashSet<>(0);
                y0.a_2 bookShelfExpected = new y0.a_2("book_shelf", bookShelfColumns, bookShelfForeignKeys, bookShelfIndices);
                y0.a_2 bookShelfExisting = y0.a_2.a(database, "book_shelf");
                if (!bookShelfExpected.equals(bookShelfExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("book_shelf(com.elritix.data.database.entity.BookShelfEntity).\n Expected:\n", bookShelfExpected, "\n Found:\n", bookShelfExisting));
                }
                HashMap<String, y0.a_2.a_3> downloadColumns = new HashMap<>(11);
                downloadColumns.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
                downloadColumns.put("bookId", new y0.a_2.a_3(1, "bookId", "INTEGER", null, true, 1));
                downloadColumns.put("bookName", new y0.a_2.a_3(0, "bookName", "TEXT", null, true, 1));
                downloadColumns.put("subClassName", new y0.a_2.a_3(0, "subClassName", "TEXT", null, true, 1));
                downloadColumns.put("downloadState", new y0.a_2.a_3(0, "downloadState", "INTEGER", null, true, 1));
                downloadColumns.put("downloadedChapterNum", new y0.a_2.a_3(0, "downloadedChapterNum", "INTEGER", null, true, 1));
                downloadColumns.put("chapterId", new y0.a_2.a_3(0, "chapterId", "INTEGER", null, true, 1));
                downloadColumns.put("updateTime", new y0.a_2.a_3(0, "updateTime", "INTEGER", null, true, 1));
                downloadColumns.put("downloadingChapterNum", new y0.a_2.a_3(0, "downloadingChapterNum", "INTEGER", null, true, 1));
                downloadColumns.put("vert", new y0.a_2.a_3(0, "vert", "TEXT", null, false, 1));
                HashSet downloadForeignKeys = androidx.activity.u_2.h(downloadColumns, "horz", new y0.a_2.a_3(0, "horz", "TEXT", null, false, 1), 0);
                HashSet<y0.a_2.d_2> downloadIndices = new HashSet<>(0);
                y0.a_2 downloadExpected = new y0.a_2("download", downloadColumns, downloadForeignKeys, downloadIndices);
                y0.a_2 downloadExisting = y0.a_2.a(database, "download");
                if (!downloadExpected.equals(downloadExisting)) {
                    return new androidx.room.x_2.b_2(false, androidx.concurrent.futures.a_2.e("download(com.elritix.data.database.entity.DownloadEntity).\n Expected:\n", downloadExpected, "\n Found:\n", downloadExisting));
                }
                // Views are compared by their full CREATE VIEW text, so the string must match the
                // one in the create step character for character, including the missing space in
                // "=book.bookId". Reformatting either copy alone makes this check fail.
                y0.b_2 extendBookExpected = new y0.b_2("extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                y0.b_2 extendBookExisting = y0.b_2.a(database, "extend_book");
                if (!extendBookExpected.equals(extendBookExisting)) {
                    return new androidx.room.x_2.b_2(false, "extend_book(com.elritix.data.database.entity.ExtendBookEntity).\n Expected:\n" + extendBookExpected + "\n Found:\n" + extendBookExisting);
                }
                // The left outer join keeps every book_shelf row even when library has no row for
                // that book and user, in which case the library columns come back null. The join
                // matches on both bookId and userId against library.uid.
                y0.b_2 extendBookShelfExpected = new y0.b_2("extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                y0.b_2 extendBookShelfExisting = y0.b_2.a(database, "extend_book_shelf");
                if (!extendBookShelfExpected.equals(extendBookShelfExisting)) {
                    return new androidx.room.x_2.b_2(false, "extend_book_shelf(com.elritix.data.database.entity.ExtendBookShelfEntity).\n Expected:\n" + extendBookShelfExpected + "\n Found:\n" + extendBookShelfExisting);
                }
                return new androidx.room.x_2.b_2(true, null);
            }
        }, "d5e5377aa272f0998c24f0ce86d3a7bd", "8deb2c02eb349e5401b77cf62b29c052");
        // The helper configuration copies a and b from the room configuration and attaches the
        // callback built above. The helper itself is then built through configuration.c.
        z0.c_2.b_2.a_2 builder = z0.c_2.b_2.a(configuration.a);
        builder.b = configuration.b;
        builder.c = callback;
        z0.c_2.b_2 helperConfiguration = builder.a();
        return configuration.c.b(helperConfiguration);
    }

    /**
     * No auto-migration specs are used, so this always returns an empty list whatever map is
     * passed in.
     */
    @Override // androidx.room.RoomDatabase
    public final List f(@NonNull LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new x0.a_2[0]);
    }

    /**
     * Always returns a new empty set.
     */
    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends androidx.activity.t_2>> i() {
        return new HashSet<>();
    }

    /**
     * Maps every DAO type to an empty list. A type missing from this map gets no entry at all,
     * which is not the same as mapping it to an empty list.
     */
    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap typeConverters = new HashMap<>();
        typeConverters.put(ChapterDownloadList.class, Collections.emptyList());
        typeConverters.put(BookDao.class, Collections.emptyList());
        typeConverters.put(ShelfDao.class, Collections.emptyList());
        // BookSubscription, ReadingStatisticDao, ValueCallback2, UserActionDao and SubscribeDao
        // appear in this map even though this class has no field caching any of them.
        typeConverters.put(BookSubscription.class, Collections.emptyList());
        typeConverters.put(SearchHistoryDao.class, Collections.emptyList());
        typeConverters.put(DownloadDao.class, Collections.emptyList());
        typeConverters.put(ReadingStatisticDao.class, Collections.emptyList());
        typeConverters.put(ReadingTimeStatement.class, Collections.emptyList());
        typeConverters.put(BookmarkDao.class, Collections.emptyList());
        typeConverters.put(ChapterDao.class, Collections.emptyList());
        typeConverters.put(SubscribeDao.class, Collections.emptyList());
        typeConverters.put(UserDao.class, Collections.emptyList());
        typeConverters.put(PaymentOrderDao.class, Collections.emptyList());
        typeConverters.put(ValueCallback2.class, Collections.emptyList());
        typeConverters.put(AdsConfigDao.class, Collections.emptyList());
        typeConverters.put(UserActionDao.class, Collections.emptyList());
        typeConverters.put(BookShelfDao.class, Collections.emptyList());
        typeConverters.put(PopupDao.class, Collections.emptyList());
        return typeConverters;
    }

    /**
     * Lazily creates and caches one BookDao_Impl. All accessors lock on this same object, so
     * creating one DAO briefly blocks creating another.
     */
    @Override // AppDatabase
    public final BookDao bookDao() {
        BookDao_Impl bookDao_Impl;
        if (this.bookDao != null) {
            return this.bookDao;
        }
        synchronized (this) {
            if (this.bookDao == null) {
                this.bookDao = new BookDao_Impl(this);
            }
            bookDao_Impl = this.bookDao;
        }
        return bookDao_Impl;
    }

    /**
     * Lazily creates and caches one ShelfDao_Impl.
     */
    @Override // AppDatabase
    public final ShelfDao shelfDao() {
        ShelfDao_Impl shelfDao_Impl;
        if (this.shelfDao != null) {
            return this.shelfDao;
        }
        synchronized (this) {
            if (this.shelfDao == null) {
                this.shelfDao = new ShelfDao_Impl(this);
            }
            shelfDao_Impl = this.shelfDao;
        }
        return shelfDao_Impl;
    }

    /**
     * Lazily creates and caches one BookShelfDao_Impl.
     */
    @Override // AppDatabase
    public final BookShelfDao bookShelfDao() {
        BookShelfDao_Impl bookShelfDao_Impl;
        if (this.bookShelfDao != null) {
            return this.bookShelfDao;
        }
        synchronized (this) {
            if (this.bookShelfDao == null) {
                this.bookShelfDao = new BookShelfDao_Impl(this);
            }
            bookShelfDao_Impl = this.bookShelfDao;
        }
        return bookShelfDao_Impl;
    }

    /**
     * Lazily creates and caches one UserDao_Impl.
     */
    @Override // AppDatabase
    public final UserDao userDao() {
        UserDao_Impl userDao_Impl;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }
            userDao_Impl = this.userDao;
        }
        return userDao_Impl;
    }

    /**
     * Lazily creates and caches one PopupDao_Impl.
     */
    @Override // AppDatabase
    public final PopupDao popupDao() {
        PopupDao_Impl popupDao_Impl;
        if (this.popupDao != null) {
            return this.popupDao;
        }
        synchronized (this) {
            if (this.popupDao == null) {
                this.popupDao = new PopupDao_Impl(this);
            }
            popupDao_Impl = this.popupDao;
        }
        return popupDao_Impl;
    }

    /**
     * Lazily creates and caches one SubscribeDao_Impl.
     */
    @Override // AppDatabase
    public final SubscribeDao subscribeDao() {
        SubscribeDao_Impl subscribeDao_Impl;
        if (this.subscribeDao != null) {
            return this.subscribeDao;
        }
        synchronized (this) {
            if (this.subscribeDao == null) {
                this.subscribeDao = new SubscribeDao_Impl(this);
            }
            subscribeDao_Impl = this.subscribeDao;
        }
        return subscribeDao_Impl;
    }

    /**
     * Lazily creates and caches one PaymentOrderDao_Impl.
     */
    @Override // AppDatabase
    public final PaymentOrderDao paymentOrderDao() {
        PaymentOrderDao_Impl paymentOrderDao_Impl;
        if (this.paymentOrderDao != null) {
            return this.paymentOrderDao;
        }
        synchronized (this) {
            if (this.paymentOrderDao == null) {
                this.paymentOrderDao = new PaymentOrderDao_Impl(this);
            }
            paymentOrderDao_Impl = this.paymentOrderDao;
        }
        return paymentOrderDao_Impl;
    }

    /**
     * Lazily creates and caches one DownloadDao_Impl.
     */
    @Override // AppDatabase
    public final DownloadDao downloadDao() {
        DownloadDao_Impl downloadDao_Impl;
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        synchronized (this) {
            if (this.downloadDao == null) {
                this.downloadDao = new DownloadDao_Impl(this);
            }
            downloadDao_Impl = this.downloadDao;
        }
        return downloadDao_Impl;
    }
}
