package dao;

import androidx.room.RoomDatabase;

public final class PopupDao_Impl implements PopupDao {
    private final RoomDatabase __db;

    public PopupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
