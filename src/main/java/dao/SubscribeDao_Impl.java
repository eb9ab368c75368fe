package dao;

import androidx.room.RoomDatabase;

public final class SubscribeDao_Impl implements SubscribeDao {
    private final RoomDatabase __db;

    public SubscribeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
