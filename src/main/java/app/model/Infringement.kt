/*
 * Records a reported book with its reason and a Long report time.
 */
package app.model

data class Infringement(
    val bookId: Int = 0,
    val bookName: String = "",
    val reason: String = "",
    val reportTime: Long = 0L,
)
