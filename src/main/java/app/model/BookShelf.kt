package app.model

data class BookShelf(
    val id: Int = 0,
    val uid: Int = 0,
    val bookId: Int = 0,
    val folderName: String = "",
    val cover: Image? = null,
    val bookType: Int = 0,
    val sortIndex: Int = 0,
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val badgeText: String = "",
    val badgeColor: String = "",
    val hasUpdate: Boolean = false,
)
