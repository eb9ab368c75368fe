/*
 * Stores download entries in the download table through Room and turns their queries into Flowable
 * streams. Writes go through a prebuilt insert adapter or a shared delete statement, and each runs
 * in its own transaction. Both observe methods rely on one private observeAll helper. It registers
 * an invalidation observer on the download table, emits a fresh query result at once and again
 * after each change, and unregisters when the subscriber cancels. The private query method runs
 * the SQL with int arguments and maps each row, rebuilding the cover from the vert and horz
 * columns.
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

import entity.BookImage;
import entity.DownloadInfo;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase __db;

    /**
     * Binds a DownloadInfo into the replacing insert below; it is built once in the constructor
     * and reused by every insert call.
     */
    private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes a row that conflicts on a key and writes the new one,
                // so inserting the same entry again updates it instead of failing.
                return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getBookId());
                statement.bindString(3, entity.getBookName());
                statement.bindString(4, entity.getSubClassName());
                statement.bindLong(5, entity.getDownloadState());
                statement.bindLong(6, entity.getDownloadedChapterNum());
                statement.bindLong(7, entity.getChapterId());
                statement.bindLong(8, entity.getUpdateTime());
                statement.bindLong(9, entity.getDownloadingChapterNum());
                // The cover is flattened into two nullable columns, vert at index 10 and horz at
                // index 11. A missing cover, or a missing side of it, is bound as NULL.
                BookImage cover = entity.getCover();
                if (cover == null || cover.getVert() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, cover.getVert());
                }
                if (cover == null || cover.getHorz() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, cover.getHorz());
                }
            }
        };
        // The shared statement is compiled once and handed out by acquire, so every acquire must
        // be matched by a release.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM download WHERE bookId = ? AND userId = ?";
            }
        };
    }

    @Override
    public void insert(DownloadInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert does not throw; otherwise
            // endTransaction rolls the write back.
            __insertionAdapterOfDownloadInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<DownloadInfo> observe(int bookId, int userId) {
        // LIMIT 1 yields a list of at most one row. The filter drops empty lists, so while no
        // entry exists nothing is emitted and the stream waits for the next change.
        return observeAll("SELECT * FROM download WHERE bookId = ? AND userId = ? LIMIT 1", bookId, userId)
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0));
    }

    @Override
    public Flowable<List<DownloadInfo>> observeAll(int userId) {
        // updateTime DESC puts the most recently updated entry first; entries with times 300 and
        // 500 come out as 500, then 300.
        return observeAll("SELECT * FROM download WHERE userId = ? ORDER BY updateTime DESC", userId);
    }

    @Override
    public void delete(int bookId, int userId) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens, and the outer finally returns the
        // statement even if the delete throws.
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

    /**
     * The int arguments are bound in order to the ? placeholders of sql. For example, observe
     * passes bookId as placeholder 1 and userId as placeholder 2.
     */
    private Flowable<List<DownloadInfo>> observeAll(String sql, int... args) {
        // LATEST keeps only the newest unconsumed list when the subscriber falls behind, which is
        // enough because each list is a full snapshot.
        return Flowable.<List<DownloadInfo>>create(emitter -> {
            // The observer watches only the download table, so changes to other tables never
            // trigger a requery; the tables set is not inspected.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(new String[]{"download"}) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(sql, args));
                    }
                }
            };
            // The observer is registered before the first query, so a write that lands between the
            // two still causes a later emission.
            __db.getInvalidationTracker().addObserver(observer);
            // Disposing the stream unregisters the observer, so a cancelled subscriber no longer
            // triggers queries.
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(observer)));
            // The initial emission gives a subscriber the current rows without waiting for a
            // change.
            if (!emitter.isCancelled()) {
                emitter.onNext(query(sql, args));
            }
        }, BackpressureStrategy.LATEST);
    }

    private List<DownloadInfo> query(String sql, int... args) {
        // The pooled query has one slot per argument and is released in finally, after the cursor
        // is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up once by name, so a missing column throws before any row
            // is read.
            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassName = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int downloadState = CursorUtil.getColumnIndexOrThrow(cursor, "downloadState");
            int downloadedChapterNum = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedChapterNum");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int downloadingChapterNum = CursorUtil.getColumnIndexOrThrow(cursor, "downloadingChapterNum");
            int vert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            List<DownloadInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Cover is null only when both vert and horz are NULL. If just one is set, a
                // BookImage is built with the other side null.
                BookImage cover = cursor.isNull(vert) && cursor.isNull(horz) ? null
                        : new BookImage(cursor.isNull(vert) ? null : cursor.getString(vert), cursor.isNull(horz) ? null : cursor.getString(horz));
                // DownloadInfo's constructor takes cover as its fifth argument, not last as in the
                // insert's column list.
                result.add(new DownloadInfo(cursor.getInt(userId), cursor.getInt(bookId), cursor.getString(bookName), cursor.getString(subClassName), cover, cursor.getInt(downloadState), cursor.getInt(downloadedChapterNum), cursor.getInt(chapterId), cursor.getLong(updateTime), cursor.getInt(downloadingChapterNum)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
