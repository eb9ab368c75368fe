/*
 * Wraps one step as a single object that serves both as an RxJava Function and as a
 * SQLiteEventStore.Function, with index choosing the behaviour.
 */
package com.elritix.data

import android.database.Cursor
import d5.SQLiteEventStore

/**
 * [index] picks the step: 5 tells whether a cursor has a row; any other index hands the input to
 * [function], e.g. an error to its fallback.
 */
class IndexedFunction(val index: Int, val function: ((Any?) -> Any?)? = null) :
    io.reactivex.functions.Function<Any, Any?>, SQLiteEventStore.Function<Any, Any?> {
    override fun apply(input: Any): Any? = when (index) {
        // moveToNext advances the cursor, so every call moves it one row.
        5 -> (input as Cursor).moveToNext()
        else -> function!!.invoke(input)
    }
}
