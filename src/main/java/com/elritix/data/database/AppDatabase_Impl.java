/*
 * Implements the app database on top of androidx Room and serves as the single source of the
 * version 31 schema. The schema has sixteen tables, two unique indexes and two views. Each
 * accessor lazily builds one data-access object and caches it in a volatile field, taking the lock
 * on this instance. The open helper built in createOpenHelper creates, drops, opens and validates
 * the schema. The same table and view definitions appear in the CREATE statements, the validation
 * descriptions, the tracker list and the drop and delete lists, and the identity hash appears
 * twice, so a schema change must touch all of them together. clearAllTables empties every table in
 * one transaction and must be called off the main thread.
 */
package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import downloads.ValueCallback2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each accessor assigns its field only while that field is null, and only inside a block locked on
 * this object. The field is read without the lock first. Because the fields are volatile, a reader
 * that sees a non-null value also sees a fully built object.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Cache for bookDao(). It stays null until the first call builds a BookDao_Impl bound to this
     * database, and every later call returns that same instance.
     */
    public volatile BookDao_Impl bookDao;

    /**
     * Cache for shelfDao(), filled on first use under the lock on this object.
     */
    public volatile ShelfDao_Impl shelfDao;

    /**
     * Cache for bookShelfDao(), null until that accessor's first call.
     */
    public volatile BookShelfDao_Impl bookShelfDao;

    /**
     * Cache for userDao(). It is written under the shared lock and read without it, which volatile
     * makes safe to publish.
     */
    public volatile UserDao_Impl userDao;

    /**
     * Cache for popupDao(), built lazily like the other DAO fields.
     */
    public volatile PopupDao_Impl popupDao;

    /**
     * Cache for subscribeDao(), null until first requested.
     */
    public volatile SubscribeDao_Impl subscribeDao;

    /**
     * Cache for paymentOrderDao(), filled once the accessor first finds it null under the lock.
     */
    public volatile PaymentOrderDao_Impl paymentOrderDao;

    /**
     * Cache for downloadDao(), built on demand.
     */
    public volatile DownloadDao_Impl downloadDao;

    /**
     * Cache for searchHistoryDao(), built on demand.
     */
    public volatile SearchHistoryDao_Impl searchHistoryDao;

    /**
     * Cache for chapterDownloadList(). It holds the ChapterDownloadList_Impl built with this
     * database.
     */
    public volatile ChapterDownloadList_Impl chapterDownloadList;

    /**
     * Cache for bookmarkDao(), built on demand.
     */
    public volatile BookmarkDao_Impl bookmarkDao;

    /**
     * Cache for chapterDao(), built on demand.
     */
    public volatile ChapterDao_Impl chapterDao;

    /**
     * Cache for adsConfigDao(), built on demand.
     */
    public volatile AdsConfigDao_Impl adsConfigDao;

    /**
     * Holds the BookShelf instance that readingTimeStatement() hands out as its
     * ReadingTimeStatement. Unlike the other caches, its declared type is that class itself and
     * not one ending in _Impl.
     */
    public volatile BookShelf readingTimeStatement;

    /**
     * Double-checked lazy creation. A non-null volatile read returns at once with no locking.
     * Otherwise the field is tested again under the lock, so two threads that both saw null build
     * only one ChapterDao_Impl and both return it.
     */
    @Override // AppDatabase
    public final ChapterDao chapterDao() {
        ChapterDao_Impl chapterDao_Impl;
        if (this.chapterDao != null) {
            return this.chapterDao;
        }
        // Every accessor in this class locks the same object. A first call to one DAO therefore
        // briefly waits behind a first call to any other, but never builds two instances of
        // either.
        synchronized (this) {
            if (this.chapterDao == null) {
                this.chapterDao = new ChapterDao_Impl(this);
            }
            // The value is copied to a local inside the block, so the method returns the instance
            // seen under the lock without a second volatile read after the lock is released.
            chapterDao_Impl = this.chapterDao;
        }
        return chapterDao_Impl;
    }

    /**
     * Same pattern as chapterDao(). Example: threads A and B call at once with the field null. A
     * takes the lock, builds and stores the AdsConfigDao_Impl, and leaves. B then takes the lock,
     * finds the field set, and returns the same reference.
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
     * Returns a ReadingTimeStatement that is in fact a BookShelf built with this database. The
     * locking and caching match the other accessors.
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
     * Returns the cached SearchHistoryDao_Impl, or builds it once under the shared lock when the
     * field is still null.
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
     * Lazily builds and caches the BookmarkDao_Impl. Once the field is set, calls never reach the
     * synchronized block.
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
     * Lazily builds the ChapterDownloadList_Impl. The recheck inside the lock prevents a second
     * instance when two first calls overlap.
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

    /**
     * Builds the tracker that tells observers when tables change. Views are linked to their base
     * tables, so a write to a base table also invalidates any view built from it.
     */
    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The map is empty, so no tracked table is redirected to a shadow table.
        HashMap shadowTables = new HashMap<>(0);
        // Each view mapped to the tables it reads from.
        HashMap viewTables = new HashMap<>(2);
        // extend_book joins library with book, so both names must be in its set. If the view's SQL
        // in createAllTables changes, this set has to follow.
        HashSet extendBookTables = new HashSet<>(2);
        extendBookTables.add("library");
        extendBookTables.add("book");
        viewTables.put("extend_book", extendBookTables);
        // extend_book_shelf left-joins library onto book_shelf. A write to either table therefore
        // invalidates the view.
        HashSet extendBookShelfTables = new HashSet<>(2);
        extendBookShelfTables.add("book_shelf");
        extendBookShelfTables.add("library");
        viewTables.put("extend_book_shelf", extendBookShelfTables);
        // The sixteen tracked names are the same sixteen tables created in createAllTables and
        // emptied in clearAllTables. A table left out here could not be observed through this
        // tracker.
        return new InvalidationTracker(this, shadowTables, viewTables, "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download");
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for the
     * low-level helper. The delegate's version and the two hash strings passed after it decide
     * whether an existing file is accepted, migrated or rejected when it is opened.
     */
    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 31.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
            // Runs for a new file, and again after dropAllTables when the schema is rebuilt
            // destructively. Statements run in array order across five arrays, one execSQL each. A
            // failing statement throws out of this method.
            @Override // RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase database) {
                // This batch makes user, book, library and comment_like. library's key is the pair
                // bookId and uid, so the same book can have one library row per user.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))", "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))", "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))", "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))"}) database.execSQL(sql);
                // The AUTOINCREMENT ids here carry no NOT NULL, which is why validation expects
                // shelf_op, history_op and search_history ids with notNull false. The unique
                // keyword index rejects a second row with the same keyword text.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)"}) database.execSQL(sql);
                // Composite keys are set here. reading_statistic allows one row per date and
                // userId, subscribe one per book, chapter and user, and payment_order one per
                // skuId and channel pair.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))", "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))", "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))", "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"}) database.execSQL(sql);
                // bookmark is the only table whose AUTOINCREMENT id is also NOT NULL.
                // bookmarkIndex makes bookId, chapterId, chapterPosition and userId unique
                // together, so a second bookmark at the same spot for the same user is a
                // constraint violation.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)", "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))"}) database.execSQL(sql);
                // The views come last because they select from library, book and book_shelf, all
                // created by now. Their text is later compared with the ViewInfo strings character
                // for character, spacing such as '=book.bookId' included, so it must not be
                // reformatted.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))", "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`, `userId`))", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"}) database.execSQL(sql);
                // This table holds one row carrying the schema's identity hash. RoomOpenHelper
                // reads that row on later opens to check the file against the hash passed to its
                // constructor.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row at id 42 even when this runs again. The
                // hash text here must equal the first string passed along with the delegate.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5e5377aa272f0998c24f0ce86d3a7bd')");
            }

            // Removes all sixteen tables and both views. room_master_table is not dropped.
            @Override // RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase database) {
                // IF EXISTS lets each statement succeed when the object is already gone, so a
                // partly dropped file can be dropped again without error.
                for (String sql : new String[]{"DROP TABLE IF EXISTS `user`", "DROP TABLE IF EXISTS `book`", "DROP TABLE IF EXISTS `library`", "DROP TABLE IF EXISTS `comment_like`"}) database.execSQL(sql);
                for (String sql : new String[]{"DROP TABLE IF EXISTS `shelf_op`", "DROP TABLE IF EXISTS `history_op`", "DROP TABLE IF EXISTS `search_history`", "DROP TABLE IF EXISTS `reading_statistic`"}) database.execSQL(sql);
                for (String sql : new String[]{"DROP TABLE IF EXISTS `subscribe`", "DROP TABLE IF EXISTS `payment_order`", "DROP TABLE IF EXISTS `PopupActEntity`", "DROP TABLE IF EXISTS `user_action_show_time`"}) database.execSQL(sql);
                for (String sql : new String[]{"DROP TABLE IF EXISTS `bookmark`", "DROP TABLE IF EXISTS `ads_config`", "DROP TABLE IF EXISTS `book_shelf`", "DROP TABLE IF EXISTS `download`"}) database.execSQL(sql);
                // SQLite allows dropping tables that a view still names, so removing the views
                // after their tables does not fail.
                database.execSQL("DROP VIEW IF EXISTS `extend_book`");
                database.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
                // The callbacks in mCallbacks are only touched with getClass here. The loop does
                // nothing else; a null entry in the list would throw a NullPointerException. When
                // mCallbacks itself is null, the loop is skipped.
                AppDatabase_Impl roomDatabase = AppDatabase_Impl.this;
                List list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).getClass();
                    }
                }
            }

            // This step makes the same getClass pass over mCallbacks as the drop step and runs no SQL.
            @Override // RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase database) {
                AppDatabase_Impl roomDatabase = AppDatabase_Impl.this;
                List list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Stores the open database in mDatabase before initialising the invalidation tracker and
            // before running any callback in mCallbacks, so code reached from those calls sees the
            // database already set. Each callback receives it through onOpen, in list order.
            @Override // RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase database) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                appDatabase_Impl.mDatabase = database;
                appDatabase_Impl.internalInitInvalidationTracker(database);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            // Empty: no work follows a migration, and no FTS table exists in this schema whose
            // triggers would need rebuilding.
            @Override // RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            // Drops FTS sync triggers before migrating and does nothing else in this class.
            @Override // RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares every table and view with the schema this build expects.
            @Override // RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each map's initial capacity equals the table's column count; here that is 20 for
                // user, with 19 columns added by put and one more added last.
                HashMap<String, TableInfo.Column> userColumns = new HashMap<>(20);
                // Column arguments are name, type, notNull, primary-key position, default value
                // and a creation-source flag. Position 0 means the column is not in the key, so
                // uid at 1 is user's only key column.
                userColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                userColumns.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, 1));
                userColumns.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                userColumns.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
                userColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                userColumns.put("email_verify", new TableInfo.Column("email_verify", "INTEGER", true, 0, null, 1));
                userColumns.put("regTime", new TableInfo.Column("regTime", "INTEGER", true, 0, null, 1));
                userColumns.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, 1));
                userColumns.put("vipTime", new TableInfo.Column("vipTime", "INTEGER", true, 0, null, 1));
                userColumns.put("vipExpiredTime", new TableInfo.Column("vipExpiredTime", "INTEGER", true, 0, null, 1));
                userColumns.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
                userColumns.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                userColumns.put("dedicated_premium", new TableInfo.Column("dedicated_premium", "INTEGER", true, 0, null, 1));
                userColumns.put("checkedIn", new TableInfo.Column("checkedIn", "INTEGER", true, 0, null, 1));
                userColumns.put("vipState", new TableInfo.Column("vipState", "INTEGER", true, 0, null, 1));
                userColumns.put("lastLoginType", new TableInfo.Column("lastLoginType", "INTEGER", true, 0, null, 1));
                // token and lastLoginTime are the only user columns with notNull false, matching
                // the two user columns declared without NOT NULL.
                userColumns.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                userColumns.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", false, 0, null, 1));
                userColumns.put("followAuthorNumber", new TableInfo.Column("followAuthorNumber", "INTEGER", true, 0, null, 1));
                // The last column of each table is put right before the empty foreign-key set is
                // made for the third argument of the table description. user_identity is that last
                // column here.
                userColumns.put("user_identity", new TableInfo.Column("user_identity", "INTEGER", true, 0, null, 1));
                // Both sets are empty, so the user table on disk must also have no foreign keys
                // and no CREATE INDEX indexes for equals to succeed.
                HashSet<TableInfo.ForeignKey> userForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> userIndices = new HashSet<>(0);
                TableInfo userExpected = new TableInfo("user", userColumns, userForeignKeys, userIndices);
                // TableInfo.read builds the same kind of description from the open file. A missing
                // table or any differing column, key or index makes equals false.
                TableInfo userExisting = TableInfo.read(database, "user");
                // The first mismatch ends validation with false and a message holding the table,
                // its entity class and both descriptions. Tables checked after this one are then
                // skipped.
                if (!userExpected.equals(userExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.elritix.data.database.entity.UserEntity).\n Expected:\n" + userExpected + "\n Found:\n" + userExisting);
                }
                // Capacity 37 matches book's 37 columns. score is the one REAL column, and vert
                // and horz are the only nullable ones.
                HashMap<String, TableInfo.Column> bookColumns = new HashMap<>(37);
                bookColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                bookColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                bookColumns.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, 1));
                bookColumns.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, 1));
                bookColumns.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
                bookColumns.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, 1));
                bookColumns.put("shortCaption", new TableInfo.Column("shortCaption", "TEXT", true, 0, null, 1));
                bookColumns.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                bookColumns.put("subcategory", new TableInfo.Column("subcategory", "TEXT", true, 0, null, 1));
                bookColumns.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
                bookColumns.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
                bookColumns.put("chapterUpdateTime", new TableInfo.Column("chapterUpdateTime", "INTEGER", true, 0, null, 1));
                bookColumns.put("voteNumber", new TableInfo.Column("voteNumber", "INTEGER", true, 0, null, 1));
                bookColumns.put("readNumber", new TableInfo.Column("readNumber", "INTEGER", true, 0, null, 1));
                bookColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                bookColumns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                bookColumns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                bookColumns.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, 1));
                bookColumns.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
                bookColumns.put("entireSubscribe", new TableInfo.Column("entireSubscribe", "INTEGER", true, 0, null, 1));
                bookColumns.put("bookUpdateTime", new TableInfo.Column("bookUpdateTime", "INTEGER", true, 0, null, 1));
                bookColumns.put("chapterLatestUpdate", new TableInfo.Column("chapterLatestUpdate", "INTEGER", true, 0, null, 1));
                bookColumns.put("evaluation", new TableInfo.Column("evaluation", "TEXT", true, 0, null, 1));
                bookColumns.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
                bookColumns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                bookColumns.put("bookTag", new TableInfo.Column("bookTag", "TEXT", true, 0, null, 1));
                bookColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                bookColumns.put("copyright", new TableInfo.Column("copyright", "TEXT", true, 0, null, 1));
                bookColumns.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, 1));
                bookColumns.put("ageClass", new TableInfo.Column("ageClass", "TEXT", true, 0, null, 1));
                bookColumns.put("authorHomeLink", new TableInfo.Column("authorHomeLink", "TEXT", true, 0, null, 1));
                bookColumns.put("totalPv", new TableInfo.Column("totalPv", "TEXT", true, 0, null, 1));
                bookColumns.put("vipBookLabel", new TableInfo.Column("vipBookLabel", "INTEGER", true, 0, null, 1));
                bookColumns.put("bookVip", new TableInfo.Column("bookVip", "INTEGER", true, 0, null, 1));
                bookColumns.put("isVipPreempt", new TableInfo.Column("isVipPreempt", "INTEGER", true, 0, null, 1));
                bookColumns.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                bookColumns.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> bookForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> bookIndices = new HashSet<>(0);
                TableInfo bookExpected = new TableInfo("book", bookColumns, bookForeignKeys, bookIndices);
                TableInfo bookExisting = TableInfo.read(database, "book");
                if (!bookExpected.equals(bookExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "book(com.elritix.data.database.entity.BookEntity).\n Expected:\n" + bookExpected + "\n Found:\n" + bookExisting);
                }
                // library's key spans two columns. bookId gets position 1 and uid gets 2,
                // following PRIMARY KEY(`bookId`, `uid`); every other column has 0.
                HashMap<String, TableInfo.Column> libraryColumns = new HashMap<>(14);
                libraryColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                libraryColumns.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                libraryColumns.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
                libraryColumns.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
                libraryColumns.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
                libraryColumns.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                libraryColumns.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                libraryColumns.put("autoSubscribe", new TableInfo.Column("autoSubscribe", "INTEGER", true, 0, null, 1));
                libraryColumns.put("favTime", new TableInfo.Column("favTime", "INTEGER", true, 0, null, 1));
                libraryColumns.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
                libraryColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 2, null, 1));
                libraryColumns.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
                libraryColumns.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
                libraryColumns.put("firstChapterId", new TableInfo.Column("firstChapterId", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> libraryForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> libraryIndices = new HashSet<>(0);
                TableInfo libraryExpected = new TableInfo("library", libraryColumns, libraryForeignKeys, libraryIndices);
                TableInfo libraryExisting = TableInfo.read(database, "library");
                if (!libraryExpected.equals(libraryExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "library(com.elritix.data.database.entity.BookLibraryEntity).\n Expected:\n" + libraryExpected + "\n Found:\n" + libraryExisting);
                }
                HashMap<String, TableInfo.Column> commentLikeColumns = new HashMap<>(2);
                commentLikeColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                commentLikeColumns.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> commentLikeForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> commentLikeIndices = new HashSet<>(0);
                TableInfo commentLikeExpected = new TableInfo("comment_like", commentLikeColumns, commentLikeForeignKeys, commentLikeIndices);
                TableInfo commentLikeExisting = TableInfo.read(database, "comment_like");
                if (!commentLikeExpected.equals(commentLikeExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.database.entity.CommentLikeEntity).\n Expected:\n" + commentLikeExpected + "\n Found:\n" + commentLikeExisting);
                }
                HashMap<String, TableInfo.Column> shelfOpColumns = new HashMap<>(4);
                // The notNull false and key position 1 mirror "INTEGER PRIMARY KEY AUTOINCREMENT"
                // with no NOT NULL. Changing either value here without changing the CREATE text
                // would fail validation.
                shelfOpColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                shelfOpColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                shelfOpColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                shelfOpColumns.put("op", new TableInfo.Column("op", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> shelfOpForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> shelfOpIndices = new HashSet<>(0);
                TableInfo shelfOpExpected = new TableInfo("shelf_op", shelfOpColumns, shelfOpForeignKeys, shelfOpIndices);
                TableInfo shelfOpExisting = TableInfo.read(database, "shelf_op");
                if (!shelfOpExpected.equals(shelfOpExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "shelf_op(com.elritix.data.database.entity.ShelfOpEntity).\n Expected:\n" + shelfOpExpected + "\n Found:\n" + shelfOpExisting);
                }
                HashMap<String, TableInfo.Column> historyOpColumns = new HashMap<>(5);
                // history_op's id follows the same rule as shelf_op: it is the key at position 1
                // and is nullable in the description.
                historyOpColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                historyOpColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                historyOpColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                historyOpColumns.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                historyOpColumns.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> historyOpForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> historyOpIndices = new HashSet<>(0);
                TableInfo historyOpExpected = new TableInfo("history_op", historyOpColumns, historyOpForeignKeys, historyOpIndices);
                TableInfo historyOpExisting = TableInfo.read(database, "history_op");
                if (!historyOpExpected.equals(historyOpExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_op(com.elritix.data.database.entity.HistoryOpEntity).\n Expected:\n" + historyOpExpected + "\n Found:\n" + historyOpExisting);
                }
                HashMap<String, TableInfo.Column> searchHistoryColumns = new HashMap<>(2);
                // search_history's id is also nullable at key position 1. keyword is the only NOT
                // NULL column.
                searchHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                searchHistoryColumns.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> searchHistoryForeignKeys = new HashSet<>(0);
                // Capacity 1 for the single unique index. Its name, unique flag, column list and
                // order list must all match what read finds, or validation fails even when every
                // column agrees.
                HashSet<TableInfo.Index> searchHistoryIndices = new HashSet<>(1);
                searchHistoryIndices.add(new TableInfo.Index("index_search_history_keyword", true, Arrays.asList(new String[]{"keyword"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo searchHistoryExpected = new TableInfo("search_history", searchHistoryColumns, searchHistoryForeignKeys, searchHistoryIndices);
                TableInfo searchHistoryExisting = TableInfo.read(database, "search_history");
                if (!searchHistoryExpected.equals(searchHistoryExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.database.entity.SearchHistoryEntity).\n Expected:\n" + searchHistoryExpected + "\n Found:\n" + searchHistoryExisting);
                }
                HashMap<String, TableInfo.Column> readingStatisticColumns = new HashMap<>(4);
                // date takes key position 1 and userId position 2, the order inside PRIMARY
                // KEY(`date`, `userId`).
                readingStatisticColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                readingStatisticColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                readingStatisticColumns.put("totalTimeSeconds", new TableInfo.Column("totalTimeSeconds", "INTEGER", true, 0, null, 1));
                readingStatisticColumns.put("pendingTimeSeconds", new TableInfo.Column("pendingTimeSeconds", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> readingStatisticForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> readingStatisticIndices = new HashSet<>(0);
                TableInfo readingStatisticExpected = new TableInfo("reading_statistic", readingStatisticColumns, readingStatisticForeignKeys, readingStatisticIndices);
                TableInfo readingStatisticExisting = TableInfo.read(database, "reading_statistic");
                if (!readingStatisticExpected.equals(readingStatisticExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "reading_statistic(com.elritix.data.database.entity.ReadingStatisticEntity).\n Expected:\n" + readingStatisticExpected + "\n Found:\n" + readingStatisticExisting);
                }
                // Three-column key (`bookId`, `chapterId`, `userId`) numbered 1, 2, 3 in that
                // order. Because userId is the last column, its number 3 is put
                // last, just before the foreign-key set.
                HashMap<String, TableInfo.Column> subscribeColumns = new HashMap<>(4);
                subscribeColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                subscribeColumns.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, 1));
                subscribeColumns.put("entire", new TableInfo.Column("entire", "INTEGER", true, 0, null, 1));
                subscribeColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, 1));
                HashSet<TableInfo.ForeignKey> subscribeForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> subscribeIndices = new HashSet<>(0);
                TableInfo subscribeExpected = new TableInfo("subscribe", subscribeColumns, subscribeForeignKeys, subscribeIndices);
                TableInfo subscribeExisting = TableInfo.read(database, "subscribe");
                if (!subscribeExpected.equals(subscribeExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "subscribe(com.elritix.data.database.entity.SubscribeIdsEntity).\n Expected:\n" + subscribeExpected + "\n Found:\n" + subscribeExisting);
                }
                HashMap<String, TableInfo.Column> paymentOrderColumns = new HashMap<>(12);
                // skuId has position 1 and channel, set further down, has 2, following PRIMARY
                // KEY(`skuId`, `channel`). id, although TEXT NOT NULL, has position 0.
                paymentOrderColumns.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, 1));
                paymentOrderColumns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                paymentOrderColumns.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                paymentOrderColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("statusDesc", new TableInfo.Column("statusDesc", "TEXT", true, 0, null, 1));
                paymentOrderColumns.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, 1));
                paymentOrderColumns.put("orderType", new TableInfo.Column("orderType", "INTEGER", true, 0, null, 1));
                paymentOrderColumns.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> paymentOrderForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> paymentOrderIndices = new HashSet<>(0);
                TableInfo paymentOrderExpected = new TableInfo("payment_order", paymentOrderColumns, paymentOrderForeignKeys, paymentOrderIndices);
                TableInfo paymentOrderExisting = TableInfo.read(database, "payment_order");
                if (!paymentOrderExpected.equals(paymentOrderExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_order(com.elritix.data.database.entity.PaymentOrderEntity).\n Expected:\n" + paymentOrderExpected + "\n Found:\n" + paymentOrderExisting);
                }
                HashMap<String, TableInfo.Column> popupActColumns = new HashMap<>(12);
                popupActColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                popupActColumns.put("popPosition", new TableInfo.Column("popPosition", "INTEGER", true, 0, null, 1));
                popupActColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                popupActColumns.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                popupActColumns.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                popupActColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                popupActColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                popupActColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                popupActColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                popupActColumns.put("cancelRectF", new TableInfo.Column("cancelRectF", "TEXT", true, 0, null, 1));
                popupActColumns.put("confirmRectF", new TableInfo.Column("confirmRectF", "TEXT", true, 0, null, 1));
                popupActColumns.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> popupActForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> popupActIndices = new HashSet<>(0);
                // The table name keeps its mixed case, PopupActEntity, identically in the CREATE,
                // read and message strings.
                TableInfo popupActExpected = new TableInfo("PopupActEntity", popupActColumns, popupActForeignKeys, popupActIndices);
                TableInfo popupActExisting = TableInfo.read(database, "PopupActEntity");
                if (!popupActExpected.equals(popupActExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "PopupActEntity(com.elritix.data.database.entity.PopupActEntity).\n Expected:\n" + popupActExpected + "\n Found:\n" + popupActExisting);
                }
                HashMap<String, TableInfo.Column> userActionShowTimeColumns = new HashMap<>(2);
                // Two-column table keyed on id alone, with showTime as the only other column.
                userActionShowTimeColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                userActionShowTimeColumns.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> userActionShowTimeForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> userActionShowTimeIndices = new HashSet<>(0);
                TableInfo userActionShowTimeExpected = new TableInfo("user_action_show_time", userActionShowTimeColumns, userActionShowTimeForeignKeys, userActionShowTimeIndices);
                TableInfo userActionShowTimeExisting = TableInfo.read(database, "user_action_show_time");
                if (!userActionShowTimeExpected.equals(userActionShowTimeExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.database.entity.UserActionDialogTimeEntity).\n Expected:\n" + userActionShowTimeExpected + "\n Found:\n" + userActionShowTimeExisting);
                }
                HashMap<String, TableInfo.Column> bookmarkColumns = new HashMap<>(9);
                bookmarkColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                bookmarkColumns.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                bookmarkColumns.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
                bookmarkColumns.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
                bookmarkColumns.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
                bookmarkColumns.put("markDesc", new TableInfo.Column("markDesc", "TEXT", true, 0, null, 1));
                bookmarkColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                bookmarkColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                // bookmark's id is the only key column and is the last one listed, so it goes in
                // last with key number 1 and not-null true, matching "AUTOINCREMENT NOT
                // NULL" in its CREATE statement.
                bookmarkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> bookmarkForeignKeys = new HashSet<>(0);
                // bookmarkIndex lists its four columns in CREATE order, each ASC. The two lists
                // must be the same length and in the same order as the index definition.
                HashSet<TableInfo.Index> bookmarkIndices = new HashSet<>(1);
                bookmarkIndices.add(new TableInfo.Index("bookmarkIndex", true, Arrays.asList(new String[]{"bookId", "chapterId", "chapterPosition", "userId"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
                TableInfo bookmarkExpected = new TableInfo("bookmark", bookmarkColumns, bookmarkForeignKeys, bookmarkIndices);
                TableInfo bookmarkExisting = TableInfo.read(database, "bookmark");
                if (!bookmarkExpected.equals(bookmarkExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(com.elritix.data.database.entity.BookmarkEntity).\n Expected:\n" + bookmarkExpected + "\n Found:\n" + bookmarkExisting);
                }
                HashMap<String, TableInfo.Column> adsConfigColumns = new HashMap<>(17);
                adsConfigColumns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                // ads_config's key is PRIMARY KEY(`page`, `userId`), so userId gets 2 and page,
                // put two lines later, gets 1. Positions follow the key clause, not the order of
                // the puts, and HashMap order plays no part.
                adsConfigColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                adsConfigColumns.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                adsConfigColumns.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, 1));
                adsConfigColumns.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, 1));
                adsConfigColumns.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                adsConfigColumns.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("advertisType", new TableInfo.Column("advertisType", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("nextAdIntervalTime", new TableInfo.Column("nextAdIntervalTime", "INTEGER", true, 0, null, 1));
                adsConfigColumns.put("loopUnit", new TableInfo.Column("loopUnit", "TEXT", true, 0, null, 1));
                adsConfigColumns.put("loopNum", new TableInfo.Column("loopNum", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> adsConfigForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> adsConfigIndices = new HashSet<>(0);
                TableInfo adsConfigExpected = new TableInfo("ads_config", adsConfigColumns, adsConfigForeignKeys, adsConfigIndices);
                TableInfo adsConfigExisting = TableInfo.read(database, "ads_config");
                if (!adsConfigExpected.equals(adsConfigExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ads_config(com.elritix.data.database.entity.AdsConfigEntity).\n Expected:\n" + adsConfigExpected + "\n Found:\n" + adsConfigExisting);
                }
                HashMap<String, TableInfo.Column> bookShelfColumns = new HashMap<>(22);
                // Worked example for PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`): tId is
                // 1, bookId 2, folderName 3 and userId 4, even though userId is the first column
                // put.
                bookShelfColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 4, null, 1));
                bookShelfColumns.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("bookStatus", new TableInfo.Column("bookStatus", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("bookUpdate", new TableInfo.Column("bookUpdate", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("bookChapters", new TableInfo.Column("bookChapters", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
                bookShelfColumns.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, 1));
                bookShelfColumns.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
                bookShelfColumns.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, 1));
                bookShelfColumns.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
                bookShelfColumns.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
                bookShelfColumns.put("tId", new TableInfo.Column("tId", "TEXT", true, 1, null, 1));
                bookShelfColumns.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 3, null, 1));
                bookShelfColumns.put("orderFile", new TableInfo.Column("orderFile", "REAL", true, 0, null, 1));
                // order is a SQL keyword, so it is quoted in the CREATE text. Here it is a plain
                // column name with REAL type and NOT NULL.
                bookShelfColumns.put("order", new TableInfo.Column("order", "REAL", true, 0, null, 1));
                bookShelfColumns.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                bookShelfColumns.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
                // vert and horz are the only nullable book_shelf columns, as in book and download.
                bookShelfColumns.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                bookShelfColumns.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> bookShelfForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> bookShelfIndices = new HashSet<>(0);
                TableInfo bookShelfExpected = new TableInfo("book_shelf", bookShelfColumns, bookShelfForeignKeys, bookShelfIndices);
                TableInfo bookShelfExisting = TableInfo.read(database, "book_shelf");
                if (!bookShelfExpected.equals(bookShelfExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "book_shelf(com.elritix.data.database.entity.BookShelfEntity).\n Expected:\n" + bookShelfExpected + "\n Found:\n" + bookShelfExisting);
                }
                HashMap<String, TableInfo.Column> downloadColumns = new HashMap<>(11);
                // download keys on bookId then userId, matching PRIMARY KEY(`bookId`, `userId`),
                // so userId gets 2 although it is declared first.
                downloadColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                downloadColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                downloadColumns.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
                downloadColumns.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, 1));
                downloadColumns.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, 1));
                downloadColumns.put("downloadedChapterNum", new TableInfo.Column("downloadedChapterNum", "INTEGER", true, 0, null, 1));
                downloadColumns.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                downloadColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                downloadColumns.put("downloadingChapterNum", new TableInfo.Column("downloadingChapterNum", "INTEGER", true, 0, null, 1));
                downloadColumns.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
                downloadColumns.put("horz", new TableInfo.Column("horz", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> downloadForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> downloadIndices = new HashSet<>(0);
                TableInfo downloadExpected = new TableInfo("download", downloadColumns, downloadForeignKeys, downloadIndices);
                TableInfo downloadExisting = TableInfo.read(database, "download");
                if (!downloadExpected.equals(downloadExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "download(com.elritix.data.database.entity.DownloadEntity).\n Expected:\n" + downloadExpected + "\n Found:\n" + downloadExisting);
                }
                // ViewInfo compares the view name and its full CREATE VIEW text as stored in the
                // file's schema. This string must equal the one run in createAllTables exactly.
                ViewInfo extendBookExpected = new ViewInfo("extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                ViewInfo extendBookExisting = ViewInfo.read(database, "extend_book");
                if (!extendBookExpected.equals(extendBookExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book(com.elritix.data.database.entity.ExtendBookEntity).\n Expected:\n" + extendBookExpected + "\n Found:\n" + extendBookExisting);
                }
                // The same exact-text check applies to extend_book_shelf. Its join on both bookId
                // and userId = uid is part of the compared string.
                ViewInfo extendBookShelfExpected = new ViewInfo("extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                ViewInfo extendBookShelfExisting = ViewInfo.read(database, "extend_book_shelf");
                if (!extendBookShelfExpected.equals(extendBookShelfExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "extend_book_shelf(com.elritix.data.database.entity.ExtendBookShelfEntity).\n Expected:\n" + extendBookShelfExpected + "\n Found:\n" + extendBookShelfExisting);
                }
                // Reached only when all sixteen tables and both views matched. Success carries a
                // null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5e5377aa272f0998c24f0ce86d3a7bd", "8deb2c02eb349e5401b77cf62b29c052");
        // The helper configuration copies the context and name from the room configuration and
        // attaches the callback built above. The helper itself is then built by the factory.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(callback);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        // The configured factory decides which SQLite helper is built. The helper is returned
        // without opening the database here.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Returns an empty list, so this class contributes no automatic migration for any version
     * step. The specs map argument is not read.
     */
    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        typeConverters.put(ChapterDownloadList.class, Collections.emptyList());
        typeConverters.put(BookDao.class, Collections.emptyList());
        typeConverters.put(ShelfDao.class, Collections.emptyList());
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
     * Deletes every row from all sixteen tables in one transaction, then checkpoints and compacts
     * the file. The views need no statement because they store no rows, and room_master_table is
     * not in the list, so its identity row remains.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // builder, because the deletes and VACUUM can take long.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the database class, not the raw handle. All sixteen
            // DELETEs then commit together or roll back together.
            super.beginTransaction();
            for (String table : new String[]{"user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download"}) {
                // DELETE without WHERE removes all rows but leaves AUTOINCREMENT counters in
                // place. Example: after ten bookmarks are cleared, the next inserted bookmark gets
                // id 11, not 1.
                database.execSQL("DELETE FROM `" + table + "`");
            }
            // Success is marked only after every DELETE returned. If one throws, this line is
            // skipped and endTransaction rolls back the others.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on both paths, so the checkpoint and the VACUUM attempt
            // happen even after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor
            // is closed at once because its rows are not read.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If a caller's outer transaction is still
            // open after endTransaction, the step is skipped and the file is not shrunk.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the cached BookDao_Impl or builds it once. With the field null, the first caller
     * inside the lock creates it and any caller that was waiting reuses it.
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
     * Lazily builds and caches the ShelfDao_Impl under the same lock as every other accessor.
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
     * Lazily builds the BookShelfDao_Impl. It is a different object from the BookShelf that
     * readingTimeStatement() returns.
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
     * Returns the single UserDao_Impl for this database, creating it on the first call that finds
     * the field null under the lock.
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
     * Lazily builds and caches the PopupDao_Impl. The unlocked first check makes every call after
     * the first lock-free.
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
     * Returns the cached SubscribeDao_Impl, or builds it under the lock when the volatile field is
     * still null.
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
     * Lazily builds the PaymentOrderDao_Impl. The second null test inside the lock stops a racing
     * thread from replacing an instance another thread already stored.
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
     * Returns the cached DownloadDao_Impl, or builds it once under the lock shared by every
     * accessor.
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
