package events.store

import a4.h_2
import android.database.sqlite.SQLiteDatabase
import app.framework.common.ui.comment.IndexedFunction
import c5.g_2
import com.facebook.appevents.ml.ModelManager
import d5.r_2
import java.io.File
import w4.s_2

class EventCheckTask(val owner: Any, val argument: Any) : h_2.a_2, e5.a_2.a_3, r_2.a_2 {

    override fun a(): Any {
        val branch = owner as g_2
        val id = argument as s_2
        return branch.c.k(id)
    }

    override fun apply(database: Any): Any {
        val store = owner as r_2
        val id = argument as s_2
        val db = database as SQLiteDatabase

        // Returns false when no row id is found for this id, before any events query is run.
        val row_id = r_2.C(db, id) ?: return false
        // LIMIT 1 stops at the first match, since only whether any event references this context
        // matters.
        return r_2.H(store.p().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(row_id.toString())), IndexedFunction(5))
    }

    override fun b(f: File) {
        val channel = owner as ModelManager.a_2
        val requestPayload = argument as NoResultsModel
        // Payload and file are stored on the channel before its callback runs, so the callback
        // sees both.
        channel.g = requestPayload
        channel.f = f
        val cb = channel.h
        cb?.run()
    }
}
