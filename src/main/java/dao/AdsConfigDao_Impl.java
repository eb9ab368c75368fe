/*
 * Implements AdsConfigDao over the ads_config table of a Room database. The insertion adapter and
 * two shared statements are built once in the constructor and reused. Every call first asserts
 * that no suspending transaction is open. Each write runs in its own transaction, which commits on
 * success and rolls back when an exception skips setTransactionSuccessful. Reads turn each row
 * into an AdConfigEntity by column name.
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

import group.deny.ad.core.database.AdConfigEntity;

public final class AdsConfigDao_Impl implements AdsConfigDao {
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR REPLACE, so a row that clashes on the table's key is
     * replaced rather than rejected.
     */
    private final EntityInsertionAdapter<AdConfigEntity> __insertionAdapterOfAdConfigEntity;

    /**
     * Compiled once and lent out by acquire; each caller must hand it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    private final SharedSQLiteStatement __preparedStmtOfUpdateShowTime;

    public AdsConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdConfigEntity = new EntityInsertionAdapter<AdConfigEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AdConfigEntity entity) {
                // Placeholders are bound in the order of the column list above, counting from 1.
                // Reordering one side alone shifts every value into the wrong column.
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getPlatform());
                statement.bindString(4, entity.getPage());
                statement.bindString(5, entity.getPageTitle());
                statement.bindString(6, entity.getDesc());
                statement.bindLong(7, entity.getReward());
                statement.bindLong(8, entity.getShowNum());
                statement.bindLong(9, entity.getInterval());
                statement.bindLong(10, entity.getLastShowTime());
                statement.bindLong(11, entity.getTotalNum());
                statement.bindLong(12, entity.getVersionId());
                statement.bindLong(13, entity.getPageId());
                statement.bindLong(14, entity.getAdvertisType());
                statement.bindLong(15, entity.getNextAdIntervalTime());
                statement.bindString(16, entity.getLoopUnit());
                statement.bindLong(17, entity.getLoopNum());
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM ads_config WHERE userId = ?";
            }
        };
        this.__preparedStmtOfUpdateShowTime = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE ads_config SET lastShowTime = ? WHERE userId = ? AND page = ?";
            }
        };
    }

    @Override
    public List<AdConfigEntity> getAdsConfig(int userId) {
        // Acquires a pooled query with one argument, which is released in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ads_config WHERE userId = ?", 1);
        statement.bindLong(1, userId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int user = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int platform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
            int page = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            int pageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle");
            int desc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int reward = CursorUtil.getColumnIndexOrThrow(cursor, "reward");
            int showNum = CursorUtil.getColumnIndexOrThrow(cursor, "showNum");
            int interval = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            int lastShowTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime");
            int totalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int versionId = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
            int pageId = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int advertisType = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType");
            int nextAdIntervalTime = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime");
            int loopUnit = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit");
            int loopNum = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum");
            // Sized to the row count. An empty result gives an empty list, never null.
            List<AdConfigEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the entity constructor's order: timestamps are read as long,
                // text columns as strings and all other numbers as int.
                result.add(new AdConfigEntity(cursor.getString(id), cursor.getInt(user), cursor.getString(platform), cursor.getString(page), cursor.getString(pageTitle), cursor.getString(desc), cursor.getInt(reward), cursor.getInt(showNum), cursor.getInt(interval), cursor.getLong(lastShowTime), cursor.getInt(totalNum), cursor.getInt(versionId), cursor.getInt(pageId), cursor.getInt(advertisType), cursor.getLong(nextAdIntervalTime), cursor.getString(loopUnit), cursor.getInt(loopNum)));
            }
            return result;
        } finally {
            // Runs even when reading throws, closing the cursor and returning the query to its
            // pool.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAll(List<AdConfigEntity> configs) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction, so a failure on any entity leaves none of them
        // written.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAdConfigEntity.insert(configs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByType(int userId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction and released in the outer
        // finally, whether the delete succeeds or not.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteByType.acquire();
        statement.bindLong(1, userId);
        try {
            __db.beginTransaction();
            try {
                // Removes every row whose userId matches; a user with no rows changes nothing.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByType.release(statement);
        }
    }

    @Override
    public void updateShowTime(int userId, long time, String page) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfUpdateShowTime.acquire();
        // Binding follows the SQL's placeholder order (time, then user, then page), which differs
        // from the parameter order.
        statement.bindLong(1, time);
        statement.bindLong(2, userId);
        statement.bindString(3, page);
        try {
            __db.beginTransaction();
            try {
                // Sets lastShowTime only on rows matching both user and page; the user's other
                // pages keep their time.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateShowTime.release(statement);
        }
    }
}
