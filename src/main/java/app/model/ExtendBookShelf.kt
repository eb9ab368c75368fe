/*
 * Wraps a BookShelf with reading progress and flags; list nests child entries.
 */
package app.model

data class ExtendBookShelf(
        val bookShelf: BookShelf,
        val chapterId: Int,
        val chapterPosition: Int,
        val indexPosition: Int,
        val chapterTitle: String?,
        val readTime: Long,
        val favorite: Boolean,
        val autoSubscribe: Boolean,
        val favTime: Long,
        val list: List<ExtendBookShelf> = ArrayList()
) {
    /**
     * sortOrder lives outside the constructor, so equals, hashCode and copy ignore it.
     */
    var sortOrder: Int = 0
}
