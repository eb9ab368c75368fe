package dao;

import androidx.room.RoomDatabase;

public final class BookDao_Impl implements BookDao {
    private final RoomDatabase __db;

    public BookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
