package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PaymentOrderEntity;

public final class PaymentOrderDao_Impl implements PaymentOrderDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PaymentOrderEntity> __insertionAdapterOfPaymentOrderEntity;

    public PaymentOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentOrderEntity = new EntityInsertionAdapter<PaymentOrderEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PaymentOrderEntity entity) {
                statement.bindString(1, entity.getSku_id());
                statement.bindString(2, entity.getId());
                statement.bindLong(3, entity.getCoin());
                statement.bindLong(4, entity.getPremium());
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
}
