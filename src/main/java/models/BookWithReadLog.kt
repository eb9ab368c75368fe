/*
 * Pairs a required book with a read log that may be null.
 */
package models

data class BookWithReadLog(
    val book: app.model.Book,
    val readLog: app.model.ReadLog? = null,
)
