/*
 * Pairs a required book with its reader settings; neither may be null.
 */
package model

data class BookInfoBundle(
    val book: app.model.Book,
    val settings: ReaderSettings,
)
