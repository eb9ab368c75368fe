/*
 * Persists popup entries in the PopupActEntity table through Room. Single and list inserts share
 * one replacing insert adapter and each run inside a transaction. getAll reads every row back into
 * PopupActEntity objects, and deleteAll clears the table with a shared prebuilt statement. Each
 * call blocks the calling thread, and nothing here is observed, so readers must call getAll again
 * to see changes.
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

import ib.PopupActEntity;

public final class PopupDao_Impl implements PopupDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused; its bind maps each entity getter to the column at
     * the same position.
     */
    private final EntityInsertionAdapter<PopupActEntity> __insertionAdapterOfPopupActEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PopupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPopupActEntity = new EntityInsertionAdapter<PopupActEntity>(__db) {
            @Override
            protected String createQuery() {
                // Replacing insert: a popup whose key matches a stored row overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PopupActEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPopPosition());
                statement.bindString(3, entity.getTitle());
                statement.bindString(4, entity.getDesc());
                statement.bindString(5, entity.getImage());
                statement.bindString(6, entity.getUrl());
                statement.bindLong(7, entity.getStartTime());
                statement.bindLong(8, entity.getEndTime());
                statement.bindString(9, entity.getIcon());
                // getCancelRect and getConfirmRect are stored as text in the cancelRectF and
                // confirmRectF columns.
                statement.bindString(10, entity.getCancelRect());
                statement.bindString(11, entity.getConfirmRect());
                statement.bindLong(12, entity.getDisplayTime());
            }
        };
        // Compiled once and handed out by acquire; every acquire must be matched by a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM PopupActEntity";
            }
        };
    }

    @Override
    public void insert(PopupActEntity popup) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPopupActEntity.insert(popup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<PopupActEntity> popups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure partway rolls back every
            // row of the list; an empty list commits nothing.
            __insertionAdapterOfPopupActEntity.insert(popups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PopupActEntity> getAll() {
        // The query takes zero arguments, and the pooled statement is released in finally after
        // the cursor closes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PopupActEntity", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Indexes are looked up once by column name; if the table lacks one of them, this
            // throws before any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int popPosition = CursorUtil.getColumnIndexOrThrow(cursor, "popPosition");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int desc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int startTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int icon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int cancelRectF = CursorUtil.getColumnIndexOrThrow(cursor, "cancelRectF");
            int confirmRectF = CursorUtil.getColumnIndexOrThrow(cursor, "confirmRectF");
            int displayTime = CursorUtil.getColumnIndexOrThrow(cursor, "displayTime");
            List<PopupActEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor's argument order matches the insert's column order, from id
                // first to displayTime last.
                result.add(new PopupActEntity(cursor.getLong(id), cursor.getInt(popPosition), cursor.getString(title), cursor.getString(desc), cursor.getString(image), cursor.getString(url), cursor.getLong(startTime), cursor.getLong(endTime), cursor.getString(icon), cursor.getString(cancelRectF), cursor.getString(confirmRectF), cursor.getLong(displayTime)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is released in the outer finally, so it is returned even when the delete
        // throws; the transaction commits only on success.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(statement);
        }
    }
}
