package app.model

data class BookDetailResult(
    val book: Book,
    val bookExtension: BookExtension? = null,
)
