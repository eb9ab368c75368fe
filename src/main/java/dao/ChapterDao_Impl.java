package dao;

import androidx.room.RoomDatabase;

public final class ChapterDao_Impl implements ChapterDao {
    private final RoomDatabase __db;

    public ChapterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
