/*
 * Implements the empty interface by keeping the Room database it receives, which nothing here
 * uses.
 */
package dao;

import androidx.room.RoomDatabase;

public final class ChapterDownloadList_Impl implements ChapterDownloadList {
    private final RoomDatabase __db;

    public ChapterDownloadList_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
