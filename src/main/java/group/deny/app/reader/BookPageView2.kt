/*
 * Shows a book one page at a time and turns pages by dragging, flinging or tapping. It holds the
 * current, previous and next chapter readers and two page bitmaps sized to the view. Touch events
 * go through GestureHelper to a listener that records drag distance, picks a turn direction and
 * moves stateFlags between idle, dragging and fling. computeScroll steps the OverScroller; when it
 * stops, it commits the turn by moving the page index or rotating the chapter references, then
 * swaps the bitmaps. onDraw reads the same flags to choose which bitmaps go to the animator render
 * and in what order.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.privacysandbox.ads.adservices.topics.MmkvClient
import com.opomah.app.R
import d2.BookmarkDrawable
import app.model.Book
import ff.Dimensions
import group.deny.reader.config.OptionConfig
import text.layout.PageMetrics
import o.ChapterLruCache
import sc.CommentBackground
import uc.AlphaAnimatorRender
import uc.BaseAnimatorRender
import uc.ImageToAlphaAnimatorRender
import uc.VerticalAnimatorRender
import w.ResourceHelper

/**
 * refreshPages is the override this class owes OptionConfig.OnConfigChangedListener, since View
 * has no such method.
 */
class BookPageView2(context: Context, set: AttributeSet?) : View(context, set, 0),
    OptionConfig.OnConfigChangedListener {

    companion object {

        /**
         * Zero sets neither field, so init sets both the scroll field and the state field right
         * away.
         */
        const val DEFAULT_STATE = 0

        // 滚动方向
        private const val STATE_MASK_SCROLL = 0x70
        /**
         * These are 0x10, 0x20 and 0x40, one bit each inside STATE_MASK_SCROLL, so the field holds
         * exactly one direction at a time.
         */
        private const val STATE_SCROLL_TO_PREV = 16
        private const val STATE_SCROLL_TO_NEXT = 32
        private const val STATE_SCROLL_END = 64

        // 动画状态
        private const val STATE_MASK_STATE = 0x700
        /**
         * These are 0x100, 0x200 and 0x400 inside STATE_MASK_STATE, which does not overlap the
         * scroll mask, so direction and animation state can change independently.
         */
        private const val STATE_FLING = 256
        private const val STATE_IDLE = 512
        private const val STATE_DRAGGING = 1024

    }


    /**
     * Clears the bits under mask, then ORs in only the bits of flags that lie under it. Example:
     * stateFlags 0x210 (IDLE and TO_PREV) with setStateFlags(STATE_FLING, 0x700) gives 0x010 then
     * 0x110, so the direction survives.
     */
    fun setStateFlags(flags: Int, mask: Int) {
        stateFlags = stateFlags and mask.inv() or (flags and mask)
    }

    /**
     * Built in init because its listener reads and writes the view's own fields.
     */
    private val gestureHelper: GestureHelper
    private var stateFlags = DEFAULT_STATE
    /**
     * Total finger movement from the gesture's first event to the latest one, reset to zero in
     * onDown; onDraw uses its sign when a fling has no direction.
     */
    private var dragDx = 0
    private var dragDy = 0
    /**
     * Set only from the scroller in computeScroll and zeroed when a turn finishes.
     */
    private var scrollX = 0f
    private var scrollY = 0f
    private var pageWidth = 0
    private var pageHeight = 0
    /**
     * Holds up to five entries; refreshPages empties it on any reset.
     */
    private val chapterCache = ChapterLruCache<Int, ChapterReader>(5)
    private lateinit var scroller: OverScroller
    private lateinit var pageRect: Rect
    var currentChapter: ChapterReader? = null
        private set
    var previousChapter: ChapterReader? = null
        private set
    var nextChapter: ChapterReader? = null
        private set
    private var coverItemLoader: CoverItem? = null // 封面加载器
    /**
     * currentBitmap holds the page on screen, and otherBitmap receives the neighbouring page drawn
     * in onScroll. A finished turn swaps the two, so the new page is shown without being drawn
     * again.
     */
    private var currentBitmap: Bitmap? = null
    private var otherBitmap: Bitmap? = null
    private var battery = 0f
    private lateinit var bookmarkDrawable: BookmarkDrawable
    private var showAd: Boolean = true
    /**
     * Chosen by setAnimatorRender; onScroll and onDraw check for VerticalAnimatorRender to decide
     * whether the y or the x movement sets the direction.
     */
    private lateinit var animatorRender: MmkvClient

    init {
        gestureHelper = GestureHelper(
            context,
            object : GestureHelper.GestureListener {

                // A touch during a fling stops the scroller where it is. The next computeScroll
                // then sees computeScrollOffset return false and commits the turn. Otherwise the
                // view goes back to idle with no direction.
                override fun onDown(event: MotionEvent): Boolean {
                    if (stateFlags and STATE_MASK_STATE == STATE_FLING) {
                        scroller.forceFinished(true)
                    } else {
                        setStateFlags(STATE_SCROLL_END, STATE_MASK_SCROLL)
                        setStateFlags(STATE_IDLE, STATE_MASK_STATE)
                    }
                    dragDx = 0
                    dragDy = 0
                    return true
                }

                override fun onLongPress(event: MotionEvent) {
                    currentChapter ?: return
                    event.x
                    throw NullPointerException()
                }


                // Ignored when no chapter is loaded or a fling is already running; the
                // displacement is taken from the gesture's start, not from the velocity.
                override fun onFling(
                    event: MotionEvent, event2: MotionEvent,
                    velocityX: Float, velocityY: Float
                ): Boolean {
                    currentChapter ?: return true
                    if (stateFlags and STATE_MASK_STATE == STATE_FLING) {
                        return true
                    }
                    dragDx = (event2.x - event.x).toInt()
                    dragDy = (event2.y - event.y).toInt()
                    if ((stateFlags and STATE_MASK_SCROLL) == STATE_SCROLL_TO_NEXT) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }

                // Drives dragging: clears any selection first, then on the first move of a gesture
                // fixes the direction and draws the neighbouring page into otherBitmap.
                override fun onScroll(
                    event: MotionEvent, event2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    val currentChapter = currentChapter ?: return true
                    // A move while text is selected only clears the selection and consumes the
                    // event; it does not start a turn.
                    if (currentChapter.selectedIndex >= 0) {
                        currentChapter.selectedIndex = -1
                        postInvalidate()
                        return true
                    }
                    if (stateFlags and STATE_MASK_STATE == STATE_FLING) {
                        return true
                    }
                    // Uses event and event2 rather than distanceX/distanceY, so the value is the
                    // whole drag, not the step since the last event.
                    dragDx = (event2.x - event.x).toInt()
                    dragDy = (event2.y - event.y).toInt()

                    // SCROLL IDLE状态，尝试向两侧滚屏
                    if ((stateFlags and STATE_MASK_SCROLL) == STATE_SCROLL_END) {
                        // 垂直动画看纵向位移，其他动画看横向位移
                        val toPrevious = if (animatorRender is VerticalAnimatorRender) {
                            // For the vertical render, a finger moving down (positive dy) means
                            // the previous page; for every other render, a finger moving right
                            // means the previous page.
                            dragDy > 0
                        } else {
                            dragDx > 0
                        }
                        if (toPrevious) {
                            // 向右或向下滚动，尝试读取上一章
                            if (currentChapter.currentIndex > 0) {
                                throw NullPointerException()
                            }
                            // Puts the previous chapter on its last page before drawing it. With
                            // an empty page list, lastIndex is -1, so the index is left alone but
                            // the page is still drawn.
                            previousChapter?.run {
                                val lastIndex = pages.size - 1
                                if (lastIndex >= 0 && lastIndex < pages.size) {
                                    currentIndex = lastIndex
                                    syncOffset()
                                }
                                drawPage(
                                    bookmarkDrawable,
                                    null,
                                    null,
                                    otherBitmap
                                )
                            }
                            // The direction is set only while the field is SCROLL_END, so it stays
                            // fixed for the rest of the gesture even if the finger reverses.
                            setStateFlags(STATE_SCROLL_TO_PREV, STATE_MASK_SCROLL)
                        } else {
                            // 向左或向上滚动，尝试读取下一章
                            if (currentChapter.hasNextEntry()) {
                                throw NullPointerException()
                            }
                            // Offset 0 puts the next chapter at its start before it is drawn into
                            // otherBitmap.
                            nextChapter?.run {
                                seekToOffset(0L)
                                drawPage(
                                    bookmarkDrawable,
                                    null,
                                    null,
                                    otherBitmap
                                )
                            }
                            setStateFlags(STATE_SCROLL_TO_NEXT, STATE_MASK_SCROLL)
                        }
                    }
                    // With no earlier page and no previous chapter, the move is consumed without
                    // entering the dragging state or redrawing.
                    if (stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_PREV) {
                        if (currentChapter.currentIndex > 0 ||
                            previousChapter != null
                        ) {
                            throw NullPointerException()
                        }
                        return true
                    } else if (stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_NEXT) {
                        if (currentChapter.hasNextEntry() ||
                            nextChapter != null
                        ) {
                            throw NullPointerException()
                        }
                        return true
                    } else {
                        setStateFlags(STATE_DRAGGING, STATE_MASK_STATE)
                    }
                    postInvalidate()
                    return true
                }

                override fun onShowPress(event: MotionEvent) {

                }

                // A tap while text is selected only clears the selection. The centre rectangle
                // from onMeasure consumes taps, and the outer bands decide the turn direction.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    val currentChapter = currentChapter
                    if (currentChapter != null && currentChapter.selectedIndex >= 0) {
                        currentChapter.selectedIndex = -1
                        postInvalidate()
                        return true
                    }
                    if (currentChapter != null) {
                        val localX = event.x
                        val localY = event.y
                    }
                    if (currentChapter != null) {
                        var x: Float = event.x
                        throw NullPointerException()
                    }
                    val localX = event.x.toInt()
                    val localY = event.y.toInt()
                    if (pageRect.contains(localX, localY)) {
                        // 点击菜单区域
                        return true
                    }
                    if (currentChapter == null) {
                        return true
                    }
                    val x = event.x
                    val y = event.y
                    // Right-hand or bottom band. For a 1080×1920 page this is x ≥ 810, or x ≥ 270
                    // with y ≥ 1440.
                    val dock = when {
                        x >= pageWidth * 3 / 4f -> true
                        x >= pageWidth / 4f && y >= pageHeight * 3 / 4f -> true

                        else -> false
                    }
                    if (dock) {
                        // 右侧或底部区域点击
                        if (stateFlags and STATE_MASK_STATE != STATE_FLING) {
                            throw NullPointerException()
                        }
                    }
                    val x2 = event.x
                    val y2 = event.y
                    // Left-hand band; for a 1080-wide page, x ≤ 270 always matches.
                    val dock2 = when {
                        x2 <= pageWidth / 4f -> true
                        x2 <= pageWidth * 3 / 4f && y2 < pageWidth / 4f -> true
                        else -> false
                    }
                    if (dock2) {
                        // 左侧或顶部区域点击
                        if (stateFlags and STATE_MASK_STATE != STATE_FLING) {
                            throw NullPointerException()
                        }
                    }
                    return true
                }
            })

        // DecelerateInterpolator(1.25f) makes the fling ease out a little faster than the default
        // factor of 1.
        scroller = OverScroller(context, DecelerateInterpolator(1.25f))
        val configuration = ViewConfiguration.get(getContext())
        configuration.scaledMinimumFlingVelocity
        // Same idle and no-direction pair that onDown and computeScroll return to, so every
        // gesture starts from one known state.
        setStateFlags(STATE_IDLE, STATE_MASK_STATE)
        setStateFlags(STATE_SCROLL_END, STATE_MASK_SCROLL)
        // Stays empty until onMeasure sets the centre rectangle, so before layout no tap falls
        // inside it.
        pageRect = Rect()
        gestureHelper.setIsLongpressEnabled(true)

        // 初始化默认动画
        animatorRender = BaseAnimatorRender()
        val drawable = ResourceHelper.DrawableLoader.getDrawable(
            resources, R.drawable.ic_reader_comment_bg, null
        )
        CommentBackground(drawable, -1)
        val nightDrawable = ResourceHelper.DrawableLoader.getDrawable(
            resources, R.drawable.ic_reader_comment_bg_night, null
        )

        val nightTextToColor = Color.parseColor("#FF94938F")
        CommentBackground(nightDrawable, nightTextToColor)

        val bookmark = ResourceHelper.DrawableLoader.getDrawable(
            resources, R.drawable.ic_reader_menu_remove_bookmark, null
        )
        // Bounds are zero until setupBookmarkDrawable places it from the page metrics.
        bookmarkDrawable = BookmarkDrawable(bookmark)
    }

    /**
     * Reading offset inside the current chapter, or 0 when no chapter is loaded.
     */
    val currentPosition: Long
        get() {
            val currentChapter = currentChapter
            return currentChapter?.currentOffset ?: 0L
        }

    /**
     * On reset or relayout, empties the chapter cache and then works on the first non-null of
     * current, next and previous chapter. apply returns its receiver, so the ?: chain stops at the
     * first chapter found. Every path that returns ends with a redraw request.
     */
    override fun refreshPages(reload: Boolean, reset: Boolean, resetLayout: Boolean) {
        if (reload) {
            throw NullPointerException()
        } else if (reset || resetLayout) {
            chapterCache.evictAll()
            currentChapter?.apply {
                if (resetLayout) {
                    clearPageCache()
                    throw NullPointerException()
                } else {
                    entryMap.clear()
                    relayout()
                    throw NullPointerException()
                }
            } ?: nextChapter?.apply {
                if (resetLayout) {
                    clearPageCache()
                    throw NullPointerException()
                } else {
                    entryMap.clear()
                    relayout()
                    throw NullPointerException()
                }
            } ?: previousChapter?.apply {
                if (resetLayout) {
                    clearPageCache()
                    throw NullPointerException()
                } else {
                    entryMap.clear()
                    relayout()
                    throw NullPointerException()
                }
            }
            setBattery(battery)
        }
        postInvalidate()
    }

    fun setBattery(battery: Float) {
        this.battery = battery
        // The stored level is kept for page rendering; the reading position is not changed.
        postInvalidate()
    }

    /**
     * Only acts during a fling. While the scroller runs, it copies the position and invalidates,
     * which brings another computeScroll in the next draw pass.
     */
    override fun computeScroll() {
        if ((stateFlags and STATE_MASK_STATE) == STATE_FLING) {
            if (scroller.computeScrollOffset()) {
                scrollX = scroller.currX.toFloat()
                scrollY = scroller.currY.toFloat()
                invalidate()
            } else {
                // 翻页结束
                if ((stateFlags and STATE_MASK_SCROLL) == STATE_SCROLL_TO_NEXT) {
                    // A fling with a direction comes from a drag that already found a current
                    // chapter, hence the non-null assertion.
                    val chapter = currentChapter!!
                    // Next page in the same chapter: otherBitmap already holds it, so swapping the
                    // bitmaps shows it.
                    if (chapter.hasNextEntry()) {
                        chapter.currentIndex++
                        chapter.syncOffset()
                        val temp = currentBitmap
                        currentBitmap = otherBitmap
                        otherBitmap = temp
                    } else if (nextChapter != null) {
                        previousChapter = chapter
                        currentChapter = nextChapter
                        nextChapter = null
                        val temp = currentBitmap
                        currentBitmap = otherBitmap
                        otherBitmap = temp
                    }
                    // A previous chapter left on its first page is dropped, so the next backward
                    // drag must load it again.
                    if (previousChapter != null && previousChapter!!.isFirstPage) {
                        previousChapter = null
                    }
                } else if ((stateFlags and STATE_MASK_SCROLL) == STATE_SCROLL_TO_PREV) {
                    val chapter = currentChapter!!
                    if (chapter.currentIndex > 0) {
                        chapter.currentIndex--
                        chapter.syncOffset()
                        val temp = currentBitmap
                        currentBitmap = otherBitmap
                        otherBitmap = temp
                    } else if (previousChapter != null) {
                        // Mirror of the forward case: the old current becomes the next chapter,
                        // and the previous chapter takes its place.
                        nextChapter = chapter
                        currentChapter = previousChapter
                        previousChapter = null
                        val temp = currentBitmap
                        currentBitmap = otherBitmap
                        otherBitmap = temp
                    }
                    if (nextChapter != null && nextChapter!!.isFirstPage) {
                        nextChapter = null
                    }
                }
                // Back to idle with no direction and zero offset, so onDraw shows currentBitmap
                // alone.
                setStateFlags(STATE_IDLE, STATE_MASK_STATE)
                setStateFlags(STATE_SCROLL_END, STATE_MASK_SCROLL)
                scrollX = 0f
                scrollY = 0f
                invalidate()
            }
        }
    }

    public override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only asks the VM to collect; when it runs is up to the runtime.
        System.gc()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch handling goes through gestureHelper; its result is what the view reports.
        return gestureHelper.onTouchEvent(event)
    }

    public override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        // A zero or negative size keeps the old bitmaps instead of allocating empty ones.
        if (width <= 0 || height <= 0) {
            return
        }
        // RGB_565 uses 2 bytes per pixel, so a 1080×1920 view takes 4,147,200 bytes per bitmap,
        // about 8 MB for the pair.
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        otherBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        refreshPages(true, false, false)
    }

    fun setReaderEventListener(eventListener: ReaderEventListener?) {

    }

    fun setOnChapterEndDrawableClickListener(listener: ChapterEndDrawableClickListener?) {

    }

    fun setOnMenuAreaClick(listener: MenuAreaClickListener?) {

    }

    fun setOnUnlockChapterClickListener(listener: UnlockChapterClickListener?) {

    }

    interface ChapterEndDrawableClickListener

    interface MenuAreaClickListener

    interface UnlockChapterClickListener

    interface ReaderEventListener


    /**
     * Codes 0 to 3 choose a render and any other code falls back to BaseAnimatorRender, like 0. No
     * invalidate is issued, so the change shows on the next draw.
     */
    fun setAnimatorRender(renderType: Int) {
        animatorRender = when (renderType) {

            0 -> BaseAnimatorRender()
            1 -> AlphaAnimatorRender()
            2 -> VerticalAnimatorRender()
            3 -> ImageToAlphaAnimatorRender()
            else -> BaseAnimatorRender()
        }
    }

    /**
     * Picks the bitmaps from the flags. Backward turns pass currentBitmap then otherBitmap,
     * forward turns pass them reversed, and idle passes currentBitmap alone with false. When
     * dragging with SCROLL_END, no branch matches.
     */
    public override fun onDraw(canvas: Canvas) {
        if (stateFlags and STATE_MASK_STATE == STATE_DRAGGING) {
            if (stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_PREV) {
                animatorRender.n(
                    canvas, currentBitmap, otherBitmap, scrollX, scrollY, true
                )
            } else if (stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_NEXT) {
                animatorRender.n(
                    canvas, otherBitmap, currentBitmap, scrollX, scrollY, true
                )
            }
        }
        if (stateFlags and STATE_MASK_STATE == STATE_IDLE) {
            animatorRender.n(
                canvas, currentBitmap, null, scrollX, scrollY, false
            )
        }

        if (stateFlags and STATE_MASK_STATE == STATE_FLING && stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_PREV) {
            animatorRender.n(
                canvas, currentBitmap, otherBitmap, scrollX, scrollY, true
            )
        }
        if (stateFlags and STATE_MASK_STATE == STATE_FLING && stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_TO_NEXT) {
            animatorRender.n(
                canvas, otherBitmap, currentBitmap, scrollX, scrollY, true
            )
        }
        // A fling that has no direction falls back to the sign of the last drag on the render's
        // axis to choose the order.
        if (stateFlags and STATE_MASK_STATE == STATE_FLING && stateFlags and STATE_MASK_SCROLL == STATE_SCROLL_END) {
            if (animatorRender is VerticalAnimatorRender) {
                if (dragDy > 0) {
                    animatorRender.n(
                        canvas, currentBitmap, otherBitmap, scrollX, scrollY, true
                    )
                } else {
                    animatorRender.n(
                        canvas, otherBitmap, currentBitmap, scrollX, scrollY, true
                    )
                }
            } else {
                if (dragDx > 0) {
                    animatorRender.n(
                        canvas, currentBitmap, otherBitmap, scrollX, scrollY, true
                    )
                } else {
                    animatorRender.n(
                        canvas, otherBitmap, currentBitmap, scrollX, scrollY, true
                    )
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        pageWidth = measuredWidth
        // The centre half is the menu area; for 1080×1920 the rectangle is left 270, top 480,
        // right 810, bottom 1440.
        pageHeight = measuredHeight
        // 计算页面中间的菜单区域
        pageRect[pageWidth / 4, pageHeight / 4, pageWidth * 3 / 4] = pageHeight * 3 / 4
    }

    /**
     * Redraws only when the current chapter is enabled and its index is 0 or below; with no
     * chapter it does nothing.
     */
    fun setCoverBitmap(cover: Bitmap?) {
        val currentChapter = currentChapter ?: return
        if (currentChapter.isEnabled && currentChapter.currentIndex <= 0) {
            postInvalidate()
        }
    }

    fun setCoverItem(coverItem: Book?) {
        coverItemLoader = CoverItem(coverItem, context)
        // A zero delay still posts to the message queue, so setCoverBitmap runs after the current
        // call returns.
        postDelayed({ setCoverBitmap(null) }, 0L)
    }

    fun setCallback(callback: ReaderCallback?) {

    }

    fun setShowAd(showAd: Boolean) {
        // Refreshes only on a real change, with reset=true, which empties the chapter cache.
        if (this.showAd != showAd) {
            this.showAd = showAd
            refreshPages(false, true, false)
        }
    }

    fun setupBookmarkDrawable(metrics: PageMetrics) {
        val bookmarkWidth = Dimensions.dpToPx(21f).toInt()
        val bookmarkHeight = Dimensions.dpToPx(26f).toInt()
        val pageRight = metrics.width
        val config = metrics.config
        // 书签贴在页面右上角
        val left = (pageRight - config.marginEnd() - bookmarkWidth).toInt()
        val topInset = config.topInset()
        // Sits 4 dp above the text's top edge (marginTop plus topInset), with the 26 dp height
        // added to get the bottom.
        val top = (config.marginTop() + topInset - Dimensions.dpToPx(4f)).toInt()
        bookmarkDrawable.setBounds(left, top, bookmarkWidth + left, bookmarkHeight + top)
    }

}
