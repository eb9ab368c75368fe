/*
 * Data access for the search_history table: it inserts rows, reads the newest distinct keywords
 * through an RxJava Single, and deletes one keyword's rows or all rows. Every write runs inside a
 * database transaction. The two delete statements are compiled once, acquired per call and
 * released by execute.
 */
package rb;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import sb.SearchHistory;

/**
 * The search database's SearchHistoryDao implementation.
 */
public final class BookItem implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookItem(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            protected String createQuery() {
                // On a key conflict the existing row is replaced rather than the insert failing.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`,`name`,`sub_class_name`,`cover`,`book_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchHistory entity) {
                // The id is nullable, so null is bound as NULL instead of being unboxed, which
                // would throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // The remaining fields are non-null in SearchHistory and are bound by their
                // position in the column list.
                statement.bindString(2, entity.getKeyword());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getSubClassName());
                statement.bindString(5, entity.getCover());
                statement.bindLong(6, entity.getBookId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Removes every row with that keyword, however many books were saved under it.
                return "DELETE FROM search_history WHERE keyword = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM search_history";
            }
        };
    }

    @Override
    public void insert(SearchHistory history) {
        // Room rejects this blocking call while a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistory.insert(history);
            // Without this mark, endTransaction rolls back, so an insert that throws leaves
            // nothing written.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<String>> getKeywords(int limit) {
        // Deferred: the query runs on each subscription, on the subscriber's scheduler, not when
        // getKeywords is called.
        return Single.fromCallable(() -> {
            // Grouping with MAX(id) orders keywords by latest use. For example, rows 1 'a', 2 'b'
            // and 3 'a' give 'a' then 'b', and limit 1 gives only 'a'.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT keyword FROM search_history GROUP BY keyword ORDER BY MAX(id) DESC LIMIT ?", 1);
            statement.bindLong(1, limit);
            Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
                List<String> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0));
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public void delete(String keyword) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDelete.acquire();
        // A null keyword binds NULL, and keyword = NULL matches no row, so nothing is deleted.
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        execute(__preparedStmtOfDelete, statement);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        execute(__preparedStmtOfDeleteAll, statement);
    }

    /**
     * Shared by both deletes. The statement is released in the outer finally, even if beginning
     * the transaction throws, so the compiled statement can be reused.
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
