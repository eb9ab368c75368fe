/*
 * Binds each saved bookmark to a row of the bookmark layout, showing the chapter title and the
 * stored text excerpt.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

/** The reader drawer's bookmarks: each row names its chapter and the text where it was set. */
class BookmarkAdapter : BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.item_reader_bookmark) {
    /**
     * Runs for each row the adapter binds, on a holder built from the layout given to the base
     * class.
     */
    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        helper.setText(R.id.bookmark_chapter_title, item.chapterTitle)
        helper.setText(R.id.bookmark_desc, item.content)
    }
}
