/*
 * Holds one line's layout result. Every field except top is fixed at construction, and top reads
 * 0f until placement assigns it.
 */
package jd

/**
 * One laid-out line: its chunks, whether it starts or ends a paragraph, where it starts in the
 * chapter text, the paragraph it belongs to and its width; top is set when it is placed on a page.
 */
class ChapterLine(
    val chunks: List<TextChunk>,
    val isParagraphStart: Boolean,
    val isParagraphEnd: Boolean,
    val startIndex: Int,
    val paragraphIndex: Int,
    val width: Float
) {
    var top = 0f
}
