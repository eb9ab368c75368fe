/*
 * Keeps subscription rows in the subscribe table through Room. Inserts replace on conflict, and
 * delete removes every row for a book and user; each runs in its own transaction. hasSubscribe
 * asks SQLite for an EXISTS flag over rows marked entire. observeSubscribeIds registers an
 * invalidation observer on the table, emits the current rows for the user and book at once and
 * after every change, and unregisters on cancel. Both of its emission points share the private
 * query method.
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

import entity.SubscriptionEntity;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class SubscribeDao_Impl implements SubscribeDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapterOfSubscriptionEntity;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SubscribeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscriptionEntity = new EntityInsertionAdapter<SubscriptionEntity>(__db) {
            @Override
            protected String createQuery() {
                // Replacing insert: a row that conflicts on a key is overwritten, so inserting it
                // again updates entire.
                return "INSERT OR REPLACE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SubscriptionEntity entity) {
                statement.bindLong(1, entity.getBookId());
                statement.bindLong(2, entity.getChapterId());
                // entire is stored as 1 or 0. hasSubscribe's entire = 1 test and query's != 0 read
                // both rely on this.
                statement.bindLong(3, entity.getEntire() ? 1 : 0);
                statement.bindLong(4, entity.getUserId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Removes every row for the pair, whole-book and per-chapter rows alike.
                return "DELETE FROM subscribe WHERE bookId = ? AND userId = ?";
            }
        };
    }

    @Override
    public void insert(SubscriptionEntity subscription) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSubscriptionEntity.insert(subscription);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<SubscriptionEntity> subscriptions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is written in one transaction: either every row is stored or, on failure,
            // none is.
            __insertionAdapterOfSubscriptionEntity.insert(subscriptions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(int bookId, int userId) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; the outer finally returns the shared
        // statement even when the delete throws.
        SupportSQLiteStatement statement = __preparedStmtOfDelete.acquire();
        statement.bindLong(1, bookId);
        statement.bindLong(2, userId);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(statement);
        }
    }

    @Override
    public boolean hasSubscribe(int userId, int bookId) {
        // EXISTS yields a single row holding 1 or 0. It is 1 if the user has any row with entire =
        // 1 for the book; per-chapter rows alone give 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM subscribe WHERE userId = ? AND bookId = ? AND entire = 1)", 2);
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // moveToFirst guards the read, and a missing row counts as false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Flowable<List<SubscriptionEntity>> observeSubscribeIds(int userId, int bookId) {
        // LATEST keeps only the newest pending list for a slow subscriber, which is enough because
        // each list is a full snapshot.
        return Flowable.<List<SubscriptionEntity>>create(emitter -> {
            // The observer watches the whole subscribe table, so a change for any user or book
            // reruns the query for this pair.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"subscribe"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(userId, bookId));
                    }
                }
            };
            // The observer is registered before the first query, so a write that lands in between
            // still causes a later emission.
            __db.getInvalidationTracker().addObserver(observer);
            // Cancelling the subscription removes the observer and stops further queries.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            // The first emission gives the current rows right away. An empty list is emitted too,
            // since nothing filters it out.
            if (!emitter.isCancelled()) {
                emitter.onNext(query(userId, bookId));
            }
        }, BackpressureStrategy.LATEST);
    }

    private List<SubscriptionEntity> query(int userId, int bookId) {
        // A pooled query with two slots, released in finally after the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM subscribe WHERE userId = ? AND bookId = ?", 2);
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int bookIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int entire = CursorUtil.getColumnIndexOrThrow(cursor, "entire");
            int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            List<SubscriptionEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // SubscriptionEntity takes userId before entire, unlike the insert's column order,
                // and entire is rebuilt from its stored 0 or 1.
                result.add(new SubscriptionEntity(cursor.getInt(bookIdColumn), cursor.getInt(chapterId), cursor.getInt(userIdColumn), cursor.getInt(entire) != 0));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
