/*
 * Lays chapter models out into PageItems through TextLayout, shows the current one in a single
 * PageView and animates turns with a second, temporary PageView. setChapter and setPage replace
 * the page list after dropPageView, then turnInto decides whether the old view animates away.
 * chapterTurn links a turn past a chapter's end to the next of those calls, and markPages copies
 * bookmark and comment state onto every PageItem.
 */
package com.welvano.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader_group.drawable.BadgeDrawable
import com.opomah.app.R
import com.welvano.app.drawable.BookmarkDrawable
import chapter.ChapterContent
import extraview.ExtraViewFactory
import com.welvano.app.model.ChapterModel
import com.welvano.app.model.PageItem
import jd.ChapterEntry
import render.FadePageRender
import render.PageRender
import render.ShadowPageRender
import render.ShiftPageRender
import render.VerticalPageRender
import text.layout.TextLayout

/**
 * The reader's page area, holding the pages of the open chapter. A tap on the left third turns back
 * a page, on the right third forward (past either end of the chapter into its neighbour), in the middle it shows or hides the reader's bars.
 */
class ReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Callback {
        /** A tap in the middle of the page: show or hide the reader's bars. */
        fun onToggle()

        /** A turn past the chapter's last page (forward) or before its first: go on in the next or previous chapter. */
        fun onChapterEnd(forward: Boolean)

        /** A long press on the page, at x, y in this view. */
        fun onLongPress(x: Float, y: Float)

        /** A tap on a paragraph's comment count: its comments (paragraph counted from 1, and its text). */
        fun onParagraphComments(paragraph: Int, text: String)
    }

    var callback: Callback? = null
    /**
     * Until it is set, setChapter and setPage do nothing and no page view can be built.
     */
    var layout: TextLayout? = null
    private var pages: List<PageItem> = emptyList()
    var pageView: PageView? = null
        private set
    /**
     * Null while a one-page content from setPage is shown, which leaves its pages without
     * bookmarks.
     */
    private var chapter: ChapterModel? = null
    /**
     * Counts per chapter id, kept across chapter changes, so counts stored before a chapter is
     * laid out reach its pages once markPages runs.
     */
    private val commentCounts = HashMap<Int, Map<Int, Int>>()

    /** The page turn picked in the reader's settings, in their order: the page sliding over the next with a shadow, shift, vertical, fade. */
    var pageAnimation = 0
        set(value) {
            field = value
            // Swaps the render of the view shown at once; views built later get it from
            // newPageView.
            pageView?.render = pageRender()
        }

    /**
     * Any value other than 1, 2 or 3, including 0 and out-of-range values, gives the shadow turn.
     */
    private fun pageRender(): PageRender = when (pageAnimation) {
        1 -> ShiftPageRender()
        2 -> VerticalPageRender()
        3 -> FadePageRender()
        else -> ShadowPageRender()
    }

    /** The page going away while a turn runs. */
    private var turning: PageView? = null

    /** Paragraphs show their comment counts. */
    var showParagraphComments = false
        set(value) {
            field = value
            pageView?.showParagraphComments = value
        }

    /** The bookmarked positions on the page shown. */
    val currentBookmarkPosition: Set<Int>
        get() = pages.getOrNull(currentPage)?.let { page -> chapter?.bookmarks?.filter { it in pageRange(page) }?.toSet() } ?: emptySet()

    /** True while the page shown is a shielded (reported) chapter's. */
    val currentPageShield: Boolean get() = pageView?.shield == true

    /** The reader shows no related-books page of its own: the book's end opens the end screen. */
    val endRelationBook = false

    /** Fills the extra views of the pages that aren't plain text (unlock, payment). */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            field = value
            // The factory gets this reader view, and only the current page view is updated; views
            // built later copy the field in newPageView.
            value?.attachReaderView(this)
            pageView?.extraViewFactory = value
        }

    /** The one-page chapter shown (unlock or payment page), or null while a chapter's text is shown. */
    var mCurrentChapterItem: ChapterContent? = null
        private set

    /** The page shown, counted in the open chapter; setting it turns to that page. */
    var currentPage = 0
        set(value) {
            // Clamps to the page list: 15 on a 12-page chapter becomes 11. With no pages the bound
            // is 0, and getOrNull finds nothing to show.
            field = value.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
            pages.getOrNull(field)?.let(::showPage)
        }

    /** Lays out a chapter's text into pages of this view's size and shows the page of its saved position. */
    fun setChapter(chapter: ChapterModel) {
        val layout = layout ?: return
        layout.contentWidth = width.toFloat()
        layout.pageHeight = height.toFloat()
        val titleLines = layout.layoutText(null, chapter.title)
        val words = TextLayout.splitText(chapter.content, "", false)
        val lines = if (layout.config.hyphenate) layout.layoutWordsWithBreaks(chapter.content, words, true)
        else layout.layoutWords(chapter.content, words, true)
        // layoutPage receives the title's line count together with the text's lines and returns
        // one entry per page.
        val entries = layout.layoutPage(titleLines.size, lines)
        // Must run before pages are replaced. It ends any running turn and keeps the old view only
        // while a chapter turn waits.
        val going = dropPageView()
        mCurrentChapterItem = null
        // Each entry becomes a content page. The label counts from 1, so entry index 2 of 12 reads
        // "3/12".
        pages = entries.map {
            PageItem(
                PageItem.PageStyle.CONTENT, chapter.id, it, it.index, entries.size, chapter.title,
                chapter.content, titleLines, "${it.index + 1}/${entries.size}"
            )
        }
        this.chapter = chapter
        markPages()
        // Picks the last page starting at or before the saved position: starts 0, 500 and 1000
        // with progress 730 give page 1. A progress before every start gives -1, which is clamped
        // to 0.
        currentPage = entries.indexOfLast { it.startIndex <= chapter.progress }
        // Runs after currentPage, because showPage has only now built the new page view that the
        // turn compares against.
        turnInto(going)
    }

    /** The page turned away from, kept by [dropPageView], turns away when the chapter shown is the one the turn asked for. */
    private fun turnInto(going: PageView?) {
        val forward = chapterTurn
        // Cleared here so that a later chapter change not caused by a turn replaces the old view
        // without animating.
        chapterTurn = null
        if (going == null) return
        // Animates only when the new view shows another chapter; otherwise the old view is just
        // removed.
        if (forward != null && going.currentPageItem.chapterId != pageView?.currentPageItem?.chapterId) startTurn(going, forward) else removeView(going)
    }

    /** Marks the pages of the chapter shown that hold one of these bookmarked positions, and draws the page shown again. */
    fun setBookmarks(positions: List<Int>) {
        chapter = chapter?.copy(bookmarks = positions.sorted())
        markPages()
        pageView?.invalidate()
    }

    private fun markPages() {
        // A page is marked when any bookmark falls in its range. For a setPage page, chapter is
        // null, so the list is empty and pageRange is never reached.
        pages.forEach { page -> page.showBookmark = chapter?.bookmarks.orEmpty().any { it in pageRange(page) } }
        pages.forEach { page -> page.commentCounts = commentCounts[page.chapterId].orEmpty() }
    }

    /** A chapter's comment counts by paragraph (counted from 1). */
    fun setCommentCounts(chapterId: Int, counts: Map<Int, Int>) {
        commentCounts[chapterId] = counts
        markPages()
        pageView?.invalidate()
    }

    private fun pageRange(page: PageItem): IntRange {
        // Every content page's entry must be a ChapterEntry.Page, or this cast throws.
        val start = (page.chapter as ChapterEntry.Page).startIndex
        // The range ends where the next page starts, or at Int.MAX_VALUE on the last page: starts
        // 0 and 500 give 0 until 500 and 500 until Int.MAX_VALUE.
        val next = (pages.getOrNull(page.pageIndex + 1)?.chapter as? ChapterEntry.Page)?.startIndex ?: Int.MAX_VALUE
        return start until next
    }

    /** Shows a chapter that lays out as one page of its own (the unlock and payment pages of a locked chapter). */
    fun setPage(content: ChapterContent) {
        val layout = layout ?: return
        layout.contentWidth = width.toFloat()
        layout.pageHeight = height.toFloat()
        content.layoutContent(layout, false)
        content.layoutTitle(layout)
        val going = dropPageView()
        mCurrentChapterItem = content
        this.chapter = null
        pages = listOf(content.buildPageItem())
        currentPage = 0
        turnInto(going)
    }

    private fun showPage(item: PageItem) {
        val view = pageView ?: newPageView(item)?.also {
            pageView = it
            addView(it)
        } ?: return
        view.updatePage(item)
    }

    private fun newPageView(item: PageItem): PageView? = PageView(layout ?: return null, context, item).also {
        it.mViewWidth = width
        it.mViewHeight = height
        it.mBookmarkDrawable = BookmarkDrawable(layout?.config?.customColor() ?: 0)
        it.extraViewFactory = extraViewFactory
        it.mCommentBgDrawable = BadgeDrawable(ContextCompat.getDrawable(context, R.drawable.ic_reader_comment_bg), layout?.config?.infoTextColor() ?: 0)
        it.showParagraphComments = showParagraphComments
        it.render = pageRender()
    }

    /** A newly laid out chapter gets a new page view (the old one keeps where it drew the last layout's comment counts);
     * reached by a turn, the old one turns away. */
    private fun dropPageView(): PageView? {
        // A running turn is finished first, so its going view is removed before another takes its
        // place.
        endTurn()
        val old = pageView ?: return null
        pageView = null
        old.recycleExtraView()
        if (chapterTurn == null) removeView(old)
        return old.takeIf { chapterTurn != null }
    }

    /** Set while the chapter next to the one shown is loading after a turn past its end (true forward). */
    private var chapterTurn: Boolean? = null

    /** Turns to the page next to the one shown. */
    private fun turnPage(forward: Boolean) {
        endTurn()
        // A fresh view of the page being left stands in for it during the turn, while pageView
        // itself moves on to the next page.
        val going = pageView?.let { newPageView(it.currentPageItem) }?.also {
            it.extraViewFactory = null
            addView(it)
        }
        currentPage += if (forward) 1 else -1
        going?.let { startTurn(it, forward) }
    }

    /** Moves the page [going] away and the page shown in, as the settings' page turn does. */
    private fun startTurn(going: PageView, forward: Boolean) {
        val coming = pageView ?: return removeView(going)
        turning = going
        // endTurn runs as the render's completion callback, removing the going view and resetting
        // the shown one.
        coming.render.turn(going, coming, forward, Runnable { endTurn() })
    }

    /**
     * Also called before every new turn or chapter, so a turn cut short leaves the shown view back
     * in place at full opacity.
     */
    private fun endTurn() {
        turning?.let {
            it.animate().cancel()
            removeView(it)
        }
        turning = null
        pageView?.run {
            animate().cancel()
            translationX = 0f
            translationY = 0f
            alpha = 1f
        }
    }

    /**
     * Set by the long-press callback and reset on each ACTION_DOWN, so only the lift that ends
     * that press is ignored.
     */
    private var longPressed = false
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            longPressed = true
            callback?.onLongPress(e.x, e.y)
        }
    })

    private fun turnChapter(forward: Boolean) {
        // Set before the callback, so a setChapter or setPage that it triggers, at once or later,
        // keeps the old view for the turn.
        chapterTurn = forward
        callback?.onChapterEnd(forward)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) longPressed = false
        // The finger lifted after a long press turns no page.
        if (event.action == MotionEvent.ACTION_UP && !longPressed) {
            val page = pageView
            val config = layout?.config
            // Top of the text area is twice the vertical padding plus the info bar padding and
            // height: 20, 10 and 30 give 80. Touch points are shifted by this top and by the left
            // padding before the comment hit test.
            val contentTop = config?.let { it.verticalPadding() * 2 + it.infoBarPadding() + (layout?.metrics?.infoHeight() ?: 0f) } ?: 0f
            when {
                page != null && config != null && page.clickCommentAt(event.x - config.paddingLeft(), event.y - contentTop) ->
                    callback?.onParagraphComments(page.clickedCommentParagraphIndex, page.textOfParagraph)
                // Thirds of the width: on 1080 px, x below 360 goes back, x above 720 goes forward
                // and anything between toggles the bars. At the first or last page the turn goes
                // to the neighbouring chapter.
                event.x < width / 3f -> if (currentPage > 0) turnPage(false) else turnChapter(false)
                event.x > width * 2 / 3f -> if (currentPage < pages.size - 1) turnPage(true) else turnChapter(true)
                else -> callback?.onToggle()
            }
        }
        return true
    }
}
