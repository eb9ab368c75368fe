/*
 * Looks up transport context ids by backend, priority and extras, with a cursor helper that owns
 * closing the cursor.
 */
package d5

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping

/**
 * The transport's SQLite event store as its merged steps use it: [getDb] is its database, [getTransportContextId] finds the
 * row id of a transport context, [tryWithCursor] reads a cursor and closes it.
 */
abstract class SQLiteEventStore {
    abstract fun getDb(): SQLiteDatabase

    fun interface Function<in T, out U> {
        fun apply(input: T): U
    }

    companion object {
        @JvmStatic
        fun getTransportContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val extras = context.extras
            // SQL equality never matches NULL, so absent extras need "is null" and take no
            // argument.
            val selection = "backend_name = ? and priority = ? and " + if (extras != null) "extras = ?" else "extras is null"
            // listOfNotNull drops missing extras, so the argument count matches the placeholders.
            // Present extras are compared in their Base64 DEFAULT form.
            val args = listOfNotNull(
                context.backendName,
                PriorityMapping.toInt(context.priority).toString(),
                extras?.let { Base64.encodeToString(it, Base64.DEFAULT) },
            )
            return tryWithCursor(db.query("transport_contexts", arrayOf("_id"), selection, args.toTypedArray(), null, null, null)) {
                // Returns the first matching row's id, or null when none matches.
                if (it.moveToNext()) it.getLong(0) else null
            }
        }

        @JvmStatic
        fun <T> tryWithCursor(cursor: Cursor, function: Function<Cursor, T>): T =
            try {
                function.apply(cursor)
            } finally {
                // Closes the cursor even when the function throws.
                cursor.close()
            }
    }
}
