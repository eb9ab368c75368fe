/*
 * Keeps a per-user history of read records in history_op, with the user id stored in the uid
 * column. insert writes one record inside a transaction. getAll reads a user's rows back with a
 * fresh pooled query. clear deletes every row for a user through a reused statement. getAll passes
 * each column into ReadRecordEntity's constructor in the order the table lists them.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.ReadRecordEntity;

/**
 * history_op keeps a record's position in its readTime column.
 */
public final class ChapterDao_Impl implements ChapterDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ReadRecordEntity> __insertionAdapterOfReadRecordEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ChapterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadRecordEntity = new EntityInsertionAdapter<ReadRecordEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint, such as a repeated
                // id, overwrite the stored record instead of failing.
                return "INSERT OR REPLACE INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadRecordEntity entity) {
                // A record with no id yet is written with NULL in that column.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getBookId());
                statement.bindLong(4, entity.getChapterId());
                statement.bindLong(5, entity.getPosition());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM history_op WHERE uid = ?";
            }
        };
    }

    @Override
    public void insert(ReadRecordEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReadRecordEntity.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ReadRecordEntity> getAll(int userId) {
        __db.assertNotSuspendingTransaction();
        // Descending id means, for example, stored ids 3, 7 and 5 come back as 7, 5, 3.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history_op WHERE uid = ? ORDER BY id DESC", 1);
        statement.bindLong(1, userId);
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. Each lookup throws if its column
            // is missing from the result.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int readTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            List<ReadRecordEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is read as a long and the other four columns as ints. readTime fills the same
                // constructor slot that insert reads through getPosition.
                result.add(new ReadRecordEntity(cursor.getLong(id), cursor.getInt(uid), cursor.getInt(bookId),
                        cursor.getInt(chapterId), cursor.getInt(readTime)));
            }
            return result;
        } finally {
            cursor.close();
            // Closing the cursor and releasing the pooled query both happen even if mapping a row
            // throws.
            statement.release();
        }
    }

    @Override
    public void clear(int userId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
        statement.bindLong(1, userId);
        try {
            __db.beginTransaction();
            try {
                // Deletes every record for the user. A user with no rows deletes nothing and
                // raises no error.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The shared statement is handed back even if the transaction throws, so the next
            // clear can reuse it.
            __preparedStmtOfClear.release(statement);
        }
    }
}
