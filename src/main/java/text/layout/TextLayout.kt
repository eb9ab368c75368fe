/*
 * Lays out and draws text with the paints held in LayoutMetrics, sized and coloured from
 * OptionConfig. The constructor registers this object as a config listener, so each config change
 * reapplies typeface, sizes and colours. Text goes through splitText into chunks, through
 * layoutWords or layoutWordsWithBreaks into lines, through layoutPage into pages, and through
 * drawPage onto a Canvas. layoutText and drawLine do the same with the title paint. contentWidth
 * and pageHeight must be set before layout; at 0, the available width is negative and no height is
 * left.
 */
package text.layout

import android.graphics.Canvas

import group.deny.reader.Unibreak
import group.deny.reader.config.OptionConfig

import java.util.ArrayList

import id.SegmenterRegistry
import id.WordSegmenter
import jd.ChapterEntry
import jd.ChapterLine
import jd.TextChunk
import kd.LayoutMetrics

import kotlin.math.abs

class TextLayout(
    val metrics: LayoutMetrics,
    val config: OptionConfig
) : OptionConfig.ConfigChangeListener {

    /**
     * Width before padding; getAvailableWidth subtracts the left and right padding, so 360 with 16
     * on each side gives 328.
     */
    var contentWidth = 0f
    var pageHeight = 0f
    var indentWidth = 0f

    fun getAvailableWidth(): Float {
        return contentWidth - config.paddingLeft() - config.paddingRight()
    }

    override fun onConfigChanged(isAllChange: Boolean, changeFont: Boolean, changeMargin: Boolean) {
        updatePaints()
    }

    /**
     * Runs after the property initializers above, so the indentWidth written by updatePaints is
     * not reset to 0.
     */
    init {
        config.addConfigChangeListener(this)
        updatePaints()
    }

    /**
     * Title size is the body size times 1.35, truncated, so 20 becomes 27; the title paint uses
     * the body text colour.
     */
    fun updatePaints() {
        // 1. 首先，获取用户选择的字体对象
        val userSelectedTypeface = config.typeface

        // 2. 将计算好的字体应用到所有画笔上
        metrics.bodyPaint.typeface = userSelectedTypeface
        metrics.infoPaint.typeface = userSelectedTypeface
        metrics.titlePaint.typeface = userSelectedTypeface

        // 3. 接下来，设置字号和颜色
        metrics.bodyPaint.textSize = config.textSize().toFloat()
        metrics.infoPaint.textSize = config.infoTextSize().toFloat()
        metrics.titlePaint.textSize = (config.textSize() * 1.35).toInt().toFloat()

        // 颜色设置
        metrics.bodyPaint.color = config.textColor().toInt()
        metrics.infoPaint.color = config.infoTextColor().toInt()
        metrics.titlePaint.color = config.textColor().toInt()

        // 4. 更新与字体相关的测量数据
        indentWidth = metrics.bodyPaint.measureText("\u7f29\u8fdb") // "缩进"
    }

    fun drawTextAt(
        canvas: Canvas, text: String, x: Float, y: Float
    ) {
        val paint = metrics.infoPaint
        // y is the top of the text; adding the absolute ascent turns it into a baseline, so y 10
        // with ascent -14 gives baseline 24.
        val baseline = y + abs(paint.ascent())
        canvas.drawText(text, x, baseline, paint)
        paint.measureText(text)
    }

    /**
     * 对原始文本进行分词并排版成行，使用标题画笔测量
     */
    fun layoutText(lineWidth: Float?, text: String): ArrayList<ChapterLine> {
        // hasArray false sends the text to LineBreaker.breakWords, so no dictionary segmentation
        // happens; lines get no indent and are measured with the title paint.
        val words = splitText(text, "zh", false) // "zh" 代表中文
        val contentWidth = lineWidth ?: getAvailableWidth()
        LineBreaker.measureWords(words, metrics.titlePaint)
        return LineBreaker.layoutLines(words, 0f, contentWidth)
    }

    /**
     * Draws from the source string by chunk offsets, so text must be the string the line was built
     * from; x advances by each measured width, with no justification.
     */
    fun drawLine(
        canvas: Canvas, text: String, line: ChapterLine, startY: Float,
    ) {
        val paint = metrics.titlePaint
        val baseline = startY + abs(paint.ascent())
        var currentX = 0f
        for (word in line.chunks) {
            val wordEnd = word.start + word.length

            canvas.drawText(
                text, word.start, wordEnd, currentX, baseline, paint
            )
            currentX += word.width
        }
    }

    fun drawPage(
        canvas: Canvas, page: ChapterEntry.Page, drawIndent: Boolean
    ) {
        // 0. 获取相关配置项
        val contentWidth = getAvailableWidth()
        val indent = if (drawIndent) indentWidth else 0f // 首行缩进宽度
        // 关键：获取全局的两端对齐开关配置
        val justifyEnabled = config.justify()
        val paint = metrics.bodyPaint
        val ascent = abs(paint.ascent())

        canvas.save()
        // 4. 按行遍历绘制
        for (line in page.lines) {
            if (line.chunks.isEmpty()) continue

            // 5. 两端对齐的计算
            var spaceExpansion = 0f
            var wordsOnLine = 0
            val lineHasHyphen = line.chunks.last().hyphenated

            // 只有当开关打开、并且不是段落最后一行时，才进行伸展
            if (!line.isParagraphEnd && justifyEnabled) {
                wordsOnLine = line.chunks.count { it.spaceAfter }
                // line.width already includes the indent when the line began with an indented
                // chunk, so the expansion leaves room for it.
                val currentLineWidth = line.width
                if (lineHasHyphen) {
                    // 如果有连字符，计算伸展空间时要预留出连字符的宽度
                    // 这就相当于，总可用宽度 = 内容宽度 - 连字符宽度
                    spaceExpansion =
                        (contentWidth - LineBreaker.hyphenWidth - currentLineWidth) / wordsOnLine
                } else {
                    // 这是没有连字符的普通行，使用标准公式
                    spaceExpansion = (contentWidth - currentLineWidth) / wordsOnLine
                }
            }

            // 6. 垂直定位
            val baselineY = line.top + ascent

            // 7. 水平定位并绘制每个字块
            var currentX = 0f
            for (word in line.chunks) {
                // 如果是段落第一行，应用缩进
                if (word.indentsLine) currentX += indent

                // 绘制文本
                canvas.drawText(word.text, 0, word.length, currentX, baselineY, paint)

                // 为下一个字块移动X轴，并加上对齐空间
                if (word.spaceAfter) {
                    currentX += word.width + spaceExpansion
                } else {
                    currentX += word.width
                }
            }
            if (lineHasHyphen) {
                canvas.drawText("-", currentX, baselineY, paint)
            }
        }
        canvas.restore()
    }

    /**
     * Usable height is pageHeight minus the info bar block and the info and vertical padding
     * block. E.g. 800, infoHeight 20, bar padding 10, bar height 30 and vertical padding 15 give
     * 800 - 70 - 50 = 680. For pageIndex above 0, the first line starts below pageIndex title line
     * heights plus the title margins.
     */
    fun layoutPage(
        pageIndex: Int, lines: ArrayList<ChapterLine>
    ): ArrayList<ChapterEntry.Page> {
        val fontHeight = metrics.lineHeight()
        val initialTop =
            if (pageIndex == 0) 0f else (metrics.titleLineHeight() * pageIndex + config.titleTopMargin() + config.titleBottomMargin())
        val contentHeight = pageHeight - (metrics.infoHeight() + (config.infoBarPadding() * 2 + config.infoBarHeight())) -
                (metrics.infoHeight() + config.verticalPadding() * 2)
        return LineBreaker.layoutPages(
            initialTop, contentHeight,
            lines, fontHeight, config.lineSpacing(), config.paragraphSpacing()
        )
    }

    /**
     * Measures with the body paint and packs with LineBreaker.layoutLines; indent chooses between
     * indentWidth and 0 for chunks flagged indentsLine.
     */
    fun layoutWords(
        text: String,
        words: ArrayList<TextChunk>,
        indent: Boolean,
    ): ArrayList<ChapterLine> {
        val contentWidth = getAvailableWidth()
        val indentWidth = if (indent) indentWidth else 0f
        LineBreaker.measureWords(words, metrics.bodyPaint)
        return LineBreaker.layoutLines(words, indentWidth, contentWidth)
    }

    /**
     * Packs greedily like LineBreaker.layoutLines, but cuts a chunk wider than a whole line into
     * parts that fit. A chunk that would push the pending word past a line first forces that word
     * out. A run of non-breakable chunks is committed once it reaches the line width.
     */
    fun layoutWordsWithBreaks(
        text: String,
        words: ArrayList<TextChunk>,
        indent: Boolean
    ): ArrayList<ChapterLine> {
        val contentWidth = getAvailableWidth()
        val indentWidth = if (indent) indentWidth else 0f
        LineBreaker.measureWords(words, metrics.bodyPaint)
        val paint = metrics.bodyPaint
        val lines = ArrayList<ChapterLine>()
        var currentLineChunks = ArrayList<TextChunk>()
        val currentWord = ArrayList<TextChunk>()
        val chunksToAdd = ArrayList<TextChunk>()
        var currentLineIsParagraphStart = true
        var lineStartIndex = 0
        var paragraphIndex = 0
        var wordStartIndex = 0
        var currentWordTotalWidth = 0f
        var currentLineWidth = 0f

        for (chunk in words) {
            chunksToAdd.clear()

            if (chunk.width > contentWidth) {
                // 单个字块比整行还宽时，按可用宽度把它拆成多段
                val processedChunks = ArrayList<TextChunk>()
                // Only the first part is limited to the room left on the current line, and later
                // parts get a full line: with contentWidth 100, a line at 60, nothing pending and
                // a chunk of 250, the first part takes up to 40 and the rest up to 100 each.
                val availableWidthForFirstPart = contentWidth - currentLineWidth - currentWordTotalWidth
                val chunkLength = chunk.length
                val measuredWidths = FloatArray(chunkLength)
                var charCursor = 0
                while (charCursor < chunk.length) {
                    val availableWidthForPart =
                        if (charCursor == 0) availableWidthForFirstPart else contentWidth
                    // breakText returns how many chars from charCursor fit in the width and writes
                    // their width to measuredWidths[0], which becomes the part's width.
                    var charsBreaked = paint.breakText(
                        chunk.text,
                        charCursor,
                        chunk.length,
                        true,
                        availableWidthForPart,
                        measuredWidths
                    )
                    // 一个字符都放不下时至少取一个字符，保证游标前进
                    if (charsBreaked <= 0) {
                        // When no char fits, one is still taken and measured, so the cursor always
                        // advances.
                        charsBreaked = 1
                        measuredWidths[0] = paint.measureText(chunk.text, charCursor, charCursor + 1)
                    }
                    val partStart = charCursor
                    val isFirst = (partStart == 0)
                    charCursor = partStart + charsBreaked
                    val isLast = (charCursor == chunkLength)

                    // Every part is breakable; only the first keeps the chunk's indent flag, and
                    // only the last keeps its paragraph end.
                    val part = TextChunk(
                        chunk.start + partStart,
                        charsBreaked,
                        if (isFirst) chunk.indentsLine else false,
                        if (isLast) chunk.endsParagraph else false,
                        true,
                        false,
                        false
                    )
                    part.width = measuredWidths[0]
                    part.text = chunk.text.subSequence(partStart, charCursor)
                    processedChunks.add(part)
                }
                chunksToAdd.addAll(processedChunks)
            } else {
                val chunkWidth = chunk.width
                if (currentWordTotalWidth + chunkWidth > contentWidth) {
                    // 宽度为 -1 的占位块，用来在放入该字块之前先触发一次换行检查
                    val breakChunk = TextChunk(
                        chunk.start,
                        chunk.length,
                        chunk.indentsLine,
                        chunk.endsParagraph,
                        chunk.canBreak,
                        chunk.spaceAfter,
                        chunk.hyphenated,
                    )
                    // The width -1 marks a sentinel, and the loop below skips word gathering for
                    // it and goes straight to placement, committing the pending word before the
                    // real chunk is added. The -1 joins the pending total before the placement
                    // test, and the total is reset to 0 afterwards.
                    breakChunk.width = -1f
                    chunksToAdd.add(breakChunk)
                }
                chunksToAdd.add(chunk)
            }

            for (segmentChunk in chunksToAdd) {
                // 累加这个 segment 的宽度
                currentWordTotalWidth += segmentChunk.width
                if (segmentChunk.width != -1f) {
                    // 如果 currentWord 是空的，这是一个新单词的开始
                    if (currentWord.isEmpty()) {
                        val lineIsEmpty = currentLineChunks.isEmpty()
                        // 记录新单词的起始偏移量
                        wordStartIndex = segmentChunk.start
                        // 同时也是一行的开始
                        if (lineIsEmpty) lineStartIndex = wordStartIndex
                    }

                    currentWord.add(segmentChunk)
                    if (segmentChunk.indentsLine) {
                        currentLineWidth = indentWidth
                    }

                    // Gathering continues until a chunk allows a break or the pending word reaches
                    // the line width; after that, placement follows the same rules as
                    // LineBreaker.layoutLines.
                    if (currentLineWidth + currentWordTotalWidth < contentWidth && !segmentChunk.canBreak) {
                        continue
                    }
                }

                val potentialLineWidth = currentLineWidth + currentWordTotalWidth

                if (potentialLineWidth <= contentWidth) {
                    currentLineChunks.addAll(currentWord)
                    currentLineWidth = potentialLineWidth
                } else {
                    lines.add(
                        ChapterLine(
                            currentLineChunks,
                            currentLineIsParagraphStart,
                            false,
                            lineStartIndex,
                            paragraphIndex,
                            currentLineWidth
                        )
                    )

                    currentLineChunks = ArrayList()
                    currentLineChunks.addAll(currentWord)
                    currentLineIsParagraphStart = false
                    currentLineWidth = currentWordTotalWidth
                    lineStartIndex = wordStartIndex
                }

                currentWord.clear()

                if (segmentChunk.endsParagraph) {
                    lines.add(
                        ChapterLine(
                            currentLineChunks,
                            currentLineIsParagraphStart,
                            true,
                            lineStartIndex,
                            paragraphIndex,
                            currentLineWidth
                        )
                    )
                    currentLineChunks = ArrayList()
                    paragraphIndex++
                    currentLineIsParagraphStart = true
                    lineStartIndex = wordStartIndex
                }
                // Reset after every placed segment, the sentinel included, since its word was just
                // committed.
                currentWordTotalWidth = 0f
            }
        }
        return lines
    }

    companion object {

        /**
         * With hasArray false, this is LineBreaker.breakWords. Otherwise it finds the same
         * boundaries and then splits each non-blank span with the segmenter registered for lang,
         * if one exists. The last segment carries the span's flags. Earlier segments are
         * breakable, have no paragraph end and no spaceAfter, and are marked hyphenated, so
         * drawPage adds a "-" when one ends a line.
         */
        fun splitText(text: String, lang: String, hasArray: Boolean) =
            if (hasArray) {
                val length = text.length
                val wordBreak = ByteArray(length)
                Unibreak.setWordBreaks(text, lang, wordBreak)
                val lineBreak = ByteArray(text.length)
                Unibreak.setLineBreakString(text, lang, lineBreak)

                val allChunks = ArrayList<TextChunk>()
                var isFirstChunkOfLine = true
                var chunkStart = 0

                for (i in 0 until length) {
                    val wordBreakType = wordBreak[i].toInt()
                    val lineBreakType = lineBreak[i].toInt()
                    val canBreakAfter = lineBreakType == 0 || lineBreakType == 4

                    val isManualBreak = wordBreakType == 0 || lineBreakType == 1

                    // Looked up anew for every char; a null result keeps each span as a single
                    // chunk.
                    val segmenter = SegmenterRegistry.findSegmenter(lang)?.let { WordSegmenter.getInstance(it) }

                    if (wordBreakType == 0 || canBreakAfter) {
                        val hasTrailingSpace = lineBreakType == 1 || canBreakAfter

                        val subText = text.subSequence(chunkStart, i + 1)
                        val segments: List<CharSequence> = if (segmenter != null && !subText.isBlank()) {
                            segmenter.segment(subText.toString())
                        } else {
                            listOf(subText)
                        }

                        // Each segment starts at the running chunkStart and pushes it forward by
                        // its length, so starts stay contiguous across segments.
                        segments.forEachIndexed { segmentIndex, segmentText ->
                            val isLastSegment = (segmentIndex == segments.size - 1)
                            allChunks.add(
                                TextChunk(
                                    chunkStart,
                                    segmentText.length,
                                    isFirstChunkOfLine,
                                    if (isLastSegment) canBreakAfter else false,
                                    if (isLastSegment) hasTrailingSpace else true,
                                    if (isLastSegment) isManualBreak else false,
                                    !isLastSegment
                                ).also { it.text = segmentText }
                            )
                            chunkStart += segmentText.length
                            // Only the span's first segment can be indented; after the span, the
                            // flag follows whether the span ended on line-break code 0 or 4.
                            isFirstChunkOfLine = false
                        }

                        // 更新旗标
                        isFirstChunkOfLine = canBreakAfter
                    }
                }
                allChunks
            } else LineBreaker.breakWords(text, lang)
    }
}
