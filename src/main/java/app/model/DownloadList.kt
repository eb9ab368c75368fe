/*
 * Wraps one page of chapter download items with paging cursors and two counters.
 */
package app.model

data class DownloadList(
    val data: List<ChapterDownloadItem> = emptyList(),
    val total: Int = 0,
    val next: Int? = null,
    val nextToken: Int = 0,
) {
    val items: List<ChapterDownloadItem> get() = data
    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and a copy starts again at
     * zero.
     */
    var selectedCount: Int = 0
    var voucher: Int = 0
}
