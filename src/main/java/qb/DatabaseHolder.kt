/*
 * Builds the Room search history database, file search_history.db, once when the holder is
 * constructed.
 */
package qb

import android.content.Context
import androidx.room.Room
import com.elritix.data.search.database.AppDataBase

class DatabaseHolder(context: Context) {
    val appDataBase = Room.databaseBuilder(context, AppDataBase::class.java, "search_history.db")
        .allowMainThreadQueries()
        .build()
}
