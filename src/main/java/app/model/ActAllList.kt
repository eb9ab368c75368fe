/*
 * Pairs a read-only list of ActAllItem entries with an integer nextId.
 */
package app.model

data class ActAllList (
    val list : List<ActAllItem>,
    val nextId : Int
)
