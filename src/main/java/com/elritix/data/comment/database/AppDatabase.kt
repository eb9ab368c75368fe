/*
 * Declares a Room database with one nullable ItemSource accessor for comments.
 */
package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.listener.ItemSource

abstract class AppDatabase : RoomDatabase() {

    abstract fun getCommentDao(): ItemSource?
}
