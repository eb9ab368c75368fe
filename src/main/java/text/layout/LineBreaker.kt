/*
 * Turns a string into measured text chunks, then into lines, then into pages. breakWords and
 * breakThai cut text at break codes reported by Unibreak, and breakThai also splits each span with
 * a dictionary segmenter. measureWords fills each chunk's width and the shared hyphenWidth from a
 * TextPaint. layoutLines packs the chunks greedily into ChapterLines, and layoutPages stacks those
 * lines into ChapterEntry.Page objects. The calls must run in that order, because each step reads
 * what the previous one wrote.
 */
package text.layout

import android.text.TextPaint

import group.deny.reader.Unibreak

import java.util.ArrayList

import id.SegmenterRegistry
import id.WordSegmenter
import jd.ChapterEntry
import jd.ChapterLine
import jd.TextChunk

object LineBreaker {
    /**
     * Width of "-" in the paint most recently passed to measureWords; TextLayout.drawPage reads it
     * when justifying a hyphenated line, so it follows whichever paint was measured last.
     */
    var hyphenWidth = 0f

    /**
     * Chunks gather into a pending word until one has canBreak; the whole word then joins the line
     * if it fits, otherwise the line is emitted and the word opens the next. E.g. contentWidth
     * 100, indent 20, words 30, 40, 35: 20+30=50 fits, 50+40=90 fits, 90+35=125 does not, so a
     * line of width 90 is emitted and the next starts at 35.
     */
    fun layoutLines(
        chunks: List<TextChunk>,
        indentLine: Float, contentWidth: Float
    ): ArrayList<ChapterLine> {
        val lines = ArrayList<ChapterLine>()
        var currentLineChunks = ArrayList<TextChunk>()
        val chunksFormingWord = ArrayList<TextChunk>()

        var placeLineWidth = 0f
        var wordWidth = 0f
        var placeLineBasePosition = 0
        var wordOffsetInLine = 0
        // Counts paragraphs, not lines: it rises only after a paragraph-ending chunk, so every
        // line of one paragraph carries the same value.
        var logicalLineIndex = 0
        var isParaFirstLine = true

        for (chunk in chunks) {
            wordWidth += chunk.width      // Accumulate width of the current word

            // A new word starts here; if the line is still empty it starts the line too
            if (chunksFormingWord.isEmpty()) {
                if (currentLineChunks.isEmpty()) {
                    placeLineBasePosition = chunk.start
                }
                wordOffsetInLine = chunk.start
            }
            chunksFormingWord.add(chunk)
            if (chunk.indentsLine) placeLineWidth = indentLine // Apply first-line indent

            if (chunk.canBreak) {
                val potentialLineWidth = placeLineWidth + wordWidth

                if (potentialLineWidth <= contentWidth) {
                    currentLineChunks.addAll(chunksFormingWord)
                    placeLineWidth = potentialLineWidth
                } else {
                    lines.add(
                        ChapterLine(
                            currentLineChunks,
                            isParaFirstLine,
                            false,
                            placeLineBasePosition,    // Store the calculated starting offset
                            logicalLineIndex,
                            placeLineWidth
                        )
                    )

                    // A new list is made rather than clearing the old one, which was just handed
                    // to the emitted ChapterLine.
                    currentLineChunks = ArrayList<TextChunk>().apply {
                        addAll(chunksFormingWord)
                    }

                    isParaFirstLine = false
                    placeLineWidth = wordWidth
                    placeLineBasePosition = wordOffsetInLine
                }

                chunksFormingWord.clear()

                // A paragraph end emits the current line however short it is, with the third
                // ChapterLine argument true; continue skips the width reset below because it was
                // already done.
                if (chunk.endsParagraph) {
                    lines.add(
                        ChapterLine(
                            currentLineChunks,
                            isParaFirstLine,
                            true,
                            placeLineBasePosition,    // Store the calculated starting offset
                            logicalLineIndex,
                            placeLineWidth
                        )
                    )
                    currentLineChunks = ArrayList()
                    logicalLineIndex++

                    wordWidth = 0f
                    isParaFirstLine = true
                    placeLineBasePosition = wordOffsetInLine
                    continue
                }
                wordWidth = 0f
            }
        }
        return lines
    }

    /**
     * Each line takes fontHeight plus lineSpacing, plus paragraphSpacing after a paragraph end,
     * and goes on the current page if its bottom fits or the page is still empty. E.g. initialTop
     * 0, fontHeight 20, lineSpacing 5, contentHeight 100: tops 0, 25, 50, 75 fit, and the fifth
     * would end at 120, so that line starts a new page at top 0.
     */
    fun layoutPages(
        initialTop: Float, contentHeight: Float,
        lines: ArrayList<ChapterLine>, fontHeight: Float,
        lineSpacing: Float, paragraphSpacing: Float

    ): ArrayList<ChapterEntry.Page> {
        val pages = ArrayList<ChapterEntry.Page>()
        var currentPageLines = ArrayList<ChapterLine>()

        // 当前行在当前页内的顶部Y坐标
        var currentLineTop = initialTop

        for (line in lines) {
            val lineBottom = currentLineTop + fontHeight

            // 检查当前行是否会超过页面高度
            if (lineBottom <= contentHeight || currentPageLines.isEmpty()) {
                line.top = currentLineTop
                currentPageLines.add(line)
                // A line is placed if its bottom fits or the page has no line yet; paragraph ends
                // add paragraph spacing on top of line spacing.
                currentLineTop = lineBottom + if (line.isParagraphEnd) {
                    paragraphSpacing + lineSpacing
                } else {
                    lineSpacing
                }
                continue
            }

            // 当前页已满，创建这一页
            val newPage = ChapterEntry.Page(
                pages.size,
                currentPageLines,
                currentPageLines[0].startIndex,
                contentHeight - currentLineTop, // 计算剩余空间
                currentLineTop
            )
            pages.add(newPage)

            // 开始新的一页
            currentPageLines = arrayListOf(line)
            line.top = 0f

            if (line.isParagraphEnd) {
                currentLineTop = paragraphSpacing + lineSpacing + fontHeight
            } else {
                currentLineTop = lineSpacing + fontHeight
            }
        }

        // 不要忘记把最后一页也加进去
        if (currentPageLines.isNotEmpty()) {
            val lastPage = ChapterEntry.Page(
                pages.size,
                currentPageLines,
                currentPageLines[0].startIndex,
                contentHeight - currentLineTop,
                currentLineTop
            )
            pages.add(lastPage)
        }

        return pages
    }

    /**
     * 这个函数接收一个字符串，并根据 Unibreak 的断词与断行信息将其拆分成一个TextChunk对象列表。
     *
     * @param text 要处理的字符串
     * @param lang 语言编码
     * @return 包含所有分割出的TextChunk对象的ArrayList
     */
    fun breakWords(text: String, lang: String): ArrayList<TextChunk> {
        // 准备数组以存储每个字符的断点信息
        val length = text.length
        val wordBreak = ByteArray(length)
        Unibreak.setWordBreaks(text, lang, wordBreak)
        val lineBreak = ByteArray(text.length)
        Unibreak.setLineBreakString(text, lang, lineBreak)

        val chunks = ArrayList<TextChunk>()
        var isFirst = true
        var chunkStart = 0

        for (i in 0 until length) {
            val wordBreakType = wordBreak[i].toInt()
            val lineBreakType = lineBreak[i].toInt()
            // Line-break codes 0 and 4 count as forced breaks and become the chunk's endsParagraph
            // flag; code 1 marks a break opportunity and also sets spaceAfter.
            val mustBreak = lineBreakType == 0 || lineBreakType == 4
            val spaceAfter = wordBreakType == 0 || lineBreakType == 1
            if (wordBreakType == 0 || mustBreak) {
                val canBreak = lineBreakType == 1 || mustBreak
                // The chunk runs from chunkStart through i inclusive: with chunkStart 3 and a
                // boundary at i 6, it covers chars 3..6 with length 4, and the next chunk starts
                // at 7.
                val chunkLength = i - chunkStart + 1

                val word = TextChunk(
                    chunkStart,
                    chunkLength,
                    isFirst,
                    mustBreak,
                    canBreak,
                    spaceAfter,
                    false
                )
                chunkStart = i + 1
                word.text = text.subSequence(word.start, chunkStart)
                chunks.add(word)

                // The chunk after a forced break gets the indent flag, and the initial true covers
                // the very first chunk, so each paragraph opens indented.
                isFirst = mustBreak
            }
        }
        return chunks
    }

    /**
     * 这个函数接收一个字符串，并使用字典将其拆分成一个TextChunk对象列表。
     *
     * @param text 要处理的字符串
     * @return 包含所有分割出的TextChunk对象的ArrayList
     */
    fun breakThai(text: String): ArrayList<TextChunk> {
        // 准备数组以存储每个字符的断点信息
        val length = text.length
        val lineBreak = ByteArray(length)
        Unibreak.setLineBreakString(text, "th", lineBreak)
        val chunks = ArrayList<TextChunk>()
        val segmenter =
            WordSegmenter.getInstance(SegmenterRegistry.findSegmenter("th"))
        var isFirst = true
        var chunkStart = 0
        for (i in 0 until length) {
            val breakType = lineBreak[i].toInt()
            // Codes 2 and 3 are the no-break positions; at every other position, the text since
            // chunkStart is cut into dictionary words.
            val noBreak = (breakType == 3 || breakType == 2)
            val mustBreak = breakType == 0 || breakType == 4

            // 我们可以在每个可换行的位置创建拆分。
            if (!noBreak) {
                // chunkStart advances by each segment's length, so offsets stay aligned with text
                // only while the segments cover the span exactly.
                val word = segmenter.segment(text.substring(chunkStart, i + 1))
                for (wordIndex in word.indices) {
                    val wordStart = chunkStart
                    // Only the span's last segment can end a paragraph, and only the first segment
                    // after a forced break is indented; every Thai chunk is breakable and has no
                    // trailing space.
                    val endsParagraph =
                        if (wordIndex == word.lastIndex) mustBreak else false
                    chunkStart += word[wordIndex].length
                    val test = TextChunk(
                        wordStart, word[wordIndex].length, isFirst,
                        endsParagraph,
                        true,
                        false,
                        false
                    )
                    test.text = word[wordIndex]
                    chunks.add(test)
                    isFirst = false
                }
                isFirst = mustBreak
            }
        }
        return chunks
    }

    /**
     * Each chunk is measured over its own text from 0 to its length, so text must already be set,
     * as both break functions do.
     */
    fun measureWords(words: List<TextChunk>, paint: TextPaint) {
        hyphenWidth = paint.measureText("-")
        for (item in words) {
            item.width = paint.measureText(item.text, 0, item.length)
        }
    }
}
