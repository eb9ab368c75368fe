/*
 * Draws one page of a paged reader as a custom FrameLayout and answers touch queries about that
 * page. onDraw paints the background, bookmark, header, footer clock and battery, and then the
 * page body chosen by the item's style. Paragraph selection and comment taps are handled by hit
 * tests in content coordinates. Those tests reuse the same line tops and the comment bounds cached
 * during drawing, so they only work after a draw. Most setters invalidate only once both
 * mViewWidth and mViewHeight are positive, and updatePage swaps the PageItem and resets per-page
 * state.
 */
package com.welvano.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ToastsAndDimens
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable2
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.ChapterRestrictedDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import extraview.ExtraViewFactory
import jd.ChapterEntry
import jd.ChapterLine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import render.PageRender
import render.ShadowPageRender
import text.layout.TextLayout

/**
 * Shows one PageItem at a time with the given TextLayout. Its size comes only from mViewWidth and
 * mViewHeight, which onMeasure imposes as exact specs, so the host must set both before the view
 * can lay out or redraw.
 */
@SuppressLint("ViewConstructor")
class PageView(
  private val layout: TextLayout,
  context: Context,
  var currentPageItem: PageItem,
) : FrameLayout(context) {

  /**
   * Drawn centred in the leftover space below the text, but only on the last page of a CONTENT
   * chapter. Replacing it with an equal value does not trigger a redraw.
   */
  var mChapterEndAdDrawable: ChapterEndAdDrawable2? = null
      set(value) {
        if (field != value) {
          field = value
          if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
          }
        }
      }

  var mSelectedParagraphDrawable: SelectedParagraphDrawable? = null
      set(value) {
        if (field != value) {
          field = value
          if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
          }
        }
      }

  var mBookmarkDrawable: BookmarkDrawable? = null
      set(value) {
        if (field != value) {
          field = value
          if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
          }
        }
      }
  var mCommentBgDrawable: CommentBaseDrawable? = null
      set(value) {
        if (field != value) {
          field = value
          if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
          }
        }
      }
  /**
   * Requests a layout only once both dimensions are positive, so setting width then height gives
   * one effective layout pass for the pair.
   */
  var mViewWidth: Int = 0
    set(value) {
      field = value
      if (field > 0 && mViewHeight > 0) requestLayout()
    }
  var mViewHeight: Int = 0
    set(value) {
      field = value
      if (mViewWidth > 0 && field > 0) requestLayout()
    }

  /**
   * Supplies the height and binding for the child view that onDraw attaches on non-content pages.
   * Setting null does not invalidate.
   */
  var extraViewFactory: ExtraViewFactory? = null
    set(value) {
      field = value
      if (mViewWidth > 0 && mViewHeight > 0 && value != null) {
        invalidate()
      }
    }
  private var extraView: ExtraView? = null

  /**
   * Mirrors the dispatch flag onto the ExtraView; it is applied again when onDraw creates a new
   * one.
   */
  private var extraViewDispatch = false

  fun setExtraViewDispatch(dispatch: Boolean) {
    if (extraViewDispatch != dispatch) {
      extraViewDispatch = dispatch
      extraView?.dispatch = dispatch
    }
  }

  /**
   * Holds the bookmarked chapter start indices from the last draw only: onDraw clears it and adds
   * chapter.startIndex when a bookmark is shown.
   */
  val currentBookmarkPosition = mutableSetOf<Int>()
  /* [ index_of_paragraph to bounds_of_comment ] */
  private val commentRects = mutableMapOf<Int, Rect>()
  /**
   * Keyed by the integer form of the string keys given to setChapterProofread.
   */
  private val chapterProofreads = mutableMapOf<Int, Int>()

  /**
   * Created on first use, so its colour is the config's custom colour at that moment and later
   * colour changes do not reach it.
   */
  private val mBatteryDrawable: BatteryDrawable by lazy {
    BatteryDrawable().apply {
      paint.color = layout.config.customColor()
      invalidateSelf()
    }
  }

  private val mShieldDrawable: ChapterRestrictedDrawable by lazy { ChapterRestrictedDrawable() }

  /**
   * Fades from a translucent black on the left to fully transparent, and is painted just beyond
   * the right edge when the render is a ShadowPageRender.
   */
  private val mShadowDrawable: GradientDrawable by lazy {
    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors).apply {
      gradientType = GradientDrawable.LINEAR_GRADIENT
      setGradientCenter(0f, 5f)
    }
  }
  private val shadowColors =
    intArrayOf(
      0x4a000000, 0x19000000, 0x00000000
    )

  /**
   * Only its type is checked here: a ShadowPageRender makes onDraw add the edge shadow.
   */
  var render: PageRender = ShadowPageRender()

  var shield = false
    set(value) {
      if (field != value) {
        field = value
        if (mViewWidth > 0 && mViewHeight > 0) {
          invalidate()
        }
      }
    }

  var showParagraphComments = false
      set(value) {
        if (field != value) {
          field = value
          if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
          }
        }
      }

  var checkMode = false
    set(value) {
      if (field != value) {
        field = value
        if (mViewWidth > 0 && mViewHeight > 0) {
          invalidate()
        }
      }
    }

  /**
   * True for the last page of a CONTENT chapter, which is where the chapter-end ad goes.
   * updatePage recomputes it, so setEndPage lasts only until the next page change.
   */
  private var endPage = false

  fun setEndPage(endPage: Boolean) {
    this.endPage = endPage
  }

  /**
   * Uses the same end-page rule as updatePage. setWillNotDraw(false) is needed because a
   * FrameLayout skips onDraw by default.
   */
  init {
    endPage = currentPageItem.style == PageItem.PageStyle.CONTENT &&
      currentPageItem.pageIndex == currentPageItem.pageCount - 1
    setWillNotDraw(false)
    // Tag format is "<chapterId> + <pageIndex>", for example "42 + 3".
    tag = "${currentPageItem.chapterId} + ${currentPageItem.pageIndex}"
  }

  /******************************** end page graphics **********************************/
  private val endBookNameColor: Int by lazy { Color.parseColor("#333333") }

  /**
   * Used only for the book name on the book-end page. onDraw overrides textSize and colour from
   * the config before each use.
   */
  private val mEndBookNamePaint: TextPaint by lazy {
    TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      isLinearText = false
      isAntiAlias = true
      isDither = true
      isSubpixelText = true
      textSize = TypedValue
        .applyDimension(
          TypedValue.COMPLEX_UNIT_SP,
          16f, Resources.getSystem().displayMetrics
        )
        .toInt().toFloat()
      // A negative skew slants the glyphs to the right to give a faux italic, and FILL_AND_STROKE
      // with a 1px stroke thickens them.
      textSkewX = -.25f
      color = endBookNameColor
      style = Paint.Style.FILL_AND_STROKE
      strokeWidth = 1f
    }
  }

  private val endLineColor: Int by lazy { Color.parseColor("#1a000000") }
  private val mEndLinePaint: Paint by lazy {
    Paint().apply {
      isAntiAlias = true
      style = Paint.Style.STROKE
      color = endLineColor
    }
  }

  /**
   * Both indices are zero-based paragraph indices, with -1 meaning none; the public accessors
   * expose them counted from 1.
   */
  private var selectedParagraphIndex = -1
  private var clickedParagraph = -1

  private val timeBounds = Rect()
  private val labelBounds = Rect()

  /**
   * Computed once on first use from contentWidth minus the horizontal paddings. It is the width of
   * a full line in content coordinates, used both for hit tests and for selection highlights.
   */
  private val mTextWidth: Float by lazy {
    (layout.contentWidth - layout.config.paddingLeft() - layout.config.paddingRight()).toFloat()
  }

  private val mLineHeight: Float by lazy {
    layout.metrics.lineHeight().toFloat()
  }

  /**
   * Redraws even when the same drawable is passed, so a changed comment count inside it still
   * appears, and it also lets the extra view redraw.
   */
  fun refreshComment(drawable: CommentBaseDrawable) {
    if (mCommentBgDrawable != drawable) {
      mCommentBgDrawable = drawable
    }
    if (mViewWidth > 0 && mViewHeight > 0) {
      invalidate()
    }
    extraView?.onReDraw?.invoke(layout)
  }

  /**
   * On a non-content page that needs an extra view and has none yet, draws into a bare Canvas so
   * that onDraw creates, binds and attaches the ExtraView before the page is shown.
   */
  fun prepareExtraView() {
    currentPageItem.style.let {
      if (it != PageItem.PageStyle.CONTENT && extraView == null) {
        val contentHeight = extraViewFactory?.measureHeight(it, mViewHeight) ?: 0f
        if (contentHeight > 0) {
          draw(Canvas())
        }
      }
    }
  }

  /**
   * Clearing the factory makes later draws measure a height of zero, so no new extra view is
   * created or attached; the current one gets its recycle callback.
   */
  fun recycleExtraView() {
    extraViewFactory = null
    extraView?.onRecycle?.invoke()
  }

  fun refresh() {
    if (mViewWidth > 0 && mViewHeight > 0) invalidate()
  }

  /**
   * Gives -1 + 1 = 0 when no comment was hit.
   */
  val clickedCommentParagraphIndex: Int get() = clickedParagraph + 1
  /** The selected paragraph, counted from 1; setting -1 clears the selection. */
  var selectedParagraph: Int
    get() = selectedParagraphIndex + 1
    set(value) { selectedParagraphIndex = max(value, 0) - 1 }
  val pageType: PageItem.PageStyle get() = currentPageItem.style

  /** True when x, y (in content coordinates) is on a comment count drawn on this page; its paragraph becomes the clicked one. */
  fun clickCommentAt(x: Float, y: Float): Boolean {
    // Collects the paragraph indices that begin on this page, so a cached bubble for a paragraph
    // that only continues here cannot be hit.
    val starts = (currentPageItem.chapter as? ChapterEntry.Page)?.lines.orEmpty().filter { it.isParagraphStart }.map { it.paragraphIndex }
    // commentCounts is keyed one-based, so the bubble for paragraph index 2 needs key 3. The rects
    // come from the last onDraw, so nothing can be hit before the first draw.
    clickedParagraph = commentRects.entries.firstOrNull { (index, rect) ->
      index in starts && currentPageItem.commentCounts.containsKey(index + 1) && rect.contains(x.toInt(), y.toInt())
    }?.key ?: -1
    // The clicked paragraph is stored even when comments are hidden; only the return value
    // reflects showParagraphComments.
    return showParagraphComments && clickedParagraph >= 0
  }

  val paragraphEdited: Boolean get() = false

  /**
   * Falls back to a fixed message when the page text is blank. Line start indices and chunk
   * offsets index into this string.
   */
  private val textContent: String
    get() = currentPageItem.content.let {
      if (it.isBlank()) "Content is empty, please report the error to us." else it
    }

  val selectionText: String
    get() {
      val builder = StringBuilder()
      // Requires the chapter to be a ChapterEntry.Page, because the cast throws otherwise. The lines
      // of the selected paragraph are joined in line order with no separator.
      if (selectedParagraphIndex >= 0) {
        (currentPageItem.chapter as ChapterEntry.Page).lines.forEach { line: ChapterLine ->
          if (line.paragraphIndex == selectedParagraphIndex) {
            val length = line.chunks.sumBy { it.length }
            builder.append(textContent, line.startIndex, line.startIndex + length)
          }
        }
      }
      return builder.toString()
    }

  /**
   * Joins the lines of the paragraph last hit by clickCommentAt, in line order. It gives an empty
   * string when clickedParagraph is -1, and throws if the chapter is not a ChapterEntry.Page.
   */
  val textOfParagraph: String
    get() {
      val builder = StringBuilder()
      (currentPageItem.chapter as ChapterEntry.Page).lines.forEach { line ->
        if (line.paragraphIndex == clickedParagraph) {
          val length = line.chunks.sumBy { it.length }
          builder.append(textContent, line.startIndex, line.startIndex + length)
        }
      }
      return builder.toString()
    }

  /**
   * Coordinates are in the content space that onDraw translates to, so the caller must subtract
   * the left padding and the header height first.
   */
  fun selectParagraphAt(x: Float, y: Float): Boolean {
    var lineAt: ChapterLine? = null

    (currentPageItem.chapter as? ChapterEntry.Page)?.let { chapter ->
      chapter.lines.takeIf(List<ChapterLine>::isNotEmpty)?.let {
        // binary search for the last line whose top is not below y
        var high = it.size
        var low = 0
        // Invariant: it[low].top <= y, or low is 0. For example, with offsets 0, 40, 80 and y
        // = 50, the loop ends with low = 1. When y is above the first line, low stays 0 and the
        // bounds check below rejects it.
        while (high - low > 1) {
          val mid = (high + low) / 2
          if (it[mid].top > y) {
            high = mid
          } else {
            low = mid
          }
        }
        // A paragraph's first line is hit-tested only up to its own width, and a continuation line
        // across the full text width. This matches the highlight drawn in onDraw.
        val line = it[low]
        val bounds = RectF(
          0f,
          line.top,
          if (line.isParagraphStart) line.width.toFloat() else mTextWidth,
          line.top + mLineHeight
        )
        if (bounds.contains(x, y)) {
          lineAt = line
        }
      }
    }

    // A miss leaves any earlier selection in place, so the result is true whenever a paragraph was
    // already selected.
    lineAt?.let { selectedParagraphIndex = it.paragraphIndex }
    // return true if a paragraph is selected
    return selectedParagraphIndex >= 0
  }

  /************************************ update ************************************/
  fun setBatteryLevel(percentage: Int) {
    mBatteryDrawable.run {
      batteryLevel = max(
        max(0, percentage),
        min(100, percentage)
      )
      invalidateSelf()
    }
  }

  /**
   * Passed straight to the current extra view; nothing happens when none is attached.
   */
  fun updateExtraData(extraData: Any) {
    extraView?.refreshExtraData?.invoke(extraData)
  }

  /**
   * The extra view is recycled before the equality check, so even an unchanged page gets a fresh
   * one on its next draw.
   */
  fun updatePage(pageItem: PageItem) {
    // reuse/recycle extra view
    if (extraView != null) {
      extraView!!.onRecycle?.invoke()
      extraView = null
    }

    // A page equal to the current one with the same extraKey needs no reset or redraw.
    if (this.currentPageItem == pageItem && this.currentPageItem.extraKey == pageItem.extraKey) {
      return
    }

    this.currentPageItem = pageItem
    // Cached bubble bounds belong to the old page's line positions, so they are dropped and
    // rebuilt on the next draw.
    commentRects.clear()
    endPage = currentPageItem.style == PageItem.PageStyle.CONTENT &&
      currentPageItem.pageIndex == currentPageItem.pageCount - 1
    tag = "${currentPageItem.chapterId} + ${currentPageItem.pageIndex}"

    if (mViewWidth > 0 && mViewHeight > 0) {
      invalidate()
    }
  }

  /**
   * Paints in a fixed order: background, bookmark, header, footer, the translated content area,
   * then the style-specific body. After that it attaches the extra view and paints the edge
   * shadow. The header, footer and content translation happen only when the chapter is a
   * ChapterEntry.Page.
   */
  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    var currentTop = 0f
    // The background drawable is sized to the whole view each frame, so it follows changes to
    // mViewWidth and mViewHeight.
    layout.config.let { config ->
      config.let { config.backgroundDrawable(context) }.run {
        setBounds(0, 0, mViewWidth, mViewHeight)
        draw(canvas)
      }

      currentBookmarkPosition.clear()

      val chapter = currentPageItem.chapter
      val metrics = layout.metrics

      if (chapter is ChapterEntry.Page) {
        // The bookmark is placed at the top right, rightMargin in from the view's right edge and
        // topOffset down from the top.
        if (currentPageItem.style == PageItem.PageStyle.CONTENT && currentPageItem.showBookmark) {
          mBookmarkDrawable?.let {
            val bookmarkWidth = it.bookmarkWidth()
            val bookmarkHeight = it.bookmarkHeight()
            val bookmarkLeft = mViewWidth - bookmarkWidth - it.rightMargin()
            val bookmarkTop = it.topOffset()
            it.setBounds(
              bookmarkLeft, bookmarkTop,
              bookmarkLeft + bookmarkWidth,
              bookmarkTop + bookmarkHeight
            )

            it.drawBookmark(canvas)
            currentBookmarkPosition.add(chapter.startIndex)
          }
        }

        val titleLeft = config.paddingLeft().toFloat()
        // Moves past the top padding and info bar padding, which gives the baseline area for the
        // title and page label.
        currentTop += config.verticalPadding() + config.infoBarPadding()

        // draw header text (titleLeft, pageLabel) with horizontal padding(7dp) .
        if (currentPageItem.style != PageItem.PageStyle.LOADING &&
          currentPageItem.style != PageItem.PageStyle.ERROR &&
          currentPageItem.style != PageItem.PageStyle.LOGIN
        ) {
          layout.drawTextAt(canvas, currentPageItem.title, titleLeft, currentTop)

          layout.metrics.infoPaint.let {
            val pageLabel = currentPageItem.pageLabel
            val length = pageLabel.length

            val pageLabelBounds = labelBounds

            it.getTextBounds(pageLabel, 0, length, pageLabelBounds)

            // Right-aligns the label. If contentWidth is 1080, paddingRight is 48, 7dp is 21 and
            // the label is 60 wide, it starts at 1080 − 48 − 21 − 60 = 951.
            layout.drawTextAt(
              canvas, currentPageItem.pageLabel,
              layout.contentWidth - config.paddingRight() - ToastsAndDimens.dpToPx(7) - pageLabelBounds.width().toFloat(),
              currentTop
            )
          }
        }
        // draw time and battery at the bottom of a CONTENT page.
        if (currentPageItem.style == PageItem.PageStyle.CONTENT) {
          val currentTime = System.currentTimeMillis()
          val dateFormat = SimpleDateFormat(
            "HH:mm", Locale.getDefault()
          ).format(Date(currentTime)) ?: ""
          // Places the clock one info-text height above the info bar at the bottom of the page.
          val headerTop =
            layout.pageHeight - (config.infoBarPadding() + config.infoBarHeight()) - metrics.infoHeight()

          layout.drawTextAt(canvas, dateFormat, titleLeft, headerTop)

          val batteryWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f, Resources.getSystem().displayMetrics
          )
          // Insets the battery vertically so it is 8dp tall within the info line height.
          val batteryPadding = (metrics.infoHeight() -
            TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP,
              8f, Resources.getSystem().displayMetrics
            )) / 2
          val batteryHeight = metrics.infoHeight()

          metrics.run {
            infoPaint.getTextBounds(dateFormat, 0, dateFormat.length, timeBounds)
          }

          // Puts the battery 4dp to the right of the measured clock text.
          val batteryLeft = titleLeft.toInt() + timeBounds.right - timeBounds.left +
            TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP,
              4f, Resources.getSystem().displayMetrics
            ).toInt()

          mBatteryDrawable.run {
            setBounds(
              batteryLeft,
              (headerTop + batteryPadding).toInt(),
              (batteryLeft + batteryWidth).toInt(),
              (headerTop + batteryHeight - batteryPadding).toInt()
            )
            draw(canvas)
          }
        }

        // next, draw content text with header
        currentTop += metrics.infoHeight() + config.verticalPadding()

          // content
          canvas.save()
          // Later drawing up to the restore uses coordinates relative to the content origin, which
          // are the same coordinates as line.top and the hit-test methods.
          canvas.translate(titleLeft, currentTop)
          // For the chapter with index 0, and unless the page ends the book, the title lines are
          // drawn first, each paragraphSpacing below the previous one.
          if (chapter.index == 0) {
            if (!currentPageItem.isBookEnd) {
              var offsetY = config.firstParagraphTop()
              val pTop = config.paragraphSpacing()
              currentPageItem.titleLines.forEach {
                layout.drawLine(
                  canvas, currentPageItem.title, it,
                  offsetY
                )
                offsetY += pTop
              }
            }
          }
      }

      when (currentPageItem.style) {
        PageItem.PageStyle.CONTENT -> {
          currentPageItem.chapter.let { segmentedChapter ->

            if (segmentedChapter is ChapterEntry.Page) {

            // A restricted chapter shows only the centred shield drawable and returns at once.
            // This skips the text, the bubbles, the ad, the extra view and the edge shadow.
            if (shield) {
              mShieldDrawable.apply {
                val metaLeft = layout.contentWidth - config.paddingRight() - config.paddingLeft().toFloat()
                val heightSpace = intrinsicHeight
                val left = config.paddingLeft()
                val top = (layout.pageHeight / 2 - heightSpace / 2).toInt()
                setBounds(
                  left, top,
                  left + metaLeft.toInt(),
                  top + heightSpace
                )
              }.draw(canvas)
              return
            }

            layout.drawPage(
              canvas,
              segmentedChapter, config.shouldIndent()
            )

            // On the book-end page of chapter index 0, paragraph 1 is drawn as a divider and
            // paragraph 3 as the book name over the layout's own drawing. Other pages draw comment
            // bubbles and the selection highlight.
            segmentedChapter.lines.forEach { line ->
              if (currentPageItem.isBookEnd) {
                if (segmentedChapter.index == 0) {
                  when (line.paragraphIndex) {
                    // divider line
                    1 -> {
                      mEndLinePaint.color = if (config.hasCustomEndColors()) {
                        config.customColor()
                      } else endLineColor
                      // The divider starts 8dp below the line top and spans the text width, with
                      // its end point 1dp lower.
                      line.top.let { top -> top + ToastsAndDimens.dpToPx(8) }.let { top ->
                        canvas.drawLine(
                          0f, top,
                          layout.contentWidth.toFloat() - config.paddingLeft() - config.paddingRight(),
                          top + ToastsAndDimens.dpToPx(1),
                          mEndLinePaint
                        )
                      }
                    }
                    // book name
                    3 -> {
                      mEndBookNamePaint.apply {
                        textSize = config.endBookNameSize().toFloat()
                        color =
                          if (config.hasCustomEndColors()) config.customEndBookNameColor() else endBookNameColor
                      }.run {
                        var offsetX = 0f
                        // The baseline sits |ascent| below the line top, so the glyph tops line up
                        // with the line top; each chunk then advances x by its measured width.
                        val offsetY = line.top + abs(ascent())
                        line.chunks.forEach { chunk ->
                          canvas.drawText(
                            /* text = */
                            textContent,
                            /* start = */
                            chunk.start,
                            /* end = */
                            chunk.start + chunk.length,
                            /* x = */
                            offsetX,
                            /* y = */
                            offsetY,
                            /* paint = */
                            this
                          )
                          offsetX += chunk.width
                        }
                      }
                    }
                  }
                }
              } else {
                // draw comment after the index of paragraph.
                if (showParagraphComments && line.isParagraphStart && mCommentBgDrawable != null) {
                  // Bubbles show only when counts exist for the one-based key of a paragraph
                  // starting on this page.
                  currentPageItem.commentCounts.get(line.paragraphIndex + 1)?.let { count ->
                    commentRects[line.paragraphIndex].let {
                      // Bounds are computed on the first draw of each paragraph and cached for
                      // clickCommentAt. The bubble's content is 16dp × 15dp, padded 4dp on every
                      // side, starting 1dp past the line's end and centred on the line height. If
                      // 4dp is 8px and line.width is 200, it starts at 2 + 200 − 8 = 194.
                      if (it == null) {
                        val insets = ToastsAndDimens.dpToPx(4)
                        val circleWidth = ToastsAndDimens.dpToPx(16f)
                        val circleHeight = ToastsAndDimens.dpToPx(15f)
                        val rectWidth = circleWidth + insets * 2
                        val rectHeight = circleHeight + insets * 2
                        val rectLeft = (ToastsAndDimens.dpToPx(1f) + line.width - insets).toInt()
                        val rectTop = ((mLineHeight - rectHeight) / 2 + line.top).toInt()
                        val rectRight = (rectLeft + rectWidth).toInt()
                        val rectBottom = (rectTop + rectHeight).toInt()
                        val bounds = Rect(rectLeft, rectTop, rectRight, rectBottom)
                        commentRects.put(line.paragraphIndex, bounds)

                        mCommentBgDrawable?.setBounds(bounds)
                        mCommentBgDrawable?.count = count
                        mCommentBgDrawable?.invalidateSelf()
                        mCommentBgDrawable?.draw(canvas)
                      } else {
                        mCommentBgDrawable?.setBounds(it)
                        mCommentBgDrawable?.count = count
                        mCommentBgDrawable?.invalidateSelf()
                        mCommentBgDrawable?.draw(canvas)
                      }
                    }
                  }
                }

                // draw selection
                if (line.paragraphIndex == selectedParagraphIndex) {
                  val drawLeftOffset = 0f
                  val drawRightOffset = 0f
                  val right = if (line.isParagraphStart) line.width + drawLeftOffset else mTextWidth + drawRightOffset
                  val bottom = if (checkMode) mLineHeight + ToastsAndDimens.dpToPx(2f) else mLineHeight
                  val top = line.top
                  mSelectedParagraphDrawable?.run {
                    setBounds(0, top.toInt(), (0f + right).toInt(), (top + bottom).toInt())
                    draw(canvas)
                  }
                }
              }
            }

            // Undoes the content translation, so the ad below is placed in view coordinates.
            canvas.restore()

            if (endPage) {
              canvas.save()
              canvas.restore()

              canvas.save()
              canvas.restore()

              // draw ads
              canvas.save()

              chapterEndAd@ mChapterEndAdDrawable?.let { drawable ->
                val metaLeft = layout.run { contentWidth } -
                  config.paddingRight() - config.paddingLeft().toFloat()
                drawable.apply {
                  val rectLeft = config.paddingLeft()
                  val rectTop = layout.run {
                    // Centres the ad in the page's leftover text space. If pageHeight is 2000,
                    // remainingHeight 400, info height plus bar 100 and the ad 200, the top is
                    // 2000 − (200 + 100 + 100) = 1600.
                    pageHeight - (segmentedChapter.remainingHeight / 2 + (metrics.infoHeight() + (config.infoBarPadding() + config.infoBarHeight())) + drawable.contentHeight() / 2)
                  }
                  setBounds(
                    rectLeft,
                    rectTop.toInt(),
                    rectLeft + metaLeft.toInt(),
                    (rectTop + drawable.contentHeight()).toInt()
                  )
                }.drawAd(canvas)
              }

              canvas.restore()
              canvas.save()
              canvas.restore()
            }
            }
          }
        }
        // Paywall and login styles lay out the chapter's own lines and then end the content
        // translation.
        PageItem.PageStyle.LOGIN,
        PageItem.PageStyle.UNLOCK,
        PageItem.PageStyle.PAYMENT -> {
          (currentPageItem.chapter as? ChapterEntry.Page)?.let { page ->
            layout.drawPage(
              canvas, page, config.shouldIndent()
            )
            canvas.restore()
          }
        }
        PageItem.PageStyle.ERROR, PageItem.PageStyle.LOADING -> {
          (currentPageItem.chapter as? ChapterEntry.Page)?.let {
            canvas.restore()
          }
        }
        else -> {
          // do nothing for other styles
        }
      }

      // A zero height means this style has no extra view, so none is created or attached.
      val extraHeight = extraViewFactory?.measureHeight(currentPageItem.style, mViewHeight) ?: 0f

      // ExtraView init and binding
      if (extraHeight != 0f) {
        // Created once per page and bound to the current style and extraKey; updatePage and
        // recycleExtraView drop or recycle it.
        if (extraView == null) {
          extraView = ExtraView(context).apply {
            if (this.dispatch != extraViewDispatch) this.dispatch =
              extraViewDispatch
            extraViewFactory?.bindView(
              currentPageItem.style, currentPageItem.extraKey,
              this
            )
          }
        }
        // add extraView to page layout
        extraView?.takeIf {
          // Attaches the view only if it is not already a child, so repeated draws do not add it
          // twice.
          indexOfChild(it) == -1
        }?.let {
          val layoutParams = it.layoutParams.run {
            if (this is FrameLayout.LayoutParams) this else FrameLayout.LayoutParams(
              /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
              /* height = */ extraHeight.toInt()
            )
          }
          // full width with height of extra height
          layoutParams.apply {
            // Width and height are set after the fallback constructor as well, so reused params
            // also take the current view width and measured height.
            width = mViewWidth
            height = extraHeight.toInt()
            gravity = Gravity.NO_GRAVITY
          }
          it.layoutParams = layoutParams

          addView(it)
        }
      }

      when (render) {
        is ShadowPageRender -> {
          canvas.save()
          // The shadow is drawn at x = mViewWidth, 30px wide. It falls just past the right edge,
          // where it shows as this page slides over the next one.
          canvas.translate(mViewWidth.toFloat(), 0f)
          mShadowDrawable.apply {
            setBounds(0, 0, 30, mViewHeight)
          }.draw(canvas)
          canvas.restore()
        }
      }
    }
  }

  /**
   * Ignores the parent's specs and always measures exactly mViewWidth × mViewHeight.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(
      MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
    )
  }

  /**
   * Replaces the whole map. Each key is parsed with toInt, so a non-numeric key throws
   * NumberFormatException before anything is added, leaving the map empty.
   */
  fun setChapterProofread(proofreads: Map<String, Int>) {
    chapterProofreads.clear()
    chapterProofreads.putAll(proofreads.map {
      it.key.toInt() to it.value
    })
  }

  var mStarReadDrawable: StarReadDrawable?
    get() = null
    set(value) {
      if (value != null && mViewWidth > 0 && mViewHeight > 0) {
        invalidate()
      }
    }

  var mChapterEndCommentListDrawable: ChapterEndCommentListDrawable?
    get() = null
    set(value) {
      if (value != null && mViewWidth > 0 && mViewHeight > 0) {
        invalidate()
      }
    }

  var mChapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable?
    get() = null
    set(value) {
      if (value != null && mViewWidth > 0 && mViewHeight > 0) {
        invalidate()
      }
    }
}
