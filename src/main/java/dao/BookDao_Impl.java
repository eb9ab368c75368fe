/*
 * Implements BookDao over the library table. Writes go through an insertion adapter or shared
 * delete statements, each inside its own transaction. One-off reads and the two observers share
 * query, which binds int arguments in order and maps rows to HistoryBookModel. The observers build
 * a Flowable that emits a fresh query result on subscription and again every time Room reports the
 * library table invalidated.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import entity.HistoryBookModel;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class BookDao_Impl implements BookDao {
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so a row that clashes on the table's key is replaced, not rejected.
     */
    private final EntityInsertionAdapter<HistoryBookModel> __insertionAdapterOfHistoryBookModel;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryBookModel = new EntityInsertionAdapter<HistoryBookModel>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryBookModel entity) {
                statement.bindLong(1, entity.getBookId());
                statement.bindLong(2, entity.getChapterId());
                statement.bindLong(3, entity.getChapterPosition());
                statement.bindLong(4, entity.getIndexPosition());
                statement.bindString(5, entity.getChapterTitle());
                statement.bindLong(6, entity.getReadTime());
                // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(7, entity.getFavorite() ? 1 : 0);
                statement.bindLong(8, entity.getAutoSubscribe() ? 1 : 0);
                statement.bindLong(9, entity.getFavTime());
                statement.bindLong(10, entity.isGive());
                // The user id goes to the uid column.
                statement.bindLong(11, entity.getUserId());
                statement.bindString(12, entity.getBadgeText());
                statement.bindString(13, entity.getBadgeColor());
                statement.bindLong(14, entity.getFirstChapterId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM library WHERE bookId = ? AND uid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM library WHERE uid = ?";
            }
        };
    }

    @Override
    public void insert(HistoryBookModel book) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryBookModel.insert(book);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HistoryBookModel find(int userId, int bookId) {
        // LIMIT 1 keeps at most one row, and an empty result gives null.
        List<HistoryBookModel> rows = query("SELECT * FROM library WHERE uid = ? AND bookId = ? LIMIT 1", userId, bookId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public Flowable<List<HistoryBookModel>> observe(int userId, int bookId) {
        // Emits an empty list, not null, while the user has no row for the book.
        return observe("SELECT * FROM library WHERE uid = ? AND bookId = ? LIMIT 1", userId, bookId);
    }

    @Override
    public Flowable<List<HistoryBookModel>> observeAll(int userId) {
        return observe("SELECT * FROM library WHERE uid = ? ORDER BY readTime DESC", userId);
    }

    @Override
    public void delete(int bookId, int userId) {
        // Bound in the SQL's order, book then user, which matches this method's parameters.
        SupportSQLiteStatement statement = __preparedStmtOfDelete.acquire();
        statement.bindLong(1, bookId);
        statement.bindLong(2, userId);
        // execute runs the statement and releases it back to the shared pool.
        execute(__preparedStmtOfDelete, statement);
    }

    @Override
    public void deleteAll(int userId) {
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        statement.bindLong(1, userId);
        execute(__preparedStmtOfDeleteAll, statement);
    }

    /**
     * Runs one update or delete in its own transaction and always returns the statement with
     * release, even when execution throws.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        __db.assertNotSuspendingTransaction();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only when the statement did not throw, so endTransaction commits;
                // otherwise the transaction rolls back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    /**
     * Each subscription registers its own observer, so two subscribers query separately.
     */
    private Flowable<List<HistoryBookModel>> observe(String sql, int... args) {
        // LATEST keeps only the newest list when the subscriber lags, dropping older ones.
        return Flowable.<List<HistoryBookModel>>create(emitter -> {
            // Watches only the library table; changes to other tables emit nothing.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"library"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // Skips the query once the subscriber has cancelled but before the observer is
                    // removed.
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(sql, args));
                    }
                }
            };
            __db.getInvalidationTracker().addObserver(observer);
            // Cancelling or disposing the subscription removes the observer, which ends further
            // queries.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            // The first result is emitted after the observer is registered, so a change made in
            // between still produces an emission.
            if (!emitter.isCancelled()) {
                emitter.onNext(query(sql, args));
            }
        }, BackpressureStrategy.LATEST);
    }

    private List<HistoryBookModel> query(String sql, int... args) {
        // The argument count sizes the pooled query. Arguments bind as longs from position 1, so
        // find's userId and bookId fill uid and then bookId.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Indexes are resolved by name once; a missing column throws.
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPosition = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int readTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int favorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int autoSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int favTime = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int isGive = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeText = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColor = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int firstChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // Empty when nothing matches; callers choose between the first row and the whole list.
            List<HistoryBookModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Times are read as long, flags as nonzero ints, text as strings and the rest as
                // int.
                result.add(new HistoryBookModel(cursor.getInt(bookId), cursor.getInt(chapterId), cursor.getInt(chapterPosition),
                        cursor.getInt(indexPosition), cursor.getString(chapterTitle), cursor.getLong(readTime),
                        cursor.getInt(favorite) != 0, cursor.getInt(autoSubscribe) != 0, cursor.getLong(favTime),
                        cursor.getInt(isGive), cursor.getInt(uid), cursor.getString(badgeText), cursor.getString(badgeColor),
                        cursor.getInt(firstChapterId)));
            }
            return result;
        } finally {
            // Closes the cursor and returns the query to its pool even when mapping throws.
            cursor.close();
            statement.release();
        }
    }
}
