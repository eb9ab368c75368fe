/*
 * Implements the empty interface by keeping the given Room database, which nothing here uses.
 */
package dao;

import androidx.room.RoomDatabase;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase __db;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
