package app.framework.common.ui.reader_group

import app.model.DownloadList
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import readerpage.ReaderPageItem

/** The unlock page of a locked chapter that the balance covers, with its batch unlock options. */
data class BatchUnlockChapterItem(
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val balance: Balance?,
    val hint: ChapterUnlockHint,
    val options: DownloadList,
    val title: String,
    val preview: String,
    val chapterCount: Int
) : ReaderPageItem
