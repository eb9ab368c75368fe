package dao;

import androidx.room.RoomDatabase;

public final class AdsConfigDao_Impl implements AdsConfigDao {
    private final RoomDatabase __db;

    public AdsConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
