/*
 * Hands bookmarked chapter ids to the reader so it can draw bookmark marks. The ids are dropped
 * unless the current chapter item is a ChapterItem.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.ChapterItem

class BookmarkIdsConsumer(private val fragment: WelvaNoFragment) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        //绘制Bookmark标识
        if (fragment.mBinding.mReader.mCurrentChapterItem is ChapterItem) {
            fragment.mBinding.mReader.setBookmarks(it)
        }
    }
}
