package app.framework.common.ui.reader_group

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import readerpage.ReaderPageItem

/** The unlock page of a locked chapter: its price hint, the user's balance and the preview text. */
data class LockedChapterItem(
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val balance: Balance?,
    val hint: ChapterUnlockHint,
    val title: String,
    val preview: String,
    val chapterCount: Int
) : ReaderPageItem
