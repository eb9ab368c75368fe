/*
 * The contract each concrete chapter fulfils for the page view: title and body are laid out
 * through a TextLayout, then page items are built per index. Neighbour ids and per-page items may
 * be null.
 */
package chapter

import com.welvano.app.model.PageItem
import text.layout.TextLayout

/** A chapter laid out for the reader's page view: its text and title laid out, then built into page items. */
abstract class ChapterContent {
    abstract fun layoutTitle(layout: TextLayout)

    abstract fun layoutContent(layout: TextLayout, reuse: Boolean)

    abstract fun getChapterIndex(): Int

    abstract fun getLeadingItem(pageIndex: Int): PageItem?

    abstract fun getFooterItem(pageIndex: Int): PageItem?

    abstract fun getPreviousChapterId(): Int?

    abstract fun getNextChapterId(): Int?

    abstract fun buildPageItem(): PageItem

    abstract fun buildPageItemAt(index: Int): PageItem
}
