/*
 * Reads and writes one reading-time row per user and date in reading_statistic through Room. The
 * constructor builds two statement adapters over the given database. get runs a one-off query,
 * while insert and update each run their adapter inside a transaction of their own. In both writes
 * the entity's read time goes to totalTimeSeconds and its week time goes to pendingTimeSeconds.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ReadingTimeEntity;

/**
 * The ReadingTimeStatement implementation the main database hands out, over reading_statistic.
 */
public final class BookShelf implements ReadingTimeStatement {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ReadingTimeEntity> __insertionAdapterOfReadingTimeEntity;

    private final EntityDeletionOrUpdateAdapter<ReadingTimeEntity> __updateAdapterOfReadingTimeEntity;

    public BookShelf(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadingTimeEntity = new EntityInsertionAdapter<ReadingTimeEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes on a unique constraint is deleted and this
                // one is written in its place, so insert also serves as an overwrite instead of
                // failing.
                return "INSERT OR REPLACE INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadingTimeEntity entity) {
                statement.bindLong(1, entity.getDate());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getReadTime());
                statement.bindLong(4, entity.getWeekTime());
            }
        };
        this.__updateAdapterOfReadingTimeEntity = new EntityDeletionOrUpdateAdapter<ReadingTimeEntity>(__db) {
            @Override
            protected String createQuery() {
                // The row is matched by the entity's own date and userId, and those same two
                // values are written back. Update therefore only ever changes the two time
                // columns. When no row matches, nothing is written and no error is raised.
                return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ReadingTimeEntity entity) {
                statement.bindLong(1, entity.getDate());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getReadTime());
                statement.bindLong(4, entity.getWeekTime());
                statement.bindLong(5, entity.getDate());
                statement.bindLong(6, entity.getUserId());
            }
        };
    }

    @Override
    public ReadingTimeEntity get(int userId, int date) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM reading_statistic WHERE userId = ? AND date = ?", 2);
        statement.bindLong(1, userId);
        statement.bindLong(2, date);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // No row for this user and date gives null. If several rows match, only the first is
            // read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so this throws if any of the four is missing from the
            // result. All four are read as int.
            return new ReadingTimeEntity(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "date")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalTimeSeconds")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "pendingTimeSeconds")));
        } finally {
            // The cursor is closed and the pooled query is released even when reading throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(ReadingTimeEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReadingTimeEntity.insert(record);
            // Without this mark, endTransaction rolls the insert back. That is what happens when
            // insert throws before reaching it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ReadingTimeEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here. A zero count is
            // not treated as an error.
            __updateAdapterOfReadingTimeEntity.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
