/*
 * Rx Function whose kind picks the type the result must have; the value is still returned as Any.
 */
package com.elritix.data

import app.model.Book
import model.BookPageModel
import model.BooksInfoModel
import model.BooksModel
import model.LoginResult
import io.reactivex.functions.Function

// Applies the function and casts its result to the type expected for the given kind.
class Mapper(private val kind: Int, private val function: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(r: Any): Any {
        return when(kind){
            // Each cast is checked at runtime, and a mismatch throws ClassCastException into the
            // stream. List kinds (4, 5, 7, 8) check only for a List, not its element type. Any
            // kind outside 0..8, including negatives, expects BookPageModel.
            0-> function(r) as ld.w_2<*>
            1 -> function(r) as BooksModel
            2 -> function(r) as Book
            3 -> function(r) as LoginResult
            4 -> function(r) as List<*>
            5 -> function(r) as List<*>
            6 -> function(r) as BooksInfoModel
            7 -> function(r) as List<*>
            8 -> function(r) as List<*>
            else -> function(r) as BookPageModel
        }
    }
}
