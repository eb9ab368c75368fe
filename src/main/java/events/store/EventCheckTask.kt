/*
 * EventCheckTask implements three callback interfaces. Each callback casts owner and argument to
 * the types that callback needs, so an instance only works for the callback it was built for; any
 * other call fails with ClassCastException.
 */
package events.store

import android.database.sqlite.SQLiteDatabase
import com.elritix.data.IndexedFunction
import c5.Uploader
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import d5.SQLiteEventStore
import java.io.File

class EventCheckTask(val owner: Any, val argument: Any) : SynchronizationGuard.CriticalSection<Any>, FileDownloadTask.Callback, SQLiteEventStore.Function<Any, Any?> {

    override fun execute(): Any {
        val branch = owner as Uploader
        val id = argument as TransportContext
        return branch.eventStore.hasPendingEventsFor(id)
    }

    override fun apply(database: Any): Any? {
        val store = owner as SQLiteEventStore
        val id = argument as TransportContext
        val db = database as SQLiteDatabase

        // If no row id is found for the context, there can be no events, so the method returns
        // false without running a query.
        val row_id = SQLiteEventStore.getTransportContextId(db, id) ?: return false
        return SQLiteEventStore.tryWithCursor(store.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(row_id.toString())), IndexedFunction(5))
    }

    override fun onComplete(f: File) {
        val channel = owner as ModelTaskHandler
        val requestPayload = argument as Model
        // Both fields are set before onPostExecute runs, so the callback sees the new model and
        // rule file; a null callback is skipped.
        channel.model = requestPayload
        channel.ruleFile = f
        val cb = channel.onPostExecute
        cb?.run()
    }
}
