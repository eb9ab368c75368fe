/*
 * Immutable record of a related book, with its deep link, name, status, view counts and text.
 */
package app.model

data class BookEndRelation(val relationBookId: String,
                           val deepLink: String,
                           val bookName: String,
                           val bookStatus: Int,
                           val totalPv: String,
                           val sourceTotalPv: Int,
                           val title: String,
                           val copyWriting: String)
