/*
 * Builds the Room database file user_action.db when constructed. Main-thread queries are allowed,
 * so its queries may run on the UI thread without Room rejecting them.
 */
package local

import android.content.Context
import androidx.room.Room
import com.elritix.data.useraction.database.AppDatabase

class UserActionDatabaseHolder(context: Context) {
    val database = Room.databaseBuilder(context, AppDatabase::class.java, "user_action.db")
        .allowMainThreadQueries()
        .build()
}
