package entity

/**
 * One row of download: a user's download of a book; the cover is kept in the vert and horz
 * columns.
 */
data class DownloadInfo(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: BookImage?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int,
)
