package dao;

import androidx.room.RoomDatabase;

public final class PaymentOrderDao_Impl implements PaymentOrderDao {
    private final RoomDatabase __db;

    public PaymentOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
