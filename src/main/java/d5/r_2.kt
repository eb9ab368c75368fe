package d5

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping

/**
 * The transport's SQLite event store as its merged steps use it: [p] is its database, [C] finds the
 * row id of a transport context, [H] reads a cursor and closes it.
 */
abstract class r_2 {
    abstract fun p(): SQLiteDatabase

    fun interface a_2<in T, out U> {
        fun apply(input: T): U
    }

    companion object {
        @JvmStatic
        fun C(db: SQLiteDatabase, context: TransportContext): Long? {
            val extras = context.extras
            val selection = "backend_name = ? and priority = ? and " + if (extras != null) "extras = ?" else "extras is null"
            val args = listOfNotNull(
                context.backendName,
                PriorityMapping.toInt(context.priority).toString(),
                extras?.let { Base64.encodeToString(it, Base64.DEFAULT) },
            )
            return H(db.query("transport_contexts", arrayOf("_id"), selection, args.toTypedArray(), null, null, null)) {
                if (it.moveToNext()) it.getLong(0) else null
            }
        }

        @JvmStatic
        fun <T> H(cursor: Cursor, function: a_2<Cursor, T>): T =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
