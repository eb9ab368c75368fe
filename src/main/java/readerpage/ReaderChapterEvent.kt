package readerpage

/** A chapter ready for the reader; position -1 keeps the saved one, item null shows nothing new. */
data class ReaderChapterEvent(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val isPreload: Boolean,
    val item: ReaderPageItem?
)
