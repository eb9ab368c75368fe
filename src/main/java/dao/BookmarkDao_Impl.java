package dao;

import androidx.room.RoomDatabase;

public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
