package app.framework.common.ui.reader_group

import app.model.DownloadList
import readerstate.ChapterState

/**
 * Extracts the chapter state from the loaded pair.
 */
internal object BookReaderViewModelRequestChapter4: Function1<Pair<ChapterState, DownloadList>, ChapterState> {
    /**
     * Drops the download list; only the chapter state is passed on.
     */
    override fun invoke(it: Pair<ChapterState, DownloadList>): ChapterState {
        return it.first
    }
}
