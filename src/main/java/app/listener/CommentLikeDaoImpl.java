/*
 * Stores and reads CommentLikeEvent rows in comment_like through Room. setItemCallback writes one
 * event inside a transaction, and getItemCallback looks one up by id. The liked flag is stored as
 * 1 or 0 and turned back into a boolean on read.
 */
package app.listener;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import event.CommentLikeEvent;

/**
 * The comment database's ItemSource implementation over the comment_like table.
 */
public final class CommentLikeDaoImpl implements ItemSource {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CommentLikeEvent> __insertionAdapterOfCommentLikeEvent;

    public CommentLikeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommentLikeEvent = new EntityInsertionAdapter<CommentLikeEvent>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE lets a second event for the same id overwrite the first, so
                // the table keeps only the latest like state per comment.
                return "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CommentLikeEvent entity) {
                statement.bindLong(1, entity.getCommentId());
                statement.bindLong(2, entity.isLiked() ? 1 : 0);
            }
        };
    }

    @Override
    public void setItemCallback(CommentLikeEvent event) {
        if (event == null) {
            return;
        }
        __db.assertNotSuspendingTransaction();
        // endTransaction in finally rolls the insert back if it threw before
        // setTransactionSuccessful.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommentLikeEvent.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CommentLikeEvent getItemCallback(int position) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM comment_like WHERE id = ?", 1);
        // The position argument is bound as the id it is matched against.
        statement.bindLong(1, position);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // An id with no row returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new CommentLikeEvent(cursor.getInt(cursor.getColumnIndexOrThrow("id")), cursor.getInt(cursor.getColumnIndexOrThrow("like")) != 0);
        } finally {
            // The statement goes back to Room's pool only after the cursor is closed.
            cursor.close();
            statement.release();
        }
    }
}
