package entity

/**
 * One row of book_shelf: a book (bookId > 0, tId is the book id as text) or a folder (bookId 0,
 * tId is the folder name). type is kept in the top column; wordCount has no column and is not
 * stored.
 */
data class BookShelfItem(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var status: Int = 0,
    var lastChapterTime: Long = 0,
    var chapterCount: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var wordCount: Int = 0,
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var cover: String? = null,
    var horz: String? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderIndexFile: Float = 0f,
    var orderIndex: Float = 0f,
    var type: Int = 0,
    var insertTime: Long = 0,
    var hasUpdate: Boolean = false,
)
