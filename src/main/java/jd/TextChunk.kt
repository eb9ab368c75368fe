/*
 * Carries one chunk's layout flags, fixed at construction, plus two mutable results: text starts
 * empty and width starts at 0f.
 */
package jd

/**
 * A run of chapter text that is laid out as one piece: its place in the text (start, length),
 * whether it opens an indented paragraph line, ends a paragraph, allows a line break after it,
 * takes extra space when a line is justified, and whether it is cut inside a word (drawn with a
 * hyphen at a line end). width is measured with the paint that lays it out.
 */
class TextChunk(
    val start: Int,
    val length: Int,
    val indentsLine: Boolean,
    val endsParagraph: Boolean,
    val canBreak: Boolean,
    val spaceAfter: Boolean,
    val hyphenated: Boolean
) {
    /**
     * Stays empty until assigned. The chunk's place in the chapter comes from start and length,
     * never from this text.
     */
    var text: CharSequence = ""
    var width = 0f
}
