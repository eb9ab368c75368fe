/*
 * Lays out and packages one payment page for a chapter. layoutContent splits the text into chunks
 * by chapter type. layoutTitle lays those chunks out under the title and keeps the first page.
 * Both builders then wrap that page in a PAYMENT PageItem labelled "1/1", carrying paymentInfo.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterContent
import com.welvano.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import jd.ChapterEntry
import jd.ChapterLine
import jd.TextChunk
import text.layout.LineBreaker
import text.layout.TextLayout
import payment.PaymentData

class PaymentItem(
    private val pageIndex: Int,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
    private val balance: Balance?,
    private val unlockHint: ChapterUnlockHint,
    private val title: String,
    private val content: String,
    private val chapterType: Int
) : ChapterContent() {
    private val contentLines = arrayListOf<TextChunk>()
    private val titleLines = arrayListOf<ChapterLine>()
    private var contentText = ""
    private var chapterItem: ChapterEntry? = null
    /**
     * Set by the caller before a builder runs. Whatever it holds at that point, null included,
     * becomes the item's extra.
     */
    var paymentInfo: PaymentData? = null

    override fun layoutTitle(layout: TextLayout) {
        val text = content.ifBlank { "Content is empty, please report the error to us." }
        // contentLines comes from layoutContent, so calling this first passes an empty list.
        val noteLines = layout.layoutWords(text, contentLines, layout.config.shouldIndent())
        titleLines.clear()
        // Title lines are rebuilt on each call, so repeated layouts do not stack them. Their count
        // is passed on to layoutPage.
        titleLines += layout.layoutText(null, title)
        val pageLines = layout.layoutPage(titleLines.size, noteLines)
        if (pageLines.isNotEmpty()) {
            // Keeps only the first page entry. An empty result leaves the earlier value, and the
            // builders then use an empty first page.
            chapterItem = pageLines[0]
        }
    }


    override fun layoutContent(layout: TextLayout, reuse:Boolean) {
        contentText = content.ifBlank { "Content is empty, please report the error to us." }
        contentLines.clear()
        // Type 17 goes to the Thai line breaker, so the 17 entry in the language table below is
        // never reached.
        if (chapterType == 17) {
            contentLines += LineBreaker.breakThai(contentText)
        } else {
            // Maps chapter type to a language code for splitText. For example, type 9 gives "es"
            // and any unlisted type gives "".
            val lang = when (chapterType) {
                1, 2 -> "zh"
                7 -> "en"
                9 -> "es"
                11 -> "id"
                13 -> "pt"
                17 -> "th"
                21 -> "ru"
                25 -> "fr"
                27 -> "de"
                else -> ""
            }
            contentLines += TextLayout.splitText(contentText, lang, reuse)
        }
    }

    override fun getChapterIndex(): Int = pageIndex

    override fun getLeadingItem(pageIndex: Int): PageItem? = null
    override fun getFooterItem(pageIndex: Int): PageItem? = null

    override fun getPreviousChapterId() = previousChapterId

    override fun getNextChapterId() = nextChapterId

    /**
     * Uses the fixed arguments 0, 1 and "1/1". It falls back to an empty ChapterEntry.Page when
     * layoutTitle has stored no page.
     */
    override fun buildPageItem(): PageItem {
        val item = PageItem(
            PageItem.PageStyle.PAYMENT,
            pageIndex,
            chapterItem ?: ChapterEntry.Page(0, emptyList(), 0, 0f, 0f),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        )
       item.extra = paymentInfo
        return item
    }

    /**
     * The index is ignored, so every index yields an item equal to the one buildPageItem returns.
     */
    override fun buildPageItemAt(index: Int): PageItem {
        val item = PageItem(
            PageItem.PageStyle.PAYMENT,
            pageIndex,
            chapterItem ?: ChapterEntry.Page(0, emptyList(), 0, 0f, 0f),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        )
        item.extra = paymentInfo
        return item
    }
}
