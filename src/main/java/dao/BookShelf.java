package dao;

import androidx.room.RoomDatabase;

/**
 * The ReadingTimeStatement implementation the main database hands out.
 */
public final class BookShelf implements ReadingTimeStatement {
    private final RoomDatabase __db;

    public BookShelf(RoomDatabase __db) {
        this.__db = __db;
    }
}
