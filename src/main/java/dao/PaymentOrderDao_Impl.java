/*
 * Keeps payment orders in the payment_order table through Room, and every call blocks the calling
 * thread. Inserts replace on conflict through a prebuilt adapter. Deletes and the token update all
 * go through execute, which binds string arguments in order and runs the statement inside a
 * transaction. Lookups either read one column directly or go through query, which maps whole rows
 * into PaymentOrderEntity objects and releases the pooled statement.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.PaymentOrderEntity;

public final class PaymentOrderDao_Impl implements PaymentOrderDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PaymentOrderEntity> __insertionAdapterOfPaymentOrderEntity;

    public PaymentOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentOrderEntity = new EntityInsertionAdapter<PaymentOrderEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means an order whose key conflicts with a stored row
                // overwrites that row.
                return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PaymentOrderEntity entity) {
                // Each getter fills the column at the same position in the insert's column list;
                // every text field, the purchase token included, goes through bindString.
                statement.bindString(1, entity.getSku_id());
                statement.bindString(2, entity.getId());
                statement.bindLong(3, entity.getCoin());
                statement.bindLong(4, entity.getPremium());
                // price is bound as a floating-point value.
                statement.bindDouble(5, entity.getPrice());
                statement.bindLong(6, entity.getCreate_time());
                statement.bindLong(7, entity.getStatus());
                statement.bindString(8, entity.getStatus_desc());
                statement.bindLong(9, entity.getExpiry_time());
                statement.bindString(10, entity.getChannel());
                statement.bindLong(11, entity.getOrder_type());
                statement.bindString(12, entity.getPurchase_token());
            }
        };
    }

    @Override
    public void insert(PaymentOrderEntity order) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPaymentOrderEntity.insert(order);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(String skuId) {
        execute("DELETE FROM payment_order WHERE skuId = ?", skuId);
    }

    @Override
    public void delete(String skuId, String channel) {
        // Both conditions must match. A null channel is bound as SQL NULL, and since channel =
        // NULL is never true, no row is deleted in that case.
        execute("DELETE FROM payment_order WHERE skuId = ? AND channel = ?", skuId, channel);
    }

    @Override
    public String findRecent(long time, String skuId, String channel) {
        // createTime must be strictly later than time. With no ORDER BY, the query leaves it to
        // SQLite which of several matches supplies the token.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT purchaseToken FROM payment_order WHERE createTime > ? AND skuId = ? AND channel = ? LIMIT 1", 3);
        statement.bindLong(1, time);
        statement.bindString(2, skuId);
        statement.bindString(3, channel);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Only purchaseToken is selected, hence index 0; when nothing matches, the result is
            // null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<PaymentOrderEntity> getAll() {
        // The query takes no arguments, so the pooled statement has zero slots; query releases it.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM payment_order", 0));
    }

    @Override
    public PaymentOrderEntity find(String skuId, String channel) {
        // LIMIT 1 keeps the result to one row, and an empty list becomes null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_order WHERE skuId = ? AND channel = ? LIMIT 1", 2);
        statement.bindString(1, skuId);
        statement.bindString(2, channel);
        List<PaymentOrderEntity> result = query(statement);
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public void updateToken(String skuId, String purchaseToken, String channel) {
        // Arguments follow the placeholders: the token first, then skuId and channel. A pair with
        // no row updates nothing.
        execute("UPDATE payment_order SET purchaseToken = ? WHERE skuId = ? AND channel = ?", purchaseToken, skuId, channel);
    }

    /**
     * Takes ownership of statement and always releases it in finally, so callers must not reuse
     * it.
     */
    private List<PaymentOrderEntity> query(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            List<PaymentOrderEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name for every row. price is read as a double
                // and cast to int for the constructor.
                result.add(new PaymentOrderEntity(cursor.getString(cursor.getColumnIndexOrThrow("skuId")), cursor.getString(cursor.getColumnIndexOrThrow("id")), cursor.getInt(cursor.getColumnIndexOrThrow("coin")), cursor.getInt(cursor.getColumnIndexOrThrow("premium")), (int) cursor.getDouble(cursor.getColumnIndexOrThrow("price")), cursor.getLong(cursor.getColumnIndexOrThrow("createTime")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("statusDesc")), cursor.getLong(cursor.getColumnIndexOrThrow("expiryTime")), cursor.getString(cursor.getColumnIndexOrThrow("channel")), cursor.getInt(cursor.getColumnIndexOrThrow("orderType")), cursor.getString(cursor.getColumnIndexOrThrow("purchaseToken"))));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Binds args to placeholders 1 to n in order, with null bound as SQL NULL, then runs the
     * update or delete in its own transaction.
     */
    private void execute(String sql, String... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, args[i]);
            }
        }
        // The transaction commits only if executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
