/*
 * Maps a list of ids to its first element, or 0 when the list is empty.
 */
package com.elritix.data.database

object RxUserIdChangedLambda :
    (List<Int>) -> Int {

    override fun invoke(it: List<Int>): Int {
        return if (it.isNotEmpty()) {
            it[0]
        } else 0
    }
}
