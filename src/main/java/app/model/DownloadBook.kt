/*
 * Summarizes a book's download state with downloaded and pending counts; the cover may be null.
 */
package app.model

data class DownloadBook(
    val bookId: Int = 0,
    val bookName: String = "",
    val cover: Image? = null,
    val subClassName: String = "",
    val status: Int = 0,
    val downloadedCount: Int = 0,
    val pendingCount: Int = 0,
)
