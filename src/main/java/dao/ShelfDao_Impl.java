/*
 * Implements the empty interface and only stores the Room database it is given.
 */
package dao;

import androidx.room.RoomDatabase;

public final class ShelfDao_Impl implements ShelfDao {
    private final RoomDatabase __db;

    public ShelfDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
