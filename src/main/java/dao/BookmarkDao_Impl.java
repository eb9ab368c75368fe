/*
 * Stores bookmarks in the bookmark table and serves them as live lists. insert and delete each run
 * in a transaction of their own. The three reads all go through observe, which builds a Flowable
 * that queries once on subscription and again whenever Room reports the bookmark table changed. A
 * committed insert or delete therefore makes every open list re-emit. query binds the integer
 * arguments in order and maps each row into a BookmarkModel.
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

import entity.BookmarkModel;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BookmarkModel> __insertionAdapterOfBookmarkModel;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmarkModel = new EntityInsertionAdapter<BookmarkModel>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint, such as a repeated
                // id, overwrite the stored one instead of failing.
                return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookmarkModel entity) {
                statement.bindLong(1, entity.getBookId());
                statement.bindLong(2, entity.getChapterId());
                statement.bindLong(3, entity.getChapterPosition());
                statement.bindLong(4, entity.getIndexPosition());
                statement.bindString(5, entity.getChapterTitle());
                statement.bindString(6, entity.getMarkDesc());
                statement.bindLong(7, entity.getCreateTime());
                statement.bindLong(8, entity.getUserId());
                // A bookmark with no id yet is written with NULL in that column.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM bookmark WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(BookmarkModel bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmarkModel.insert(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<BookmarkModel>> getChapterBookmarks(int userId, int bookId, int chapterId) {
        return observe("SELECT * FROM bookmark WHERE userId = ? AND bookId = ? AND chapterId = ? ORDER BY chapterPosition", userId, bookId, chapterId);
    }

    @Override
    public Flowable<List<BookmarkModel>> getBookmarks(int userId, int bookId) {
        return observe("SELECT * FROM bookmark WHERE userId = ? AND bookId = ? ORDER BY createTime DESC", userId, bookId);
    }

    @Override
    public Flowable<List<BookmarkModel>> getUserBookmarks(int userId) {
        return observe("SELECT * FROM bookmark WHERE userId = ? ORDER BY createTime DESC", userId);
    }

    @Override
    public void delete(int id) {
        __db.assertNotSuspendingTransaction();
        // The compiled statement is shared across calls. It is released in the finally below, even
        // if the delete throws.
        SupportSQLiteStatement statement = __preparedStmtOfDelete.acquire();
        statement.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                // An id that is not stored deletes nothing and raises no error. Committing a real
                // delete is what makes observe re-query.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(statement);
        }
    }

    /**
     * args are bound in order to the SQL's placeholders, so their count must match the number of ?
     * marks. Each subscriber gets its own tracker observer.
     */
    private Flowable<List<BookmarkModel>> observe(String sql, int... args) {
        return Flowable.<List<BookmarkModel>>create(emitter -> {
            // The observer watches only the bookmark table, so writes to other tables never
            // trigger a re-query.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"bookmark"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // The cancellation check stops a query from running for a subscriber that is
                    // already gone. The re-query runs on whatever thread the tracker notifies
                    // from.
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(sql, args));
                    }
                }
            };
            // The observer is registered before the first query, so a change committed right after
            // that query still triggers a fresh list.
            __db.getInvalidationTracker().addObserver(observer);
            // Cancelling or disposing removes the observer. Without this, it would stay registered
            // and keep the emitter reachable.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            // The first emission happens on the subscribing thread, before any change occurs.
            if (!emitter.isCancelled()) {
                emitter.onNext(query(sql, args));
            }
        }, BackpressureStrategy.LATEST);
    }

    private List<BookmarkModel> query(String sql, int... args) {
        // The query is sized by args.length, and each value is bound as a long at its 1-based
        // position.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPosition = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int markDesc = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc");
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            List<BookmarkModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is read as an int; the other fields are read in the order the constructor
                // takes them.
                result.add(new BookmarkModel(cursor.getInt(bookId), cursor.getInt(chapterId), cursor.getInt(chapterPosition), cursor.getInt(indexPosition), cursor.getString(chapterTitle), cursor.getString(markDesc), cursor.getLong(createTime), cursor.getInt(userId), cursor.getInt(id)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
