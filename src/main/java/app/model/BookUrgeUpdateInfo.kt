/*
 * Holds an urge-update count and the current user's urge status.
 */
package app.model

data class BookUrgeUpdateInfo(
    val number: Int,
    val userUrgeUpdateStatus: Int,
)
