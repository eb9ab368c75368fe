/*
 * Zip combiner that pairs a chapter state with a download list, so both results travel downstream
 * together unchanged as one Pair.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterState
import app.model.DownloadList

internal object BookReaderViewModelGetChapterAndBatchSub1 :
    Function2<ChapterState, DownloadList, Pair<ChapterState, DownloadList>> {
    override fun invoke(chapterStata: ChapterState, downloadList: DownloadList): Pair<ChapterState, DownloadList> {
        return Pair(chapterStata, downloadList)
    }
}
