/*
 * Success handler that stores a fetched download list in the model's downloadLists, keyed by the
 * chapter id as a string.
 */
package app.framework.common.ui.reader_group

import app.model.DownloadList

internal class BookReaderViewModelGetDownloadList1(
    private val model: BookReaderViewModel,
    private val chapterId: Int
) : Function1<DownloadList, Unit> {
    override fun invoke(it: DownloadList) {
        model.downloadLists.put(chapterId.toString(), it)
    }
}
