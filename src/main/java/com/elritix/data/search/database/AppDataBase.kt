/*
 * Room database base class that exposes the search-history DAO.
 */
package com.elritix.data.search.database

import androidx.room.RoomDatabase
import rb.SearchHistoryDao

abstract class AppDataBase : RoomDatabase() {
    abstract val searchHistoryDao: SearchHistoryDao
}
