/*
 * Keeps pairs of id and showTime in the user_action_show_time table through Room. getPageShowTime
 * wraps the private find lookup in a Flowable. It queries once at subscription and again whenever
 * the table changes, and emits only when a row exists. Inserts replace on conflict. Both deletes
 * acquire a shared prebuilt statement, bind it and hand it to execute, which runs it in a
 * transaction and releases it.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

import entity.UserActionDialogTimeEntity;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class UserActionDao_Impl implements UserActionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserActionDialogTimeEntity> __insertionAdapterOfUserActionDialogTimeEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    public UserActionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserActionDialogTimeEntity = new EntityInsertionAdapter<UserActionDialogTimeEntity>(__db) {
            @Override
            protected String createQuery() {
                // Replacing insert: storing an id again overwrites its showTime.
                return "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserActionDialogTimeEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getShowTime());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM user_action_show_time";
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Strictly less than, so a row whose showTime equals the bound time is kept.
                return "DELETE FROM user_action_show_time WHERE showTime < ?";
            }
        };
    }

    @Override
    public Flowable<UserActionDialogTimeEntity> getPageShowTime(int id) {
        // LATEST keeps only the newest pending row when the subscriber falls behind.
        return Flowable.<UserActionDialogTimeEntity>create(emitter -> {
            // Any change to the table, not only to this id, triggers a fresh lookup.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"user_action_show_time"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // A null result means the row is absent or was deleted, and it emits nothing;
                    // the stream stays quiet until the row exists again.
                    UserActionDialogTimeEntity item = find(id);
                    if (item != null && !emitter.isCancelled()) {
                        emitter.onNext(item);
                    }
                }
            };
            // The observer is added before the first lookup, so a write that lands in between
            // still triggers an emission.
            __db.getInvalidationTracker().addObserver(observer);
            // Disposing the stream removes the observer, so a cancelled subscriber stops causing
            // lookups.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            UserActionDialogTimeEntity item = find(id);
            if (item != null && !emitter.isCancelled()) {
                emitter.onNext(item);
            }
        }, BackpressureStrategy.LATEST);
    }

    private UserActionDialogTimeEntity find(int id) {
        // A pooled one-slot query, released in finally after the cursor closes; only the first row
        // is read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_action_show_time WHERE id = ?", 1);
        statement.bindLong(1, id);
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so a missing column throws instead of returning a partly
            // filled entity.
            return new UserActionDialogTimeEntity(cursor.getInt(cursor.getColumnIndexOrThrow("id")), cursor.getInt(cursor.getColumnIndexOrThrow("showTime")));
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(UserActionDialogTimeEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserActionDialogTimeEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        // The statement takes no arguments; execute runs it and releases it.
        execute(__preparedStmtOfDeleteAll, statement);
    }

    @Override
    public void deleteBefore(int time) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteBefore.acquire();
        // With time 100, a row with showTime 99 is deleted and one with 100 stays.
        statement.bindLong(1, time);
        execute(__preparedStmtOfDeleteBefore, statement);
    }

    /**
     * Takes a statement that is already acquired and bound, and always releases it back to shared
     * in finally, even on failure. The commit happens only if the update returns normally.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
