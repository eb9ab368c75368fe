/*
 * Declares the Room database and the DAO it exposes.
 */
package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserActionDao(): UserActionDao
}
