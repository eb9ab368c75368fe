/*
 * Stores users' shelves in book_shelf. Rows with bookId 0 are treated as folders and rows with
 * bookId above 0 as books, and a book belongs to a folder through a shared folderName. The
 * constructor prepares one insertion adapter and five reusable write statements. Reads go through
 * queryItems, which maps whole rows, or queryNumber, which reads a single aggregate value. Every
 * write except insert goes through executeUpdate, so it runs in its own transaction and hands its
 * statement back afterwards.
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

import entity.BookShelfItem;

public final class BookShelfDao_Impl implements BookShelfDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BookShelfItem> __insertionAdapterOfBookShelfItem;

    /**
     * Each shared statement compiles its SQL once and is reused across calls. Every acquire must
     * be matched by a release, and executeUpdate does that release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

    private final SharedSQLiteStatement __preparedStmtOfRenameFolder;

    private final SharedSQLiteStatement __preparedStmtOfMoveToFolder;

    public BookShelfDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookShelfItem = new EntityInsertionAdapter<BookShelfItem>(__db) {
            @Override
            protected String createQuery() {
                // Every column name is quoted; `order` needs it because ORDER is an SQL keyword.
                // OR REPLACE turns a clash on a unique constraint into an overwrite of the stored
                // row.
                return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookShelfItem entity) {
                // The bind order must follow the column list above. Several field names differ
                // from their columns: status goes to bookStatus, lastChapterTime to bookUpdate,
                // chapterCount to bookChapters, orderIndexFile to orderFile, orderIndex to order,
                // type to top, insertTime to createTime, hasUpdate to bookUpdateState and cover to
                // vert. queryItems maps them back the same way.
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getSectionId());
                statement.bindLong(3, entity.getStatus());
                statement.bindLong(4, entity.getLastChapterTime());
                statement.bindLong(5, entity.getChapterCount());
                statement.bindLong(6, entity.getLastChapterId());
                // bindString does not accept null, so every text field bound this way must be set.
                // Only cover and horz may be null.
                statement.bindString(7, entity.getLastChapterTitle());
                statement.bindLong(8, entity.isGive());
                statement.bindLong(9, entity.getBookId());
                statement.bindString(10, entity.getBookName());
                statement.bindString(11, entity.getSubClassName());
                statement.bindString(12, entity.getBadgeText());
                statement.bindString(13, entity.getBadgeColor());
                statement.bindString(14, entity.getTId());
                statement.bindString(15, entity.getFolderName());
                // The float order values are widened to double and stored as REAL. queryItems
                // narrows them back with getFloat.
                statement.bindDouble(16, entity.getOrderIndexFile());
                statement.bindDouble(17, entity.getOrderIndex());
                statement.bindLong(18, entity.getType());
                statement.bindLong(19, entity.getInsertTime());
                // The flag is stored as 1 or 0, and queryItems reads any non-zero value as true.
                statement.bindLong(20, entity.getHasUpdate() ? 1 : 0);
                // cover is stored in the vert column. A null cover becomes SQL NULL and is read
                // back as null.
                if (entity.getCover() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCover());
                }
                if (entity.getHorz() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getHorz());
                }
            }
        };
        this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM book_shelf WHERE userId = ? AND bookId = ?";
            }
        };
        this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Deletes only the folder's own row. Book rows whose folderName matches keep that
                // name and are not touched.
                return "DELETE FROM book_shelf WHERE userId = ? AND bookId = 0 AND folderName = ?";
            }
        };
        this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Rows are keyed by userId and bookId. A bookId of 0 therefore matches all of the
                // user's folder rows at once.
                return "UPDATE book_shelf SET `order` = ?, orderFile = ? WHERE userId = ? AND bookId = ?";
            }
        };
        this.__preparedStmtOfRenameFolder = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Example: renaming "A" to "B" for user 7 changes the folder row (bookId 0) to tId
                // "B" and folderName "B". Its book rows get folderName "B" but keep their own tId,
                // so findFolder(7, "B") then finds the folder.
                return "UPDATE book_shelf SET tId = CASE WHEN bookId = 0 THEN ? ELSE tId END, folderName = ? WHERE userId = ? AND folderName = ?";
            }
        };
        this.__preparedStmtOfMoveToFolder = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by tId alone within the user, so a book and a folder sharing a
                // tId are both moved. Only `order` changes here, and orderFile is left as it was.
                return "UPDATE book_shelf SET `order` = ?, folderName = ? WHERE userId = ? AND tId = ?";
            }
        };
    }

    @Override
    public void insert(BookShelfItem item) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookShelfItem.insert(item);
            // Marking success is what lets endTransaction commit. If insert throws first, the row
            // is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BookShelfItem> getAll() {
        // No user filter and no ORDER BY, so rows from every user come back in whatever order
        // SQLite returns them.
        return queryItems(RoomSQLiteQuery.acquire("SELECT * FROM book_shelf", 0));
    }

    @Override
    public List<BookShelfItem> getByUser(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM book_shelf WHERE userId = ?", 1);
        statement.bindLong(1, userId);
        return queryItems(statement);
    }

    @Override
    public BookShelfItem findBook(int userId, String tId) {
        // bookId > 0 excludes folder rows. LIMIT 1 makes the list hold at most one item, so an
        // empty list becomes null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM book_shelf WHERE userId = ? AND bookId > 0 AND tId = ? LIMIT 1", 2);
        statement.bindLong(1, userId);
        statement.bindString(2, tId);
        List<BookShelfItem> items = queryItems(statement);
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public BookShelfItem findFolder(int userId, String tId) {
        // Same lookup as findBook, but restricted to folder rows, which have bookId 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM book_shelf WHERE userId = ? AND bookId = 0 AND tId = ? LIMIT 1", 2);
        statement.bindLong(1, userId);
        statement.bindString(2, tId);
        List<BookShelfItem> items = queryItems(statement);
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public void deleteBook(int userId, int bookId) {
        __db.assertNotSuspendingTransaction();
        // Acquired and bound here; executeUpdate runs the statement and releases it.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteBook.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        executeUpdate(__preparedStmtOfDeleteBook, statement);
    }

    @Override
    public void deleteFolder(int userId, String folderName) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteFolder.acquire();
        statement.bindLong(1, userId);
        statement.bindString(2, folderName);
        executeUpdate(__preparedStmtOfDeleteFolder, statement);
    }

    @Override
    public float getMaxOrderIndex(int userId) {
        // IFNULL turns the NULL from MAX over no rows into 0. For example, orders 1.0 and 2.5 give
        // 2.5, and a user with no rows gives 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(`order`), 0) FROM book_shelf WHERE userId = ?", 1);
        statement.bindLong(1, userId);
        return (float) queryNumber(statement);
    }

    @Override
    public float getMaxOrderIndexFile(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(orderFile), 0) FROM book_shelf WHERE userId = ?", 1);
        statement.bindLong(1, userId);
        return (float) queryNumber(statement);
    }

    @Override
    public Integer getShelfCount(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM book_shelf WHERE userId = ?", 1);
        statement.bindLong(1, userId);
        // COUNT(*) counts folder rows as well as books and always returns one row. The result is
        // therefore never null, and the double from queryNumber is cast back to int.
        return (int) queryNumber(statement);
    }

    @Override
    public void updateOrder(int userId, float order, float orderFile, int bookId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfUpdateOrder.acquire();
        // Values are bound in the SQL's placeholder order, not the method's parameter order.
        statement.bindDouble(1, order);
        statement.bindDouble(2, orderFile);
        statement.bindLong(3, userId);
        statement.bindLong(4, bookId);
        executeUpdate(__preparedStmtOfUpdateOrder, statement);
    }

    @Override
    public void renameFolder(int userId, String folderName, String oldFolderName) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfRenameFolder.acquire();
        // The new name is bound twice: once as the folder row's new tId and once as every matched
        // row's new folderName.
        statement.bindString(1, folderName);
        statement.bindString(2, folderName);
        statement.bindLong(3, userId);
        statement.bindString(4, oldFolderName);
        executeUpdate(__preparedStmtOfRenameFolder, statement);
    }

    @Override
    public void moveToFolder(float order, int userId, String folderName, String tId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfMoveToFolder.acquire();
        // order comes first among the method parameters but is also the first placeholder, so the
        // binding follows the SQL.
        statement.bindDouble(1, order);
        statement.bindString(2, folderName);
        statement.bindLong(3, userId);
        statement.bindString(4, tId);
        executeUpdate(__preparedStmtOfMoveToFolder, statement);
    }

    /**
     * Release sits in the outer finally, so the shared statement goes back even when
     * beginTransaction or the update throws.
     */
    private void executeUpdate(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        try {
            __db.beginTransaction();
            try {
                // The returned row count is dropped. Matching zero rows is not an error.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    private double queryNumber(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column 0 is read as a double, which covers both the integer from COUNT and the REAL
            // from MAX. A result with no row gives 0.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Maps every row of a SELECT * on book_shelf into a BookShelfItem. This method takes over the
     * query and always releases it, so callers must not reuse it.
     */
    private List<BookShelfItem> queryItems(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. Each lookup throws if its column
            // is absent from the result.
            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int sectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int bookStatus = CursorUtil.getColumnIndexOrThrow(cursor, "bookStatus");
            int bookUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdate");
            int bookChapters = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapters");
            int lastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int isGive = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int bookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int subClassName = CursorUtil.getColumnIndexOrThrow(cursor, "subClassName");
            int badgeText = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColor = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int tId = CursorUtil.getColumnIndexOrThrow(cursor, "tId");
            int folderName = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
            int orderFile = CursorUtil.getColumnIndexOrThrow(cursor, "orderFile");
            int order = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int top = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int bookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int vert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // The list is sized from the row count up front, so it does not need to grow while
            // rows are added.
            List<BookShelfItem> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BookShelfItem item = new BookShelfItem();
                item.setUserId(cursor.getInt(userId));
                item.setSectionId(cursor.getInt(sectionId));
                item.setStatus(cursor.getInt(bookStatus));
                item.setLastChapterTime(cursor.getLong(bookUpdate));
                item.setChapterCount(cursor.getInt(bookChapters));
                item.setLastChapterId(cursor.getInt(lastChapterId));
                item.setLastChapterTitle(cursor.getString(lastChapterTitle));
                item.setGive(cursor.getInt(isGive));
                item.setBookId(cursor.getInt(bookId));
                item.setBookName(cursor.getString(bookName));
                item.setSubClassName(cursor.getString(subClassName));
                item.setBadgeText(cursor.getString(badgeText));
                item.setBadgeColor(cursor.getString(badgeColor));
                item.setTId(cursor.getString(tId));
                item.setFolderName(cursor.getString(folderName));
                item.setOrderIndexFile(cursor.getFloat(orderFile));
                item.setOrderIndex(cursor.getFloat(order));
                item.setType(cursor.getInt(top));
                item.setInsertTime(cursor.getLong(createTime));
                item.setHasUpdate(cursor.getInt(bookUpdateState) != 0);
                // Only vert and horz are checked for NULL. Every other column is read directly
                // with the typed getter.
                item.setCover(cursor.isNull(vert) ? null : cursor.getString(vert));
                item.setHorz(cursor.isNull(horz) ? null : cursor.getString(horz));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
