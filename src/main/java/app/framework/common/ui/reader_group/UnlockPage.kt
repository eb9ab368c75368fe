/*
 * Lays out one unlock page using the same steps as the payment page. Each build wraps the first
 * laid-out page in an UNLOCK PageItem. It attaches a new UnlockData that holds the download list
 * and a Balance2, which joins the balance with the unlock hint's prices.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterContent
import com.welvano.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import jd.ChapterEntry
import jd.ChapterLine
import jd.TextChunk
import app.model.DownloadList
import text.layout.LineBreaker
import text.layout.TextLayout
import payment.Balance2
import payment.UnlockData

class UnlockPage(
    private val pageIndex: Int,
    private val previousChapterId: Int?,
    private val nextChapterId: Int?,
    private val balance: Balance?,
    private val unlockHint: ChapterUnlockHint,
    private val payInfo: DownloadList,
    private val title: String,
    private val content: String,
    private val chapterType: Int
) : ChapterContent() {
    /**
     * Filled by layoutContent and passed to layoutWords, so layoutTitle sees an empty list if it
     * runs first.
     */
    private val contentLines = arrayListOf<TextChunk>()
    private val titleLines = arrayListOf<ChapterLine>()
    private var contentText = ""
    /**
     * Holds the first page from the latest layoutTitle that produced pages, and stays null until
     * then.
     */
    private var chapterItem: ChapterEntry? = null

    override fun layoutTitle(layout: TextLayout) {
        val text = content.ifBlank { "Content is empty, please report the error to us." }
        val noteLines = layout.layoutWords(text, contentLines, layout.config.shouldIndent())
        titleLines.clear()
        titleLines += layout.layoutText(null, title)
        val pageLines = layout.layoutPage(titleLines.size, noteLines)
        if (pageLines.isNotEmpty()) {
            // Only the first page entry is kept. If layout yields no pages, chapterItem keeps its
            // earlier value and the builders fall back to an empty first page.
            chapterItem = pageLines[0]
        }
    }

    override fun layoutContent(layout: TextLayout, reuse:Boolean) {
        contentText = content.ifBlank { "Content is empty, please report the error to us." }
        contentLines.clear()
        // Type 17 goes to the Thai line breaker, so its entry in the table below is unused.
        if (chapterType == 17) {
            contentLines += LineBreaker.breakThai(contentText)
        } else {
            // Unlisted chapter types map to an empty code. For example, type 3 passes "" to
            // splitText.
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

    override fun buildPageItem(): PageItem {
        val item = PageItem(
            PageItem.PageStyle.UNLOCK,
            pageIndex,
            chapterItem ?: ChapterEntry.Page(0, emptyList(), 0, 0f, 0f),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        )
        // A new UnlockData is built on every call, so changing one item's extra does not affect
        // items built later.
        val pay = UnlockData(payInfo)
        // A null balance counts as 0 coin and 0 premium. The hint supplies the type, dedicated
        // premium, realPrice and originalPrice.
        pay.balance = Balance2(unlockHint.type, balance?.coin ?: 0, balance?.premium ?: 0,unlockHint.dedicatedPremium,unlockHint.realPrice,unlockHint.originalPrice)
        item.extra = pay
        return item
    }
    /**
     * The index is ignored, so every index yields the same unlock page content as buildPageItem.
     */
    override fun buildPageItemAt(index: Int): PageItem {
        val item = PageItem(
            PageItem.PageStyle.UNLOCK,
            pageIndex,
            chapterItem ?: ChapterEntry.Page(0, emptyList(), 0, 0f, 0f),
            0,
            1,
            title,
            content,
            titleLines,
            "1/1"
        )
        val pay = UnlockData(payInfo)
        pay.balance = Balance2(unlockHint.type, balance?.coin ?: 0, balance?.premium ?: 0,unlockHint.dedicatedPremium,unlockHint.realPrice,unlockHint.originalPrice)
        item.extra = pay
        return item
    }
}
